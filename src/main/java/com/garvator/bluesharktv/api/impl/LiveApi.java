/*
 * Wraps the live-room server calls: room info and detail, gifts and their Geetest validation,
 * follow, muting, rankings, hongbao winner lists and grabs, light pings and reports. Each method
 * builds a parameter map and lets checkRequest approve it. It then issues a GET to a path under
 * NetworkConfig.getServerUrl(), either decoding into an entity class with sendGetAs or reporting a
 * Boolean with sendGet. resolveWsAddress is the exception: it blocks on a direct HTTP call to a
 * fixed edge host and returns the response body as a string.
 */
package com.garvator.bluesharktv.api.impl;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.api.LiveService;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.util.Md5Utils;
import com.garvator.bluesharktv.entity.AnchorInfoEntity;
import com.garvator.bluesharktv.entity.GrapHongbaoEntity;
import com.garvator.bluesharktv.entity.LiveBiEntity;
import com.garvator.bluesharktv.entity.LiveGiftEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.entity.RankListEntity;
import com.garvator.bluesharktv.entity.WinnerListEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.navigation.geetest.GeetestChallenge;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class LiveApi extends BaseApi implements LiveService{

    @Override
    public void getLiveRoom(String id, ResultListener<LiveRoomInfoEntity> resultListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The room queries (this one, getRoomDetail, getRankList and getWinnerList) pass false as
        // checkRequest's flag, and the other request methods pass true. If checkRequest returns
        // false, no request is made.
        if(checkRequest(map,false,resultListener)){
            sendGetAs(NetworkConfig.getServerUrl()+"/m/live/live.html",map, LiveRoomInfoEntity.class, resultListener);
        }
    }

    @Override
    public void sendGift(String roomId, String giftId,int giveNum,ResultListener<LiveGiftEntity> resultListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", roomId);
        map.put("giftId", giftId);
        map.put("giveNum",giveNum);
        // info is the MD5 of a fixed prefix concatenated with the device UUID from
        // BlueSharkApplication; validateGift computes the identical value.
        map.put("info", Md5Utils.md5("YOUR_SIGN_SALT" + BlueSharkApplication.getInstance().getDeviceUuid()));
        if(checkRequest(map,true,resultListener)){
            sendGetAs(NetworkConfig.getServerUrl()+"/mobile/live/gift.html",map, LiveGiftEntity.class, resultListener);
        }
    }

    @Override
    public void validateGift(String roomId,String giftId,String geetest_challenge,String geetest_validate,String geetest_seccode,ResultListener<LiveGiftEntity> resultListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", roomId);
        map.put("giftId", giftId);
        map.put("info", Md5Utils.md5("YOUR_SIGN_SALT" + BlueSharkApplication.getInstance().getDeviceUuid()));
        map.put("geetest_challenge", geetest_challenge);
        map.put("geetest_validate",geetest_validate);
        map.put("geetest_seccode", geetest_seccode);
        if(checkRequest(map,true,resultListener)){
            sendGetAs(NetworkConfig.getServerUrl()+"/mobile/live/validateGift.html",map, LiveGiftEntity.class, resultListener);
        }
    }

    @Override
    public void getBi(String id, String totalRmb, ResultListener<LiveBiEntity> resultListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // totalRmb is sent under the giftId key.
        map.put("giftId", totalRmb);
        if(checkRequest(map,true,resultListener)){
            sendGetAs(NetworkConfig.getServerUrl()+"/mobile/live/getBi.html",map, LiveBiEntity.class, resultListener);
        }
    }

    @Override
    public void updateRelation(String id, String attentionUserId,ResultListener<Boolean> resultListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // attentionUserId is sent under the type key, not under a user id key.
        map.put("type",attentionUserId);
        if(checkRequest(map,true,resultListener)){
            sendGet(NetworkConfig.getServerUrl()+"/mobile/live/relation.html",map,resultListener);
        }
    }

    @Override
    public void setMuzzled(String roomId, String userId, String type, ResultListener<Boolean> resultListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("userId", userId);
        map.put("type", type);
        if(checkRequest(map,true,resultListener)){
            sendGet(NetworkConfig.getServerUrl()+"/mobile/user/muzzled.html",map,resultListener);
        }
    }

    @Override
    public void getRoomDetail(String roomId,ResultListener<AnchorInfoEntity> resultListener){
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", roomId);
        if(checkRequest(map,false,resultListener)){
            sendGetAs(NetworkConfig.getServerUrl()+"/mobile/live/roomDetail.html",map, AnchorInfoEntity.class, resultListener);
        }
    }

    @Override
    public void getRankList(String roomId, String rankType,ResultListener<RankListEntity> resultListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId",roomId);
        map.put("rankType",rankType);
        if(checkRequest(map,false,resultListener)){
            sendGetAs(NetworkConfig.getServerUrl()+"/mobile/live/rankingList.html",map, RankListEntity.class, resultListener);
        }
    }

    // Asks the CDN edge to resolve the given ws address; returns null on failure
    @Override
    public String resolveWsAddress(String wsAddress) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL("http://sdkoptedge.pridelix.com");
            conn = (HttpURLConnection) url.openConnection();
            // Connect and read timeouts are 15000 ms each, so a stalled host can block the caller
            // for about 15 s per phase; Android forbids this network call on the main thread.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("GET");
            // The address to resolve goes in the WS_URL request header, next to two further fixed
            // headers; no query string or body is sent.
            conn.setRequestProperty("WS_URL", wsAddress);
            conn.setRequestProperty("WS_RETIP_NUM", "1");
            conn.setRequestProperty("WS_URL_TYPE","3");
            int code = conn.getResponseCode();
            // Only a 200 reply is read, through GeetestChallenge.readStream. Any other status, or
            // any exception, falls through to the null return, and the finally block disconnects
            // on every path.
            if(code==200){
                String address = GeetestChallenge.readStream(conn.getInputStream());
                return address;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            if(conn!=null){
                conn.disconnect();
            }
        }
        return null;
    }

    @Override
    public void getWinnerList(String roomId,ResultListener<WinnerListEntity> resultListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId",roomId);
        // type 4 is the same fixed value that grabHongbao sends.
        map.put("type",4);
        if(checkRequest(map,false,resultListener)){
            sendGetAs(NetworkConfig.getServerUrl()+"/mobile/hongbao/listLastWin.html",map, WinnerListEntity.class, resultListener);
        }
    }

    @Override
    public void grabHongbao(String uuid, String red, String roomId, ResultListener<GrapHongbaoEntity> resultListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId",roomId);
        map.put("type",4);
        // red is sent as id, alongside the fixed type 4 and min 50.
        map.put("min",50);
        map.put("id",red);
        if(checkRequest(map,true,resultListener)){
            sendGetAs(NetworkConfig.getServerUrl()+"/mobile/hongbao/grabHongbao.html",map, GrapHongbaoEntity.class, resultListener);
        }
    }

    @Override
    public void sendLightChat(String hlUuid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id",hlUuid);
        // No listener is passed to checkRequest or sendGet, so this call reports nothing back to
        // its caller.
        if(checkRequest(map,true,null)){
            sendGet(NetworkConfig.getServerUrl()+"/mobile/live/room-light.html",map,null);
        }
    }

    @Override
    public void report(String roomId, ResultListener<Boolean> resultListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", roomId);
        if(checkRequest(map,true,resultListener)){
            sendGet(NetworkConfig.getServerUrl()+"/mobile/live/report.html",map,resultListener);
        }
    }
}
