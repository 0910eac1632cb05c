package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * One coin flow entry (/m/profit/lsdetail.html, and the profit screen's "liushui").
 */
public class LSEntity extends BaseEntity {

    /** Time of the entry, "yyyy-MM-dd ...". */
    private String painTime;
    private String remark;
    /** Amount in coins; negative for spending. */
    private int gross;

    public String getPainTime() {
        return painTime;
    }

    public void setPainTime(String painTime) {
        this.painTime = painTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getGross() {
        return gross;
    }

    public void setGross(int gross) {
        this.gross = gross;
    }
}
