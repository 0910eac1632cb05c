/*
 * Holds four end-of-broadcast totals as strings, each with a plain getter and setter; nothing is
 * parsed or summed here, so the counts and the duration are shown exactly as received.
 */
package com.garvator.bluesharktv.common.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Summary of a finished broadcast (/m/room/endLive.html); passed as the "end_info" extra.
 */
public class LiveShowFinishedEntity extends BaseEntity {
    /** Diamonds received. */
    private String lanzuan;
    /** Flowers received. */
    private String addFlower;
    /** New followers. */
    private String relation;
    /** Duration text. */
    private String time;

    /**
     * Returned as stored; null means the value was never set.
     */
    public String getLanzuan() {
        return lanzuan;
    }

    public void setLanzuan(String lanzuan) {
        this.lanzuan = lanzuan;
    }

    public String getAddFlower() {
        return addFlower;
    }

    public void setAddFlower(String addFlower) {
        this.addFlower = addFlower;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
