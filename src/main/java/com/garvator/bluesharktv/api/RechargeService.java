/*
 * getRechargeIndex fetches a RechargeEntity, and recharge sends rechargeUuid, rechargePrice and
 * payType and gets back an OrderEntity.
 */
package com.garvator.bluesharktv.api;

import com.garvator.bluesharktv.entity.OrderEntity;
import com.garvator.bluesharktv.entity.RechargeEntity;
import com.garvator.bluesharktv.listener.ResultListener;

public interface RechargeService {

    void getRechargeIndex(ResultListener<RechargeEntity> resultListener);

    void recharge(String rechargeUuid, String rechargePrice, String payType, ResultListener<OrderEntity> resultListener);
}
