package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * One blue diamond entry of /m/profit/lzdetail.html.
 */
public class LZEntity extends BaseEntity {

    /** Time of the entry, "yyyy-MM-dd ...". */
    private String createTime;
    private String remark;
    /** Number of blue diamonds; negative for spending. */
    private int number;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
