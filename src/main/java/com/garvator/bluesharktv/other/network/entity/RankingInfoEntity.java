/*
 * Data holder for one named ranking board, made of its entries plus a name and a type label.
 */
package com.garvator.bluesharktv.other.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

public class RankingInfoEntity extends BaseEntity {

    private List<RankingUserEntity> rankData;
    private String rankName;
    private String rankType;

    public List<RankingUserEntity> getRankData() {
        return rankData;
    }

    public void setRankData(List<RankingUserEntity> rankData) {
        this.rankData = rankData;
    }

    /**
     * A null name becomes an empty string, so callers can compare or display it without checking
     * for null; getRankType does the same. rankData has no such default and can be null.
     */
    public String getRankName() {
        return rankName==null?"":rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getRankType() {
        return rankType==null?"":rankType;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }
}
