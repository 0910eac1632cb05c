/*
 * Holds one mry-type chat message: room ids, a nickname and several counters, each stored as a
 * String and marked @Transient so that xUtils' database mapping skips it. The constructor fills
 * every field except roomIdInt, which stays null until setRoomIdInt is called. Callers store raw
 * text, and two of the counters are read back as ints through parsing getters that return 0 for
 * text that does not parse.
 */
package com.garvator.bluesharktv.chat.entity;

import com.lidroid.xutils.db.annotation.Transient;

public class ChatFishMsg extends ChatMsg {

    @Transient
    private String roomIdInt;
    @Transient
    private String roomId;
    @Transient
    private String mrytimes;
    @Transient
    private String mrywaittimes;
    @Transient
    private String mryhongbao;
    @Transient
    private String mryleft;
    @Transient
    private String mryUserNickName;

    /**
     * Parses the stored text on each call. Null or non-numeric text makes parseInt throw, which is
     * caught and printed, so the result is 0. Example: "15" gives 15, while "abc" gives 0.
     */
    public int getMrytimes() {
        int time = 0;
        try {
            time = Integer.parseInt(mrytimes);
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }


    public void setMrytimes(String mrytimes) {
        this.mrytimes = mrytimes;
    }

    /**
     * Follows the same parse-or-0 rule as getMrytimes, so an empty or null mrywaittimes reads as
     * 0.
     */
    public int getMrywaittimes() {
        int time = 0;
        try {
            time = Integer.parseInt(mrywaittimes);
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }

    public void setMrywaittimes(String mrywaittimes) {
        this.mrywaittimes = mrywaittimes;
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

    public String getMryhongbao() {
        return mryhongbao;
    }

    public void setMryhongbao(String mryhongbao) {
        this.mryhongbao = mryhongbao;
    }

    public String getMryleft() {
        return mryleft;
    }

    public void setMryleft(String mryleft) {
        this.mryleft = mryleft;
    }

    public ChatFishMsg(String roomId, String mrytimes, String mrywaittimes, String mryhongbao, String mryleft, String mryUserNickName) {
        this.roomId = roomId;
        this.mrytimes = mrytimes;
        this.mrywaittimes = mrywaittimes;
        this.mryhongbao = mryhongbao;
        this.mryleft = mryleft;
        this.mryUserNickName = mryUserNickName;
    }

    public String getMryUserNickName() {
        return mryUserNickName;
    }

    public void setMryUserNickName(String mryUserNickName) {
        this.mryUserNickName = mryUserNickName;
    }

}
