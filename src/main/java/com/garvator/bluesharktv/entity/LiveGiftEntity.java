/*
 * Holds the reply to a gift send: a status string and message, the gift ID, a per-send amount and
 * several balance and level values. Every field is a String tagged with a @FieldName key equal to
 * its own Java name. The getters and setters only store and return that raw text, so callers must
 * do any parsing, number checks and null handling themselves.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * <p>送礼</p>
 */
public class LiveGiftEntity extends BaseEntity {
    //迷你币余额
    @FieldName(fieldName = "balance")
    private String balance;

    //花粉余额
    @FieldName(fieldName = "bi")
    private String bi;

    //本次送礼花粉数
    @FieldName(fieldName = "biSum")
    private String biSum;

    //礼物ID
    @FieldName(fieldName = "giftId")
    private String giftId;

    //迷你币等级
    @FieldName(fieldName = "level")
    private String level;

    //错误信息
    @FieldName(fieldName = "msg")
    private String msg;

    //成功标识
    @FieldName(fieldName = "status")
    private String status;

    //兑换币余额
    @FieldName(fieldName = "xmBalance")
    private String xmBalance;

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

    /**
     * Returned exactly as received. Nothing here decides which value counts as success, so that
     * comparison lives with the caller.
     */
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

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getXmBalance() {
        return xmBalance;
    }

    public void setXmBalance(String xmBalance) {
        this.xmBalance = xmBalance;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
