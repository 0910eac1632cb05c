/*
 * Builds and sends the profile, relation, profit, privilege, verification, SMS and registration
 * requests for the "my" area of the app. Each method follows one pattern. It starts a builder from
 * HttpClient and sets its URL to NetworkConfig.getServerUrl() plus one of the path constants
 * below. It adds parameters and, in every method except register, calls addToken. It then builds
 * and executes the request, passing either a response entity class or null together with the
 * caller's callback. The class keeps no per-call state, and the server URL is read again for every
 * request.
 */
package com.garvator.bluesharktv.my.network;

import android.content.Context;
import android.text.TextUtils;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.common.util.Md5Utils;
import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.callback.UploadCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.request.PostRequestBuilder;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.my.network.entity.AnchorSpaceEntity;
import com.garvator.bluesharktv.my.network.entity.AuthDetailEntity;
import com.garvator.bluesharktv.my.network.entity.BankAuthEntity;
import com.garvator.bluesharktv.my.network.entity.ExchangeEntity;
import com.garvator.bluesharktv.my.network.entity.HeaderEntity;
import com.garvator.bluesharktv.my.network.entity.LSRecordEntity;
import com.garvator.bluesharktv.my.network.entity.LZRecordEntity;
import com.garvator.bluesharktv.my.network.entity.LevelEntity;
import com.garvator.bluesharktv.my.network.entity.LiveDataEntity;
import com.garvator.bluesharktv.my.network.entity.MyEntity;
import com.garvator.bluesharktv.my.network.entity.MyInfoEntity;
import com.garvator.bluesharktv.my.network.entity.OpenPrivilegeEntity;
import com.garvator.bluesharktv.my.network.entity.PrivilegeEntity;
import com.garvator.bluesharktv.my.network.entity.ProfitEntity;
import com.garvator.bluesharktv.my.network.entity.RelationEntity;
import com.garvator.bluesharktv.my.network.entity.WithdrawEntity;
import com.garvator.bluesharktv.view.toolbar.EmojiParser;

import java.io.File;
import java.util.HashMap;

/**
 * All members are static, so callers reach each endpoint directly, as in MyApi.loadMy(callback).
 */
public class MyApi {
    /**
     * Each path begins with a slash and is appended as-is to the server URL when a request is
     * built. Editing one of these changes only the methods that use it.
     */
    private static String myPath = "/m/my/my.html";
    private static String myInfoPath = "/m/my/myInfo.html";
    private static String saveUserPath = "/m/my/saveUser.html";

    private static String infoIcoPath = "/mobile/user/infoIco.html";
    private static String relationListPath = "/m/relation/relationList.html";
    private static String fansListPath = "/m/relation/fansList.html";

    private static String myProfitPath = "/m/profit/myProfit.html";
    private static String todayLiveDataPath = "/m/profit/todayLiveData.html";
    private static String exchangePath = "/m/profit/exchange.html";
    private static String withdrawPath = "/m/profit/withdraw.html";
    private static String lzDetailPath = "/m/profit/lzdetail.html";
    private static String lsDetailPath = "/m/profit/lsdetail.html";

    private static String myLevelPath = "/m/my/myLevel.html";
    private static String myPrivilegePath = "/m/my/myPrivilege.html";
    private static String openPrivilegePath = "/m/my/openPrivilege.html";
    private static String doOpenPrivilegePath = "/m/my/doOpenPrivilege.html";

    private static String liveAuthPath = "/m/auth/liveAuth.html";
    private static String  getLiveAuthPath = "/m/auth/getLiveAuth.html";
    private static String liveAuthInfoPath = "/m/auth/liveAuthInfo.html";
    private static String bankAuthPath = "/m/auth/bankAuth.html";
    private static String getBankAuthPath = "/m/auth/getBankAuth.html";

    private static String gameSuggestPath = "/mobile/settings/gamesuggest.html";

    private static String userIndexPath = "/m/anchor/userIndex.html";

    private static String mSendSmsPath = "/m/index/mSendSMS.html";
    private static String mRegisterPath = "/m/index/mRegister.html";

