/*
 * Data holder for one personal ranking record: number, avatar, sex, VIP flag, level and orderId,
 * each read and written through a plain getter and setter.
 */
package com.garvator.bluesharktv.other.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

public class RankingMyEntity extends BaseEntity {

    private String myNumber;
    private String myPic; //头像
    private String mySex; //性别
    private boolean myvip;
    private String mylevel;
    /**
     * Starts at -1, so a record whose orderId was never set reads back -1 rather than 0. The
     * String fields have no default and stay null until set.
     */
    private int orderId = -1;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getMylevel() {
        return mylevel;
    }

    public void setMylevel(String mylevel) {
        this.mylevel = mylevel;
    }

    public boolean isMyvip() {
        return myvip;
    }

    public void setMyvip(boolean myvip) {
        this.myvip = myvip;
    }

    public String getMySex() {
        return mySex;
    }

    public void setMySex(String mySex) {
        this.mySex = mySex;
    }

    public String getMyPic() {
        return myPic;
    }

    public void setMyPic(String myPic) {
        this.myPic = myPic;
    }

    public String getMyNumber() {
        return myNumber;
    }

    public void setMyNumber(String myNumber) {
        this.myNumber = myNumber;
    }


}
