package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Reply of a recharge order (/mobile/user/recharge.html), read by PayActivity. status "1" means
 * the order is paid and the coins are booked; otherwise it waits for payment.
 */
public class OrderEntity extends BaseEntity {
    @FieldName(fieldName = "orderNo")
    private String orderNo;
    @FieldName(fieldName = "status")
    private String status;
    /** Coin balance after the order. */
    @FieldName(fieldName = "lanshabi")
    private String lanshabi;

    public String getOrderNo() {
        return orderNo;
    }

    public String getStatus() {
        return status;
    }

    public String getLanshabi() {
        return lanshabi;
    }
}
