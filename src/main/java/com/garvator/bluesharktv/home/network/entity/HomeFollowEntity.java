package com.garvator.bluesharktv.home.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;

import java.util.List;

/**
 * Reply of /m/index/relation.html: the rooms of the anchors the user follows.
 */
public class HomeFollowEntity extends BaseEntity {

    /** Followed anchors' rooms, one page per request. */
    private List<RoomInfoEntity> relationList;

    public List<RoomInfoEntity> getRelationList() {
        return relationList;
    }

    public void setRelationList(List<RoomInfoEntity> relationList) {
        this.relationList = relationList;
    }
}
