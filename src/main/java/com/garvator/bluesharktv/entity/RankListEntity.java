/*
 * Wraps the "rankingList" key as a list of RankEntity items. The getter returns the stored list as
 * is, which may be null if nothing set it.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

public class RankListEntity extends BaseEntity {
    @FieldName(fieldName = "rankingList")
    private List<RankEntity> rankingList;

    public List<RankEntity> getRankingList() {
        return rankingList;
    }

    public void setRankingList(List<RankEntity> rankingList) {
        this.rankingList = rankingList;
    }
}
