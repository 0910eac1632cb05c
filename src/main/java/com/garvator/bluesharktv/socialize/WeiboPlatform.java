/*
 * Performs Weibo login and sharing for one activity through the Weibo SDK. initSdk creates the SSO
 * handler and the share API, which setLoginListener, share and handleActivityResult rely on. Login
 * runs authorize; WeiboLoginCallback then saves the token and calls fetchUserInfo, whose response
 * reaches parseUserInfo through UserInfoRequestListener and ends in
 * loginListener.onLoginCompleted. Sharing builds a multi-message and sends it with the stored
 * token, and WeiboShareAuthCallback reports the outcome to the share listener.
 */
package com.garvator.bluesharktv.socialize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.utils.Utility;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ResourceUtils;
import com.garvator.bluesharktv.socialize.entity.ResultEntity;
import com.garvator.bluesharktv.socialize.entity.ShareEntity;

import org.json.JSONObject;

public class WeiboPlatform extends ShareHandler implements Sharer {

    /**
     * Set only in initSdk and null until then, which handleActivityResult guards against.
     */
    private SsoHandler ssoHandler;
    private IWeiboShareAPI shareApi;
    /**
     * Package-private so that WeiboLoginCallback can store the parsed token; fetchUserInfo and
     * parseUserInfo need it to be non-null.
     */
    Oauth2AccessToken accessToken;

    public WeiboPlatform(Activity activity) {
        super(activity);
    }

    @Override
    public void initSdk() {
        // 创建授权认证信息
        AuthInfo authInfo = new AuthInfo(activityRef.get(), "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com/sina2/callback", "all");
        // 创建授权处理对象
        ssoHandler = new SsoHandler(activityRef.get(), authInfo);
        // 创建微博分享接口实例
        shareApi = WeiboShareSDK.createWeiboAPI(activityRef.get(), "YOUR_WEIBO_APP_KEY");
        // Registers the app with the share API before any share request is sent.
        shareApi.registerApp();
    }

    /**
     * 请求用户信息
     */
    public void fetchUserInfo() {
        WeiboParameters params = new WeiboParameters("YOUR_WEIBO_APP_KEY");
        // accessToken must already be set, as WeiboLoginCallback does just before calling this; a
        // null token throws here.
        params.put("uid", accessToken.getUid());
        params.put("access_token", accessToken.getToken());
        // The GET runs asynchronously; UserInfoRequestListener parses the body and calls
        // parseUserInfo, or reports an authorization error.
        new AsyncWeiboRunner(activityRef.get()).requestAsync("https://api.weibo.com/2/users/show.json", params, "GET", new UserInfoRequestListener(this));
    }

    /**
     * 解析用户数据
     */
    public void parseUserInfo(Object user) {
        JSONObject json = null;
        // Anything other than a JSONObject, or a call before a token exists, leaves json null, and
        // the method returns without notifying anyone.
        if (null != accessToken && user != null && user instanceof JSONObject) {
            json = (JSONObject) user;
        }
        if (json != null) {
            {
                try {
                    ResultEntity userInfo = new ResultEntity();
                    // getString throws when a key is missing; the catch swallows that, so the
                    // login listener is never called.
                    userInfo.setId(json.getString("id"));
                    userInfo.setHeadpic(json.getString("profile_image_url"));
                    userInfo.setNickname(json.getString("name"));
                    // Only the gender value "女" maps to "0"; any other value, for example "m",
                    // maps to "1".
                    userInfo.setSex(json.getString("gender").equals("女") ? "0" : "1");
                    userInfo.setType("2");
                    if (loginListener != null) {
                        loginListener.onLoginCompleted(userInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setLoginListener(LoginListener loginListener) {
        // The listener is stored before authorize starts, so the auth callbacks can read it.
        this.loginListener = loginListener;
        ssoHandler.authorize(new WeiboLoginCallback(this));
    }

    /**
     * Being an inner class, each subclass needs an enclosing WeiboPlatform, whose loginListener
     * and showError it uses.
     */
    abstract class WeiboAuthCallback implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle bundle) {
            handleAuthBundle(bundle);
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // Both errors and cancels end in onLoginCancel, after an error message built from a
            // string resource.
            showError(new Exception(ResourceUtils.getString2(R.string.error_auth)));
            if (loginListener != null) {
                loginListener.onLoginCancel();
            }
        }

        @Override
        public void onCancel() {
            showError(new Exception(ResourceUtils.getString2(R.string.cancel_auth)));
            if (loginListener != null) {
                loginListener.onLoginCancel();
            }
        }

        /**
         * 处理认证成功返回的参数
         */
        public abstract void handleAuthBundle(Bundle bundle);

    }

    @Override
    public void share(ShareEntity entity, ShareHandler.ShareListener listener) {
        // Kept for WeiboShareAuthCallback, which reports completion or cancel to it.
        this.listener = listener;
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        buildMessage(entity, weiboMessage);
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds gives each request its own transaction string.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        AuthInfo authInfo = new AuthInfo(activityRef.get(), "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com/sina2/callback", "all");
        // Restored from the application context, matching where WeiboShareAuthCallback saves the
        // token after a share.
        Oauth2AccessToken token = TokenStore.restoreToken(activityRef.get().getApplicationContext());
        String tokenStr = token != null ? token.getToken() : "";
        shareApi.sendRequest(activityRef.get(), request, authInfo, tokenStr, new WeiboShareAuthCallback(this));
    }

    /**
     * 构建分享内容
     */
    private void buildMessage(ShareEntity entity, WeiboMultiMessage weiboMessage) {
        TextObject textObject = new TextObject();
        // Title and summary are joined with no separator, so title "A" and summary "B" give "AB".
        textObject.text = entity.getTitle() + entity.getSummary();
        ImageObject imageObject = new ImageObject();
        WebpageObject object = new WebpageObject();
        object.identify = Utility.generateGUID();
        object.title = entity.getTitle();
        object.description = entity.getSummary();
        // Both branches use one bitmap for the web page thumbnail and the image object; the
        // launcher icon is the fallback when the entity has no bitmap.
        if (entity.getImgBitmap() != null) {
            Bitmap obj = entity.getImgBitmap();
            object.setThumbImage(obj);
            imageObject.setImageObject(obj);
            weiboMessage.imageObject = imageObject;
        } else {
            Bitmap obj = BitmapFactory.decodeResource(activityRef.get().getResources(), R.mipmap.ic_launcher);
            object.setThumbImage(obj);
            imageObject.setImageObject(obj);
            weiboMessage.imageObject = imageObject;
        }
        object.actionUrl = entity.getTargetUrl();
        object.defaultText = ResourceUtils.getString2(R.string.app_name);
        weiboMessage.textObject = textObject;
        weiboMessage.mediaObject = object;
    }


    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The SSO login flow completes only when the host activity forwards its result here.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void release() {

    }

    public IWeiboShareAPI getShareApi() {
        return shareApi;
    }

}
