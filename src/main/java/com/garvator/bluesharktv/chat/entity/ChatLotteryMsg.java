/*
 * Carries a lottery-type chat message with a user id and name, an inventory count, a gift id, a
 * description and a reason, each an @Transient String that xUtils' database mapping skips. No
 * constructor is declared, so instances start with every field null and are filled through
 * setters.
 */
package com.garvator.bluesharktv.chat.entity;

import com.lidroid.xutils.db.annotation.Transient;

public class ChatLotteryMsg extends ChatMsg {
    @Transient
    private String uId;
    @Transient
    private String uName;
    @Transient
    private String uInventory;
    @Transient
    private String giftId;
    @Transient
    private String reason;
    @Transient
    private String giftDes;

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    /**
     * Parses uInventory on each read. Null or non-numeric text is caught and printed, and the
     * method returns 0.
     */
    public int getuInventory() {
        int inventory = 0;
        try {
            inventory = Integer.parseInt(uInventory);
        }catch (Exception e){
            e.printStackTrace();
        }
        return inventory;
    }

    public void setuInventory(String uInventory) {
        this.uInventory = uInventory;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getGiftDes() {
        return giftDes;
    }

    public void setGiftDes(String giftDes) {
        this.giftDes = giftDes;
    }
}
