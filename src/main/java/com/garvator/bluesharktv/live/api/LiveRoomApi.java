/*
 * Wraps the live-room HTTP endpoints as static one-call methods: following users, horns, share
 * counts, room covers, anchor and replay info, ending or leaving a show, and room moderation. Each
 * method builds a request on the HttpClient singleton from NetworkConfig's server URL plus a fixed
 * path. It adds the login token and its own parameters, then executes with the class the reply
 * should be read into and the caller's callback. The class holds no state, so calls can come in
 * any order, and results only come back through the callbacks.
 */
package com.garvator.bluesharktv.live.api;

import android.text.TextUtils;

import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.entity.AdminManagerEntity;
import com.garvator.bluesharktv.common.network.entity.AnchorDetailEntity;
import com.garvator.bluesharktv.common.network.entity.BanInfoEntity;
import com.garvator.bluesharktv.common.network.entity.EmptyEntity;
import com.garvator.bluesharktv.common.network.entity.LiveShowFinishedEntity;
import com.garvator.bluesharktv.common.network.entity.LoudEntity;
import com.garvator.bluesharktv.common.network.entity.PlayBackEntity;
import com.garvator.bluesharktv.common.network.entity.ShareCountEntity;
import com.garvator.bluesharktv.common.network.entity.UserInfoEntity;
import com.garvator.bluesharktv.common.network.okhttp.request.PostRequestBuilder;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.my.network.entity.AnchorStatusEntity;

public class LiveRoomApi {


    /**
     * 关注用户
     *
     * @param toUserIdInt
     * @param callback
     */
    public static void focusUser(int toUserIdInt, ResultCallback callback) {
        // The target user goes out as an int under toUserIdInt, and null is passed as the response
        // class, so no entity type is asked for on the callback.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/relation/dofocus.html").
                addToken().addParam("toUserIdInt", toUserIdInt).onMethod().execute(null, callback);
    }

    /**
     * 取消关注用户
     *
     * @param toUserIdInt
     * @param callback
     */
    public static void unfocusUser(int toUserIdInt, ResultCallback callback) {
        // Uses the same parameter key as focusUser with a different path, so the two must stay in
        // step if that key changes.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/relation/cancelfocus.html").
                addToken().addParam("toUserIdInt", toUserIdInt).onMethod().execute(null, callback);
    }

    /**
     * 发送喇叭
     *
     * @param msgContent
     * @param roomId
     * @param callback
     */
    public static void sendHorn(String msgContent, String roomId, ResultCallback<LoudEntity> callback) {
        // The text is sent exactly as given, since no empty check is made here; callers must
        // reject blank horn messages before calling.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/room/hornSend.html").
                addToken().addParam("msgContent", msgContent).addParam("roomId", roomId).onMethod().execute(LoudEntity.class, callback);
    }

    /**
     * 获取可分享次数
     */
    public static void getShareCount(ResultCallback<ShareCountEntity> callback) {
        // Only the token identifies whose share count is asked for; no user or room id is sent.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/anchor/shareCount.html").
                addToken().onMethod().execute(ShareCountEntity.class, callback);
    }

    /**
     * 点亮房间
     */
    public static void lightenRoom(String roomId) {
        // Neither a response class nor a callback is passed, so the caller learns nothing of
        // whether the room was lit, and a failure goes unreported.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/room/lighten.html").
                addToken().addParam("roomId", roomId).onMethod().execute(null, null);
    }

    /**
     * 修改直播封面: makes an image already uploaded (/m/userFile/uploadFile.html) the cover of the
     * user's room.
     */
    public static void uploadLiveImage(String imgUrl, ResultCallback<EmptyEntity> callback) {
        // The image URL is sent under the liveImg key, and the reply is read as an EmptyEntity.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/room/uploadImg.html").
                addToken().addParam("liveImg", imgUrl).onMethod().execute(EmptyEntity.class, callback);
    }

    /**
     * 获取主播权限
     */
    public static void getLiveAuth(ResultCallback<AnchorStatusEntity> callback) {
        // As with getShareCount, the token alone identifies the user whose anchor status is asked
        // for.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/auth/getLiveAuth.html").
                addToken().onMethod().execute(AnchorStatusEntity.class, callback);
    }

    /**
     * 获取主播信息
     */
    public static void getAnchorInfo(String anchorId, String roomId, ResultCallback<UserInfoEntity> callback) {
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/anchor/anchorInfo.html").
                addToken().addParam("anchorId", anchorId).addParam("roomId", roomId).onMethod().execute(UserInfoEntity.class, callback);
    }

    /**
     * 获取录播
     */
    public static void getPlayBack(String liveId, ResultCallback<PlayBackEntity> callback) {
        // The live id is sent under the generic key id.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/live/liveVideo.html").
                addToken().addParam("id", liveId).onMethod().execute(PlayBackEntity.class, callback);
    }

    /**
     * 结束直播
     *
     * @param liveId
     * @param callback
     */
    public static void endLive(String liveId, ResultCallback<LiveShowFinishedEntity> callback) {
        // This call sends its value under liveId, while exitLive sends its room value under
        // liveUserId.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/room/endLive.html").
                addToken().addParam("liveId", liveId).onMethod().execute(LiveShowFinishedEntity.class, callback);
    }

