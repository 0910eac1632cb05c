/*
 * Holds the banner address and the list of ranking boards from the server reply, on top of the
 * BaseEntity fields. Both stay null until they are set.
 */
package com.garvator.bluesharktv.other.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

/**
 * Reply of /mobile/ranking/getRanking.html.
 */
public class RankingEntity extends BaseEntity {

    /** Address of the banner image. */
    private String banner;
    /** The ranking boards. */
    private List<RankingInfoEntity> ranking;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    /**
     * Returns the stored list itself; it may be null.
     */
    public List<RankingInfoEntity> getRanking() {
        return ranking;
    }

    public void setRanking(List<RankingInfoEntity> ranking) {
        this.ranking = ranking;
    }
}
