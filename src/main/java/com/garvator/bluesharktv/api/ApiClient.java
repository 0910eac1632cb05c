/*
 * Sends the app's account, device and session requests. Many methods just hand off to a service
 * from ApiFactory. The others build a parameter map, pass it to checkParams from BaseApi and send
 * it to a path joined to NetworkConfig.getServerUrl() through postForBoolean, requestEntity,
 * requestList or sendPost. requestAuth and verifyAuthCode instead build the request with
 * HttpClient and report through an ApiCallback. The static init configures ApiFactory, setToken
 * writes the token into that factory's config, and getInstance lazily makes one shared instance.
 */
package com.garvator.bluesharktv.api;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.api.impl.BaseApi;
import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.entity.AddressEntity;
import com.garvator.bluesharktv.entity.CheckGtEntity;
import com.garvator.bluesharktv.entity.DurationEntity;
import com.garvator.bluesharktv.entity.InfoEntity;
import com.garvator.bluesharktv.entity.LiveBiEntity;
import com.garvator.bluesharktv.entity.LiveGiftEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.entity.MyEntity;
import com.garvator.bluesharktv.entity.RecordEntity;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.entity.VersionEntity;
import com.garvator.bluesharktv.entity.VersionLiveEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.player.AppSession;
import com.garvator.bluesharktv.player.PushManager;
import com.garvator.bluesharktv.social.entity.DynamicCommentEntity;
import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.social.entity.DynamicExistsEntity;
import com.garvator.bluesharktv.social.entity.DynamicLocationEntity;
import com.garvator.bluesharktv.social.entity.DynamicPraiseEntity;
import com.garvator.bluesharktv.social.entity.DynamicReplyEntity;
import com.garvator.bluesharktv.social.entity.LastDynamicTimeEntity;
import com.garvator.bluesharktv.social.entity.MyDynamicEntity;
import com.garvator.bluesharktv.social.video.VideoDynamicEntity;
import com.garvator.bluesharktv.socialize.entity.ResultEntity;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Entry point of the api layer. init configures the services of ApiFactory; the instance methods
 * are the account, device and session requests, plus shortcuts to the live and dynamic services.
 * Paths are appended to NetworkConfig.getServerUrl().
 */
public class ApiClient extends BaseApi {

    /**
     * Created on the first getInstance call; the synchronized method guards that creation.
     */
    private static ApiClient instance;

    /**
     * Each path is joined to the server URL at every call rather than stored whole.
     */
    String thirdLoginPath = "/mobile/user/thirdLogin.html";
    String bindPhonePath = "/mobile/user/bindPhone.html";
    String verifyCodePath = "/mobile/user/verifyCode.html";
    String resetPasswordPath = "/mobile/user/resetPassword.html";
    String checkAuthPath = "/mobile/user/checkAuth.html";
    String pushSettingPath = "/mobile/user/pushSetting.html";
    String deviceTokenPath = "/mobile/user/deviceToken.html";
    String exitPath = "/mobile/user/exit.html";
    String heartbeatPath = "/mobile/user/heartbeat.html";
    String durationPath = "/mobile/user/duration.html";
    String myInfoPath = "/mobile/user/my.html";
    /**
     * The same save as MyApi.saveUserInfo.
     */
    String saveUserPath = "/m/my/saveUser.html";
    /**
     * The same upload as MyApi.uploadHeadIcon; the reply holds the new "icon" url.
     */
    String headpicPath = "/mobile/user/infoIco.html";
    String addressPath = "/mobile/user/address.html";
    String saveAddressPath = "/mobile/user/saveAddress.html";
    String recordPath = "/mobile/user/prizeRecord.html";
    String versionPath = "/mobile/settings/version.html";
    String liveVersionPath = "/mobile/settings/liveVersion.html";

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private ApiClient() {
    }

    /**
     * Must run once at start-up, before any service is used.
     */
    public static void init(ApiConfig config) {
        // Configuration lives in ApiFactory, and the static service shortcuts below read from that
        // same factory.
        ApiFactory.getInstance().init(config);
    }

    /**
     * The lock keeps two threads that call at once from each creating an instance.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * A static shortcut, so callers can reach the user service without an instance.
     */
    public static UserService getUserApi() {
        return ApiFactory.getInstance().getUserApi();
    }

    /**
     * The room report lives in the live service.
     */
    public static LiveService getReportApi() {
        return ApiFactory.getInstance().getLiveApi();
    }

    public static ExtraService getDynamicApi() {
        return ApiFactory.getInstance().getExtraApi();
    }

    /**
     * The token sent with every request; null after logout.
     */
    public void setToken(String token) {
        // Writes into ApiFactory's config rather than into this object.
        ApiFactory.getInstance().getConfig().setToken(token);
    }

