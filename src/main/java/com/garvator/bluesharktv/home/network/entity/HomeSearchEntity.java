package com.garvator.bluesharktv.home.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;

import java.util.List;

/**
 * Reply of /m/index/searchHis.html for the search screen's "last watched" rows.
 */
public class HomeSearchEntity extends BaseEntity {

    /** Rooms the user watched last. */
    private List<RoomInfoEntity> lastLiveList;

    public List<RoomInfoEntity> getLastLiveList() {
        return lastLiveList;
    }

    public void setLastLiveList(List<RoomInfoEntity> lastLiveList) {
        this.lastLiveList = lastLiveList;
    }
}