    /**
     * Takes no parameters beyond the token. loadMyInfo, loadLiveData, loadExchange, loadWithdraw,
     * loadLevel, loadPrivilege, loadOpenPrivilege, loadLiveAuthInfo and loadBankAuth have the same
     * shape, each with its own path and entity class.
     */
    public static void loadMy(ResultCallback<MyEntity> resultCallback) {
        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + myPath)
                .addToken()
                .build()
                .execute(MyEntity.class, resultCallback);
    }

    public static void loadMyInfo(ResultCallback<MyInfoEntity> resultCallback){
        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + myInfoPath)
                .addToken()
                .build()
                .execute(MyInfoEntity.class, resultCallback);
    }

    /**
     * Sends the image through HttpClient.upload() rather than post(), as a file under the field
     * name icon, using the file's own name.
     */
    public static void uploadHeadIcon(String path,UploadCallback<HeaderEntity> uploadCallback){
        HashMap<String, String> params = new HashMap<String,String>();
        // A null or empty path does nothing: no request is sent and uploadCallback is never
        // called.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // A missing file is reported through onFail with code -1, a user-facing message and 0
            // as the second argument. The method then returns before any builder is created.
            if (!file.exists()) {
                uploadCallback.onFail(new RequestError(-1, "图片错误,请重新选择"), 0);
                return;
            }
            HttpClient.upload().setBaseUrl(NetworkConfig.getServerUrl() + infoIcoPath).
                    addToken().
                    addFile("icon", file.getName(), file).
                    build().execute(HeaderEntity.class,uploadCallback);
        }
    }

    /**
     * Sends only the fields the caller filled in, and any null or empty argument is left out of
     * the request. For example, nickname "abc" with every other field empty posts just
     * nickname=abc and the token.
     */
    public static void saveUserInfo(Context context,String nickname, String sex, String age, String province, String city, String sign, ResultCallback resultCallback) {
        PostRequestBuilder postRequestBuilder = HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + saveUserPath).addToken();
        if (!TextUtils.isEmpty(nickname)) {
            postRequestBuilder.addParam("nickname", nickname);
        }
        if (!TextUtils.isEmpty(sex)) {
            postRequestBuilder.addParam("sex", sex);
        }
        if (!TextUtils.isEmpty(age)) {
            postRequestBuilder.addParam("age",age);
        }
        if (!TextUtils.isEmpty(province)) {
            postRequestBuilder.addParam("province",province);
        }
        if (!TextUtils.isEmpty(city)) {
            postRequestBuilder.addParam("city",city);
        }
        // The signature is the only field passed through EmojiParser before it is added, and this
        // is the only use of context.
        if (!TextUtils.isEmpty(sign)) {
            sign = EmojiParser.getInstance(context).parseEmoji(sign);
            postRequestBuilder.addParam("sign",sign);
        }
        // No entity class is given for the response.
        postRequestBuilder.build().execute(null, resultCallback);
    }

    /**
     * The user id is sent under the key userIdInt. The paging strings are passed through
     * unchanged, with no check or default.
     */
    public static void loadRelationList(String userId,String pageNo,String pageSize,ResultCallback<RelationEntity> resultCallback){
        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + relationListPath)
                .addToken()
                .addParam("userIdInt",userId)
                .addParam("pageNo",pageNo)
                .addParam("pageSize",pageSize)
                .build().execute(RelationEntity.class,resultCallback);
    }

    /**
     * Same parameters as loadRelationList; only the path differs.
     */
    public static void loadFansList(String userId,String pageNo,String pageSize,ResultCallback<RelationEntity> resultCallback){
        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + fansListPath)
                .addToken()
                .addParam("userIdInt", userId)
                .addParam("pageNo",pageNo)
                .addParam("pageSize",pageSize)
                .build().execute(RelationEntity.class,resultCallback);
    }

    /*************                            我的收益部分接口                       **********************/
    public static void loadProfit(String pageNo,String pageSize,ResultCallback<ProfitEntity> resultCallback){
        // pageNo and pageSize are sent exactly as given.
        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + myProfitPath)
                .addToken()
                .addParam("pageNo", pageNo)
                .addParam("pageSize",pageSize)
                .build().execute(ProfitEntity.class, resultCallback);
    }

    /**
     * The callback is a raw ResultCallback while LiveDataEntity is passed as the class, so the
     * compiler does not check that the two agree.
     */
    public static void loadLiveData(ResultCallback resultCallback){
        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + todayLiveDataPath)
                .addToken()
                .build().execute(LiveDataEntity.class, resultCallback);
    }

    public static void loadExchange(ResultCallback<ExchangeEntity> resultCallback){
        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + exchangePath)
                .addToken()
                .build().execute(ExchangeEntity.class, resultCallback);
    }

    public static void loadWithdraw(ResultCallback<WithdrawEntity> resultCallback){
        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + withdrawPath)
                .addToken()
                .build().execute(WithdrawEntity.class, resultCallback);
    }

    /**
     * Adds type on top of the same paging pair that loadLsRecord sends.
     */
    public static void loadLzRecord(String type,String pageNo,String pageSize,ResultCallback<LZRecordEntity> resultCallback){

        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + lzDetailPath)
                .addToken()
                .addParam("type",type)
                .addParam("pageNo",pageNo)
                .addParam("pageSize",pageSize)
                .build().execute(LZRecordEntity.class, resultCallback);
    }

    public static void loadLsRecord(String pageNo,String pageSize,ResultCallback<LSRecordEntity> resultCallback){
        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + lsDetailPath)
                .addToken()
                .addParam("pageNo", pageNo)
                .addParam("pageSize",pageSize)
                .build().execute(LSRecordEntity.class, resultCallback);
    }

    //主播权益部分接口
    public static void loadLevel(ResultCallback<LevelEntity> resultCallback){
        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + myLevelPath)
                .addToken()
                .build().execute(LevelEntity.class, resultCallback);
    }

    public static void loadPrivilege(ResultCallback<PrivilegeEntity> resultCallback){
        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + myPrivilegePath)
                .addToken()
                .build().execute(PrivilegeEntity.class, resultCallback);
    }

    public static void loadOpenPrivilege(ResultCallback<OpenPrivilegeEntity> resultCallback){
        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + openPrivilegePath)
                .addToken()
                .build().execute(OpenPrivilegeEntity.class, resultCallback);
    }

    /**
     * Sends the chosen prodId, with no entity class for the response.
     */
    public static void doOpenPrivilege(String prodId,ResultCallback resultCallback){
        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + doOpenPrivilegePath)
                .addToken()
                .addParam("prodId",prodId)
                .build().execute(null, resultCallback);
    }

    /**
     * type and note are always added, even when empty.
     */
    public static void suggestGame(String type,String note,ResultCallback resultCallback){
        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + gameSuggestPath)
                .addToken()
                .addParam("type",type)
                .addParam("note", note)
                .build().execute(null,resultCallback);
    }

    /**************   主播认证接口部分                       **********/
    public static void submitLiveAuth(String realName,String identityCard,String expirationTime,String pic1,String pic2,String pic3,String roomName,String gameId,String notice,ResultCallback resultCallback){
        // The text fields are always sent, even when empty. identityCard goes out under the
        // lower-case key identitycard.
        PostRequestBuilder requestBuilder = HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + liveAuthPath)
                .addToken()
                .addParam("realName", realName)
                .addParam("identitycard", identityCard)
                .addParam("expirationTime", expirationTime)
                .addParam("roomName", roomName)
                .addParam("gameId", gameId)
                .addParam("notice", notice);
            // The write timeout is set to 180 on this builder only; no other request in this class
            // changes it.
            requestBuilder.setWriteTimeout(180);

        // pictures that are already remote URLs are not uploaded again
        if (pic1.contains("http") || TextUtils.isEmpty(pic1)) {

        } else {
            // pic1 to pic3 must be non-null, because contains runs before the empty check and
            // throws on null. Any value containing http anywhere is skipped. A value such as
            // /sdcard/a.jpg is attached as pic1 with the file name a.jpg.
            File file1 = new File(pic1);
            requestBuilder.addFile("pic1", file1.getName(), file1);
        }

        if (pic2.contains("http") || TextUtils.isEmpty(pic2)) {

        } else {
            // pic2 and pic3 follow the same rule under their own field names.
            File file2 = new File(pic2);
            requestBuilder.addFile("pic2",file2.getName(),file2);
        }

        if (pic3.contains("http") || TextUtils.isEmpty(pic3)){

        } else {
            File file3 = new File(pic3);
            requestBuilder.addFile("pic3",file3.getName(),file3);
        }
        // The request is sent whether zero, one, two or three files were attached.
        requestBuilder.build().execute(null,resultCallback);
    }

    public static void loadLiveAuthInfo(ResultCallback<AuthDetailEntity> resultCallback){
        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + liveAuthInfoPath)
                .addToken()
                .build().execute(AuthDetailEntity.class, resultCallback);
    }

    /**
     * cardNo must not be null, because contains is called on it directly.
     */
    public static void submitBankAuth(String smsCode,String bank,String bankInfo,String cardNo,String city,String province,String realName,ResultCallback resultCallback){
        PostRequestBuilder requestBuilder =  HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + bankAuthPath)
                .addToken()
                .addParam("bank", bank)
                .addParam("bankInfo",bankInfo)
                .addParam("city",city)
                .addParam("province",province)
                .addParam("realName",realName);
        // a masked card number is left unchanged on the server
        if(!cardNo.contains("*")){
            // For example, 1234****5678 is left out, while 12345678 is sent as cardNo.
            requestBuilder.addParam("cardNo", cardNo);
        }
        // Only null skips the code, so an empty smsCode is still sent. sendSms, by contrast, drops
        // empty values.
        if(smsCode!=null){
            requestBuilder.addParam("smsCode", smsCode);
        }
        requestBuilder.build().execute(null, resultCallback);

    }

    public static void loadBankAuth(ResultCallback<BankAuthEntity> resultCallback){
        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + getBankAuthPath)
                .addToken()
                .build().execute(BankAuthEntity.class, resultCallback);
    }

    /**
     * @param userId 主播ID
     */

    public static void loadAnchorSpace(String userId,String videoPageNo,String videoPageSize,String dongtaiPageNo,String dongtaiPageSize,ResultCallback<AnchorSpaceEntity> resultCallback) {
        // userId goes out as anchorIdInt. The video and dongtai lists are paged separately,
        // matching the videoList and dongtaiList fields of AnchorSpaceEntity.
        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + userIndexPath)
                .addToken()
                .addParam("anchorIdInt", userId)
                .addParam("videoPageNo",videoPageNo)
                .addParam("videoPageSize",videoPageSize)
                .addParam("dongtaiPageNo",dongtaiPageNo)
                .addParam("dongtaiPageSize",dongtaiPageSize)
                .build().execute(AnchorSpaceEntity.class, resultCallback);
    }

    public static void sendSms(String phone, String challenge,String validate,String geetestSecCode,ResultCallback resultCallback){
        // The phone number is sent under the key telphone.
        PostRequestBuilder requestBuilder = HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + mSendSmsPath).addToken()
                .addParam("telphone", phone);
        // Each of the three geetest_ fields is added only when non-empty, so a call with all three
        // empty sends just telphone and the token.
        if(!TextUtils.isEmpty(challenge)){
            requestBuilder.addParam("geetest_challenge",challenge);
        }
        if(!TextUtils.isEmpty(validate)){
            requestBuilder.addParam("geetest_validate",validate);
        }
        if(!TextUtils.isEmpty(geetestSecCode)){
            requestBuilder.addParam("geetest_seccode",geetestSecCode);
        }
        requestBuilder.build().execute(null,resultCallback);
    }

    /**
     * Registration runs without addToken. The password is hashed with Md5Utils.md5, and only the
     * hash is sent. The phone number becomes username, smsCode becomes code, and deviceId comes
     * from the application instance's device UUID.
     */
    public static void register(String phone,String smsCode,String pass,String nick,ResultCallback<UserEntity> resultCallback){
        HttpClient.post().setBaseUrl(NetworkConfig.getServerUrl() + mRegisterPath)
                .addParam("username",phone)
                .addParam("nickname",nick)
                .addParam("code", smsCode)
                .addParam("pwd", Md5Utils.md5(pass))
                .addParam("deviceId",BlueSharkApplication.getInstance().getDeviceUuid())
                .build().execute(UserEntity.class, resultCallback);
    }
}
