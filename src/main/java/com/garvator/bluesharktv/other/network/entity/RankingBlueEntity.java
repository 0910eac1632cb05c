/*
 * Response holder for a room ranking that pairs the full ranked list with the personal entries.
 * Both lists are plain fields with no default, so either can be null when the response leaves it
 * out.
 */
package com.garvator.bluesharktv.other.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

public class RankingBlueEntity extends BaseEntity{

    private List<RankingMyEntity> my;   // 个人排名
    private List<RankingUserEntity> rankingList; //所有排名

    public List<RankingMyEntity> getMy() {
        return my;
    }

    public void setMy(List<RankingMyEntity> my) {
        this.my = my;
    }

    public List<RankingUserEntity> getRankingList() {
        return rankingList;
    }

    public void setRankingList(List<RankingUserEntity> rankingList) {
        this.rankingList = rankingList;
    }
}
