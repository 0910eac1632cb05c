/*
 * Holds a single serializable integer liveId, which stays 0 until setLiveId is called.
 */
package com.garvator.bluesharktv.common.network.entity;

import java.io.Serializable;

public class LiveShowStartResultEntity implements Serializable{
    private int liveId;

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }
}
