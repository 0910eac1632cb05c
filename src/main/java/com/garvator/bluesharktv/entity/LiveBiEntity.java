package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Reply to collecting a free gift (shrimp or ticket) in a live room.
 * status "1" means success, otherwise msg says why.
 */
public class LiveBiEntity extends BaseEntity {
    @FieldName(fieldName = "status")
    private String status;
    @FieldName(fieldName = "msg")
    private String msg;
    @FieldName(fieldName = "giftId")
    private String giftId;
    /** Amount received now. */
    @FieldName(fieldName = "bi")
    private String bi;
    /** New total of that gift. */
    @FieldName(fieldName = "biSum")
    private String biSum;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getBi() {
        return bi;
    }

    public void setBi(String bi) {
        this.bi = bi;
    }

    public String getBiSum() {
        return biSum;
    }

    public void setBiSum(String biSum) {
        this.biSum = biSum;
    }
}