    /**
     * 直播主播信息
     */
    public static void getLiveInfo(String liveId, ResultCallback<AnchorDetailEntity> callback) {
        // The liveId argument is sent under the roomId key, so callers must pass a room id here;
        // getLiveVideoInfo below sends a video id under videoId instead.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/anchor/liveInfo.html").
                addToken().addParam("roomId", liveId).onMethod().execute(AnchorDetailEntity.class, callback);
    }

    /**
     * 视频主播信息
     */
    public static void getLiveVideoInfo(String videoId, ResultCallback<AnchorDetailEntity> callback) {
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/anchor/liveVideoInfo.html").
                addToken().addParam("videoId", videoId).onMethod().execute(AnchorDetailEntity.class, callback);
    }

    /**
     * 房间管理列表
     *
     * @param liveRoomId
     * @param callback
     */
    public static void queryManagers(String liveRoomId, ResultCallback<AdminManagerEntity> callback) {
        // The room id goes under the generic key id, as it does in deleteManager and both
        // addManager overloads.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/room/queryManager.html").
                addToken().addParam("id", liveRoomId).onMethod().execute(AdminManagerEntity.class, callback);
    }

    /**
     * 禁言用户
     *
     * @param userId
     * @param roomId
     * @param callback
     */
    public static void muzzleUser(String userId, String roomId, ResultCallback callback) {
        // This path starts with /mobile, not the /m used by the other endpoints; the reply is read
        // as a plain Object, so callers get no typed entity.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/mobile/user/muzzled.html").
                addToken().addParam("userId", userId).addParam("roomId", roomId).onMethod().execute(Object.class, callback);
    }

    /**
     * 移出黑名单
     *
     * @param userId
     * @param roomId
     * @param callback
     */
    public static void deleteBlack(String userId, String roomId, ResultCallback callback) {
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/room/deleteBlack.html").
                addToken().addParam("roomId", roomId).addParam("userId", userId).onMethod().execute(Object.class, callback);
    }

    /**
     * 封禁信息
     *
     * @param userId
     * @param callback
     */
    public static void getBanInfo(String userId, ResultCallback<BanInfoEntity> callback) {
        // The user id is sent under the key id, not userId.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/room/bannedInfo.html").
                addToken().addParam("id", userId).onMethod().execute(BanInfoEntity.class, callback);
    }

    /**
     * 封禁用户
     *
     * @param userId
     * @param type     封禁类型
     * @param reason   封禁原因
     * @param time     封禁时间
     * @param banMoney
     * @param callback
     */
    public static void banUser(String userId, int type, String reason, String time, String banMoney, ResultCallback callback) {
        // The target user id and the ban type are always sent; the three optional values are added
        // to the builder afterwards.
        PostRequestBuilder builder = HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/room/banned.html")
                .addToken().addParam("banIdInt", userId).addParam("banType", type);
        // TextUtils.isEmpty treats null and "" alike. For example, reason null, time "24" and
        // banMoney "" send only banIdInt, banType and hours=24.
        if (!TextUtils.isEmpty(reason)) {
            builder.addParam("reason", reason);
        }
        if (!TextUtils.isEmpty(time)) {
            // The time argument goes out under the hours key.
            builder.addParam("hours", time);
        }
        if (!TextUtils.isEmpty(banMoney)) {
            builder.addParam("banmoney", banMoney);
        }
        // The request runs only after all optional parameters are on the builder, because a
        // parameter added after execute would not be part of the request.
        builder.onMethod().execute(Object.class, callback);
    }

    /**
     * 删除房管
     *
     * @param userId
     * @param liveRoomId
     * @param callback
     */
    public static void deleteManager(String userId, String liveRoomId, ResultCallback callback) {
        // Here the user goes under uid and the room under id, the same keys the String addManager
        // overload uses.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/room/deleteManager.html").
                addToken().addParam("uid", userId).addParam("id", liveRoomId).onMethod().execute(Object.class, callback);
    }

    /**
     * 新增房管
     *
     * @param userId
     * @param liveRoomId
     * @param callback
     */
    public static void addManager(int userId, String liveRoomId, ResultCallback callback) {
        // Both addManager overloads call the same path; this one identifies the user by a numeric
        // id under uidint.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/room/addManager.html").
                addToken().addParam("uidint", userId).addParam("id", liveRoomId).onMethod().execute(Object.class, callback);
    }

    /**
     * 新增房管
     *
     * @param userName
     * @param liveRoomId
     * @param callback
     */
    public static void addManager(String userName, String liveRoomId, ResultCallback callback) {
        // This overload sends a user name under uid instead, so the key alone tells the two forms
        // of user apart.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/room/addManager.html").
                addToken().addParam("uid", userName).addParam("id", liveRoomId).onMethod().execute(Object.class, callback);
    }

    /**
     * 退出直播间
     *
     * @param liveRoomId
     * @param callback
     */
    public static void exitLive(String liveRoomId, ResultCallback callback) {
        // The room id is sent under the liveUserId key.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/live/outLive.html").
                addToken().addParam("liveUserId", liveRoomId).onMethod().execute(Object.class, callback);
    }

    /**
     * 房间聊天记录
     *
     * @param liveRoomId
     * @param callback
     */
    public static void getLiveChat(String liveRoomId, ResultCallback callback) {
        // The reply is read as a plain Object, so callers get no typed entity for the chat
        // records.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/live/liveChat.html").
                addToken().addParam("id", liveRoomId).onMethod().execute(Object.class, callback);
    }

}