    // ---------- login ----------

    public void loginWithPassword(String username, String password, ResultListener<UserEntity> listener) {
        // Password login sends the three geetest values as empty strings, while loginWithGeetest
        // passes real ones to the same login call.
        getUserApi().login(username, password, "", "", "", listener);
    }

    public void loginWithGeetest(String username, String password, String challenge, String validate, String seccode,
                                 ResultListener<UserEntity> listener) {
        getUserApi().login(username, password, challenge, validate, seccode, listener);
    }

    /**
     * Exchanges a QQ / WeChat / Weibo login for an app account.
     */
    public void loginWithSocialize(ResultEntity entity, ResultListener<UserEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The five keys come straight from the social login result, with no check here on their
        // values.
        params.put("openId", entity.getId());
        params.put("nickname", entity.getNickname());
        params.put("headpic", entity.getHeadpic());
        params.put("sex", entity.getSex());
        params.put("type", entity.getType());
        checkParams(params, false, listener);
        // On success the listener gets the reply parsed as a UserEntity.
        requestEntity(NetworkConfig.getServerUrl() + thirdLoginPath, params, UserEntity.class, listener);
    }

    public void login(ResultEntity entity, ResultListener<UserEntity> listener) {
        // Another name for loginWithSocialize with the same arguments.
        loginWithSocialize(entity, listener);
    }

    /**
     * True when the login needs a geetest captcha.
     */
    public void checkCaptcha(final ResultListener<Boolean> listener) {
        // Asks with the scene "login" and turns the reply into a plain boolean for the listener.
        getUserApi().checkGeetest("login", new ResultListener<CheckGtEntity>() {
            @Override
            public void onSuccess(CheckGtEntity entity) {
                // Only needGeetest equal to "1" gives true; a null entity, "0" or any other value
                // gives false.
                listener.onSuccess(entity != null && "1".equals(entity.getNeedGeetest()));
            }

            @Override
            public void onError(Throwable t) {
                // Errors pass through to the caller's listener unchanged.
                listener.onError(t);
            }
        });
    }

    public void logout(ResultListener<Boolean> listener) {
        getUserApi().logout(listener);
    }

    /**
     * Tells the server the user leaves the app (sent before logout).
     */
    public void reportExit(ResultListener<Boolean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The map starts empty, and the post goes out only when checkParams returns true.
        if (checkParams(params, true, listener))
            postForBoolean(NetworkConfig.getServerUrl() + exitPath, params, listener);
    }

    // ---------- phone ----------

    /**
     * Sends an SMS code; type 0 for a phone that is not bound yet.
     */
    public void sendVerifyCode(String phone, int type, ResultListener<Boolean> listener) {
        // The type is forwarded as given to the user service.
        getUserApi().sendCaptchaCode(phone, type, listener);
    }

    /**
     * Sets a new password for the account of phone, checked by the SMS code sent with type 1.
     */
    public void resetPassword(String phone, String code, String password, ResultListener<Boolean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // "telphone" is the key the server reads, spelled as here.
        params.put("telphone", phone);
        params.put("code", code);
        params.put("password", password);
        // As with the other checked posts, nothing is sent when checkParams returns false.
        if (checkParams(params, false, listener))
            postForBoolean(NetworkConfig.getServerUrl() + resetPasswordPath, params, listener);
    }

    public void bindPhone(String phone, String code, ResultListener<Boolean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("telphone", phone);
        params.put("code", code);
        if (checkParams(params, true, listener))
            postForBoolean(NetworkConfig.getServerUrl() + bindPhonePath, params, listener);
    }

    /**
     * Checks the SMS code sent for the identity check; success marks the user as checked.
     */
    public void verifyCode(String phone, String code, ResultListener<Boolean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("telphone", phone);
        params.put("code", code);
        if (checkParams(params, true, listener))
            postForBoolean(NetworkConfig.getServerUrl() + verifyCodePath, params, listener);
    }

    /**
     * Asks whether the action named by code ("daily.ticket", "baoxiang") may go on.
     */
    public void requestAuth(String code, ApiCallback<Object> callback) {
        // addToken attaches the session token; the outcome reaches an ApiCallback, whose onFail
        // shows a non-empty error message as a toast before onFinish.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + checkAuthPath)
                .addToken().addParam("code", code).onMethod().execute(null, callback);
    }

    /**
     * verifyCode for callers that use HttpClient callbacks.
     */
    public void verifyAuthCode(String phone, String code, ApiCallback<String> callback) {
        // Same endpoint and fields as verifyCode, but with a token added and an ApiCallback for
        // the result.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + verifyCodePath)
                .addToken().addParam("telphone", phone).addParam("code", code).onMethod().execute(null, callback);
    }

