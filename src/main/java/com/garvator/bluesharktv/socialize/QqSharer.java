/*
 * Drives the Tencent QQ SDK for both login and sharing to QQ or Qzone, reporting results through
 * the listeners inherited from ShareHandler. The SDK client is created in initSdk, which the base
 * constructor calls. setLoginListener starts an SDK login, then fetches the user's profile and
 * turns it into a ResultEntity for the login listener. share chooses QQ or Qzone from the entity's
 * flag. The SDK's activity results must be passed back through handleActivityResult so the stored
 * UI listeners get called.
 */
package com.garvator.bluesharktv.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.UserInfo;
import com.tencent.connect.common.Constants;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ResourceUtils;
import com.garvator.bluesharktv.socialize.entity.ResultEntity;
import com.garvator.bluesharktv.socialize.entity.ShareEntity;

import java.util.ArrayList;

import org.json.JSONObject;

public class QqSharer extends ShareHandler implements Sharer {

    /**
     * This field has no initializer, so the client assigned by initSdk during the super
     * constructor survives. An initializer here would run afterwards and overwrite it.
     */
    private Tencent tencent;

    private LoginUiListener loginUiListener;
    private ShareUiListener shareUiListener;
    /**
     * Created only after super() returns, so initSdk cannot use it. The one Bundle is refilled by
     * every share on this instance and is never cleared.
     */
    protected Bundle params = new Bundle();
    public QqSharer(Activity activity) {
        super(activity);
    }

    @Override
    public void initSdk() {
        // activityRef already holds the activity, because the base constructor stores it before it
        // calls this method.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activityRef.get());
    }

    /**
     * Returns silently if the activity is gone or the SDK is missing. Otherwise it asks for the
     * profile using the token stored at login, and UserInfoListener hands the reply to
     * handleUserInfo.
     */
    public void fetchUserInfo() {
        if (activityRef.get() == null || tencent == null)
            return;
        UserInfo userInfo = new UserInfo(activityRef.get(), tencent.getQQToken());
        userInfo.getUserInfo(new UserInfoListener(this));
    }

    /**
     * A reply that is not a JSONObject ends here with no callback. A missing key throws inside the
     * try block and shows the socialize_data toast instead of calling the login listener. Example:
     * gender "女" maps sex to "1", and any other value maps it to "2".
     */
    public void handleUserInfo(Object response) {
        JSONObject json = null;
        if (response instanceof JSONObject)
            json = (JSONObject) response;
        try {
            if (json == null || json == null || tencent == null)
                return;

            ResultEntity entity = new ResultEntity();
            entity.setId(tencent.getOpenId());
            entity.setHeadpic(json.getString("figureurl_qq_2"));
            entity.setNickname(json.getString("nickname"));
            entity.setSex(json.getString("gender").equals("女") ? "1" : "2");
            entity.setType("4");

            if(loginListener !=null)
                loginListener.onLoginCompleted(entity);
        } catch (Exception exception) {
            showError(new Exception(ResourceUtils.getString2(R.string.socialize_data)));
        }
    }

    /**
     * Setting the listener also starts an SDK login with scope "all" right away. If there is no
     * activity or SDK client yet, the listener is only stored.
     */
    @Override
    public void setLoginListener(LoginListener listener) {
        this.loginListener = listener;
        if (tencent != null && activityRef.get() != null) {
            if (loginUiListener == null) {
                loginUiListener = new LoginUiListener();
            }
            tencent.login(activityRef.get(), "all", loginUiListener);
        }
    }

    /**
     * Flag 0 shares to QQ and flag 1 shares to Qzone. Any other flag stores the listener and does
     * nothing else.
     */
    @Override
    public void share(ShareEntity shareEntity, ShareListener listener) {
        this.listener = listener;
        if (shareEntity.getFlag()==0) {
            shareToQq(shareEntity);
        }else if(shareEntity.getFlag()==1){
            shareToQzone(shareEntity);
        }
    }

    private void shareToQq(ShareEntity entity) {
        // The image URL is a fixed address, not the entity's image URL.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, entity.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, entity.getTargetUrl());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, entity.getSummary());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://cdn.example/static/app/upload/share_icon.png");
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, entity.getAppName());
        if (shareUiListener == null) {
            shareUiListener = new ShareUiListener();
        }
        tencent.shareToQQ(activityRef.get(), params, shareUiListener);
    }

    /**
     * Qzone's image-text type takes a list of image URLs, so the single fixed address is wrapped
     * in an ArrayList.
     */
    private void shareToQzone(ShareEntity entity) {
        params.putString(QzoneShare.SHARE_TO_QQ_APP_NAME,entity.getAppName());
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE,entity.getTitle());
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY,entity.getSummary());
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL,entity.getTargetUrl());
        ArrayList<String> imgUrlList=new ArrayList<>();
        imgUrlList.add("http://cdn.example/static/app/upload/share_icon.png");
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imgUrlList);
        if (shareUiListener == null) {
            shareUiListener = new ShareUiListener();
        }
        tencent.shareToQzone(activityRef.get(), params, shareUiListener);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A login result goes only to the login listener; any other result goes to the share listener.
        if (tencent != null && loginUiListener != null && requestCode == Constants.REQUEST_LOGIN) {
            // Results are dropped until the matching UI listener exists, that is, until a login or
            // share has been started on this instance.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginUiListener);
        }
        if (tencent != null && shareUiListener != null && requestCode != Constants.REQUEST_LOGIN){
            Tencent.onActivityResultData(requestCode, resultCode, data, shareUiListener);
        }
    }

    @Override
    public void release() {
    }

    /**
     * Reads the token, expiry and open id. A missing key throws JSONException, which is caught and
     * shown as an error. The token is stored only when all three are non-empty, but the profile
     * fetch runs either way.
     */
    private class LoginUiListener extends BaseUiListener {
        @Override
        public void handleJson(JSONObject response) {
            try {
                String tokenKey = response.getString("access_token");
                String expires = response.getString("expires_in");
                String openId = response.getString("openid");
                if (!TextUtils.isEmpty(tokenKey) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                    tencent.setAccessToken(tokenKey, expires);
                    tencent.setOpenId(openId);
                }
                fetchUserInfo();
            } catch (Exception e) {
                e.printStackTrace();
                showError(e);
            }
        }
    }

    /**
     * Any completed response counts as a successful share. Errors keep the base toast and send
     * nothing to the share listener.
     */
    private class ShareUiListener extends BaseUiListener {
        @Override
        public void handleJson(JSONObject response) {
           if(listener!=null){
               listener.onShareCompleted();
           }
        }

        /**
         * Overrides the base cancel, so a cancelled share reaches the share listener instead of
         * showing a toast.
         */
        @Override
        public void onCancel() {
            if(listener!=null){
                listener.onShareCancel();
            }
        }
    }

    /**
     * Public and non-static so that UserInfoListener, outside this class, can extend it through an
     * enclosing QqSharer instance.
     */
    public abstract class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            // The response must be a JSONObject, or this cast throws ClassCastException.
            handleJson((JSONObject) response);
        }

        public abstract void handleJson(JSONObject response);

        @Override
        public void onError(UiError uiError) {
            showError(new Exception(ResourceUtils.getString2(R.string.socialize_error)));
        }

        @Override
        public void onCancel() {
            showError(new Exception(ResourceUtils.getString2(R.string.socialize_cancel)));
        }
    }
}
