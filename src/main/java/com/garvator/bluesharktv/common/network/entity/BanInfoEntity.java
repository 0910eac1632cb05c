package com.garvator.bluesharktv.common.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Ban-show information of a room: bans used, balance left and the numeric room id.
 */
public class BanInfoEntity extends BaseEntity {
    /** Ban count. */
    private String count;
    /** Balance left. */
    private String surplus;
    private String roomIdInt;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getRoomIdInt() {
        return roomIdInt;
    }

    public void setRoomIdInt(String roomIdInt) {
        this.roomIdInt = roomIdInt;
    }
}