    // ---------- user info ----------

    public void getUserInfo(ResultListener<InfoEntity> listener) {
        // The user service's fetchPhoneNumber supplies the InfoEntity.
        getUserApi().fetchPhoneNumber(listener);
    }

    public void updateUserInfo(InfoEntity entity, ResultListener<Boolean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // Only nickname and sex are sent; other InfoEntity fields do not reach the server.
        params.put("nickname", entity.getNickName());
        params.put("sex", entity.getSex());
        if (checkParams(params, true, listener))
            postForBoolean(NetworkConfig.getServerUrl() + saveUserPath, params, listener);
    }

    public void uploadHeadpic(String path, ResultListener<JSONObject> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The value is a File for the given path, and nothing here checks that the file exists.
        params.put("icon", new File(path));
        if (checkParams(params, true, listener))
            sendPost(NetworkConfig.getServerUrl() + headpicPath, params, listener, listener);
    }

    public void requestMyInfo(ResultListener<MyEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // No fields of its own; the request carries only what checkParams adds.
        if (checkParams(params, true, listener))
            requestEntity(NetworkConfig.getServerUrl() + myInfoPath, params, MyEntity.class, listener);
    }

    /**
     * The address prizes are sent to.
     */
    public void getAddress(ResultListener<AddressEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        if (checkParams(params, true, listener))
            requestEntity(NetworkConfig.getServerUrl() + addressPath, params, AddressEntity.class, listener);
    }

    public void submitAddress(AddressEntity entity, ResultListener<Boolean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // All four address fields are sent as the entity holds them, null included.
        params.put("realname", entity.getRealname());
        params.put("telphone", entity.getTelphone());
        params.put("address", entity.getAddress());
        params.put("qq", entity.getQq());
        if (checkParams(params, true, listener))
            postForBoolean(NetworkConfig.getServerUrl() + saveAddressPath, params, listener);
    }

    /**
     * The user's prize records, page by page.
     */
    public void getRecordList(int pageIndex, ResultListener<List<RecordEntity>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The caller chooses the page, so later pages need a new call with the next index.
        params.put("pageIndex", pageIndex);
        if (checkParams(params, true, listener))
            requestList(NetworkConfig.getServerUrl() + recordPath, params, RecordEntity.class, listener);
    }

    // ---------- device and session ----------

    /**
     * "1" switches push messages on, "0" off, for this device.
     */
    public void updatePushSetting(String status, ResultListener<Boolean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", status);
        // The registration id is read from PushManager at call time, so it must already be known
        // for the setting to reach this device.
        params.put("deviceToken", PushManager.getInstance().getRegistrationId());
        checkParams(params, false, listener);
        postForBoolean(NetworkConfig.getServerUrl() + pushSettingPath, params, listener);
    }

    /**
     * Registers the push token of this device.
     */
    public void uploadDeviceToken(ResultListener<Boolean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceToken", PushManager.getInstance().getRegistrationId());
        // The device uuid goes along with the push token so the server can tie the token to this
        // device.
        params.put("deviceId", BlueSharkApplication.getInstance().getDeviceUuid());
        checkParams(params, false, listener);
        postForBoolean(NetworkConfig.getServerUrl() + deviceTokenPath, params, listener);
    }

    /**
     * Reports that the app is still in use, with the duration token of getDuration.
     */
    public void sendHeartbeat(ResultListener<Boolean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The token is read from AppSession at call time, so a heartbeat before any duration reply
        // carries whatever AppSession holds.
        params.put("durationToken", AppSession.getInstance().getToken());
        checkParams(params, false, listener);
        postForBoolean(NetworkConfig.getServerUrl() + heartbeatPath, params, listener);
    }

    /**
     * Starts a new usage period; the reply's token goes with the following heartbeats.
     */
    public void getDuration(ResultListener<DurationEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        checkParams(params, false, listener);
        // The reply is parsed as a DurationEntity.
        requestEntity(NetworkConfig.getServerUrl() + durationPath, params, DurationEntity.class, listener);
    }

    /**
     * The newest app version; the entity's url is empty when this one is current.
     */
    public void checkVersion(ResultListener<VersionEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        checkParams(params, false, listener);
        // The reply is parsed as a VersionEntity.
        requestEntity(NetworkConfig.getServerUrl() + versionPath, params, VersionEntity.class, listener);
    }

    /**
     * The newest version of the recorder app; version is the installed one, or null.
     */
    public void getLiveVersion(String version, ResultListener<VersionLiveEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // A null version is still put into the map under "version".
        params.put("version", version);
        checkParams(params, false, listener);
        requestEntity(NetworkConfig.getServerUrl() + liveVersionPath, params, VersionLiveEntity.class, listener);
    }

