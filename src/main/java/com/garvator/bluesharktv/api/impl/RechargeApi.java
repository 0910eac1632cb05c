/*
 * Fetches the recharge options and places recharge orders, both as GETs that decode into entities
 * after checkRequest approves the map.
 */
package com.garvator.bluesharktv.api.impl;

import com.garvator.bluesharktv.api.RechargeService;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.entity.OrderEntity;
import com.garvator.bluesharktv.entity.RechargeEntity;
import com.garvator.bluesharktv.listener.ResultListener;

import java.util.HashMap;

public class RechargeApi extends BaseApi implements RechargeService{
    @Override
    public void getRechargeIndex(ResultListener<RechargeEntity> resultListener) {
        String urlPath = "/mobile/user/rechargeIndex.html";
        HashMap<String,Object> map = new HashMap<>();
        // Passes true to checkRequest, like recharge, and adds no parameters of its own.
        if(checkRequest(map,true,resultListener)){
            sendGetAs(NetworkConfig.getServerUrl() + urlPath, map, RechargeEntity.class, resultListener);
        }
    }

    @Override
    public void recharge(String rechargeUuid, String rechargePrice, String payType,ResultListener<OrderEntity> resultListener) {
        String urlPath = "/mobile/user/recharge.html";
        HashMap<String,Object> map = new HashMap<>();
        // rechargeUuid is sent as price and rechargePrice as payPrice; all three arguments pass
        // through as strings with no checks here.
        map.put("price",rechargeUuid);
        map.put("payPrice",rechargePrice);
        map.put("payType",payType);
        if(checkRequest(map,true,resultListener)){
            sendGetAs(NetworkConfig.getServerUrl() + urlPath, map, OrderEntity.class, resultListener);
        }
    }
}
