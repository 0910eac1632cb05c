/*
 * Carries one xyd-type chat message for a room. It holds the room ids, two counters, an anchor
 * nickname, and the rtmp, onP2p and roomType strings, all @Transient so that xUtils' database
 * mapping skips them. Only roomId, xydtimes and xydlevel come from the constructor. The other
 * fields start null and are filled through setters. The counters are stored as text and parsed to
 * int when they are read.
 */
package com.garvator.bluesharktv.chat.entity;

import com.lidroid.xutils.db.annotation.Transient;

public class ChatLightMsg extends ChatMsg {
    @Transient
    private String roomIdInt;
    @Transient
    private String roomId;
    @Transient
    private String xydtimes;
    @Transient
    private String xydlevel;
    @Transient
    private String anchorNickName;
    @Transient
    private String rtmp;
    @Transient
    private String rtmpHd;
    @Transient
    private String rtmpSd;
    @Transient
    private String onP2p;
    @Transient
    private String roomType;

    /**
     * Returns 0 and prints the stack trace when xydtimes is null or not a number. Example: "3"
     * gives 3.
     */
    public int getXydtimes() {
        int time = 0;
        try {
            time = Integer.parseInt(xydtimes);
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }

    public void setXydtimes(String xydtimes) {
        this.xydtimes = xydtimes;
    }

    /**
     * Uses the same 0 fallback as getXydtimes but swallows the exception without logging it, so a
     * bad level shows up only as 0.
     */
    public int getXydlevel() {
        int level = 0;
        try {
            level = Integer.parseInt(xydlevel);
        }catch (Exception e){

        }
        return level;
    }

    public void setXydlevel(String xydlevel) {
        this.xydlevel = xydlevel;
    }

    public String getRoomIdInt() {
        return roomIdInt;
    }

    public void setRoomIdInt(String roomIdInt) {
        this.roomIdInt = roomIdInt;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Leaves roomIdInt, anchorNickName, the three rtmp fields, onP2p and roomType null.
     */
    public ChatLightMsg(String roomId, String xydtimes, String xydlevel) {
        this.roomId = roomId;
        this.xydtimes = xydtimes;
        this.xydlevel = xydlevel;
    }

    public String getAnchorNickName() {
        return anchorNickName;
    }

    public void setAnchorNickName(String anchorNickName) {
        this.anchorNickName = anchorNickName;
    }

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public String getRtmpHd() {
        return rtmpHd;
    }

    public void setRtmpHd(String rtmpHd) {
        this.rtmpHd = rtmpHd;
    }

    public String getRtmpSd() {
        return rtmpSd;
    }

    public void setRtmpSd(String rtmpSd) {
        this.rtmpSd = rtmpSd;
    }

    public String getOnP2p() {
        return onP2p;
    }

    public void setOnP2p(String onP2p) {
        this.onP2p = onP2p;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}