    // ---------- live room ----------

    public void getLiveRoomInfo(String roomId, ResultListener<LiveRoomInfoEntity> listener) {
        // The live-room calls below only forward their arguments to the live service.
        ApiFactory.getInstance().getLiveApi().getLiveRoom(roomId, listener);
    }

    public void sendGift(String roomId, String giftId, int num, ResultListener<LiveGiftEntity> listener) {
        // num is the count of the gift, passed through unchecked.
        ApiFactory.getInstance().getLiveApi().sendGift(roomId, giftId, num, listener);
    }

    public void getBi(String roomId, String giftId, ResultListener<LiveBiEntity> listener) {
        ApiFactory.getInstance().getLiveApi().getBi(roomId, giftId, listener);
    }

    /**
     * type "1" follows, "2" unfollows.
     */
    public void relation(String userId, String type, ResultListener<Boolean> listener) {
        // relation and updateRelation reach the same live-service call and differ only in the name
        // of the first argument.
        ApiFactory.getInstance().getLiveApi().updateRelation(userId, type, listener);
    }

    public void updateRelation(String roomId, String type, ResultListener<Boolean> listener) {
        ApiFactory.getInstance().getLiveApi().updateRelation(roomId, type, listener);
    }

    public void muzzle(String roomId, String userId, String time, ResultListener<Boolean> listener) {
        // time is forwarded as a string with no check of its format here.
        ApiFactory.getInstance().getLiveApi().setMuzzled(roomId, userId, time, listener);
    }

    // ---------- dynamics ----------

    public void loadDynamicDetail(String dynamicId, ResultListener<DynamicEntity> listener) {
        // The dynamic calls below forward to the extra service returned by getDynamicApi.
        getDynamicApi().getDynamicById(dynamicId, listener);
    }

    public void loadDynamicComments(String dynamicId, int pageIndex, ResultListener<List<DynamicCommentEntity>> listener) {
        // Comment pages are fetched one index per call.
        getDynamicApi().getDynamicComments(dynamicId, pageIndex, listener);
    }

    public void loadDynamicPraises(String dynamicId, int pageIndex, ResultListener<List<DynamicPraiseEntity>> listener) {
        getDynamicApi().getDynamicPraises(dynamicId, pageIndex, listener);
    }

    public void loadNearbyLocations(int pageIndex, String latitude, String longitude,
                                    ResultListener<List<DynamicLocationEntity>> listener) {
        // Latitude and longitude travel as strings, unchanged.
        getDynamicApi().getNearbyDynamics(pageIndex, latitude, longitude, listener);
    }

    public void loadMyDynamics(int pageIndex, ResultListener<List<MyDynamicEntity>> listener) {
        getDynamicApi().getMyDynamics(pageIndex, listener);
    }

    public void loadMyDynamicReplies(int pageIndex, ResultListener<List<DynamicReplyEntity>> listener) {
        getDynamicApi().getDynamicReplies(pageIndex, listener);
    }

    public void publishDynamic(String id, String note, String location, List<String> imagePaths,
                               ResultListener<DynamicEntity> listener) {
        // Note, location and local image paths go to saveDynamic together in one call.
        getDynamicApi().saveDynamic(id, note, location, imagePaths, listener);
    }

    public void deleteDynamic(String dynamicId, ResultListener<Boolean> listener) {
        getDynamicApi().deleteDynamic(dynamicId, listener);
    }

    public void praiseDynamic(String dynamicId, int type, ResultListener<Boolean> listener) {
        // type is forwarded unchanged to praiseDynamic.
        getDynamicApi().praiseDynamic(dynamicId, type, listener);
    }

    public void deleteComment(String commentId, ResultListener<Boolean> listener) {
        getDynamicApi().deleteComment(commentId, listener);
    }

    /**
     * ids: the ids of locally kept dynamics; the reply names those the server already has.
     */
    public void getExistedDynamics(String ids, ResultListener<DynamicExistsEntity> listener) {
        // ids goes as one string rather than a list.
        getDynamicApi().checkDynamicExists(ids, listener);
    }

    public void getLastDynamicTime(ResultListener<LastDynamicTimeEntity> listener) {
        getDynamicApi().getLastDynamicTime(listener);
    }

    public void getVideoList(int pageIndex, ResultListener<List<VideoDynamicEntity>> listener) {
        getDynamicApi().getVideoDynamics(pageIndex, listener);
    }

    /**
     * replyId is the comment answered, -1 for none; type 1 marks a video comment.
     */
    public void sendVideoComment(long videoId, String text, int replyId, int type, ResultListener<Boolean> listener) {
        // The arguments are forwarded unchanged to saveComment.
        getDynamicApi().saveComment(videoId, text, replyId, type, listener);
    }
}
