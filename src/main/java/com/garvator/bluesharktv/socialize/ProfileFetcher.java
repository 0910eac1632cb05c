package com.garvator.bluesharktv.socialize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.common.util.ResourceUtils;
import com.garvator.bluesharktv.socialize.entity.ResultEntity;
import com.garvator.bluesharktv.socialize.entity.ShareEntity;

import org.json.JSONObject;

/**
 * WeChat (ShareManager type 1): sign-in through WeChat's OAuth web API (WeixinApi). An
 * authorization code is exchanged for access_token and openid (ProfileHandlerOne ->
 * handleProfile), then the user info is fetched (ProfileFetchTask, ProfileHandlerTwo -> profile,
 * refresh) and handed to the login listener as a ResultEntity of type "3".
 * <p>
 * The WeChat app and its SDK, which hand out the code and take shares, are not part of the app, so
 * a login or share request reports that WeChat is unavailable and is cancelled; a code reaches
 * this handler only as the "code" extra of an activity result.
 */
public class ProfileFetcher extends ShareHandler implements Sharer {

    /** The WeChat user info (sns/userinfo reply) of the last sign-in. */
    JSONObject profile;

    public ProfileFetcher(Activity activity) {
        super(activity);
    }

    @Override
    public void initSdk() {
    }

    @Override
    public void share(ShareEntity shareEntity, ShareListener listener) {
        this.listener = listener;
        showToast("微信不可用");
        if (listener != null) {
            listener.onShareCancel();
        }
    }

    @Override
    public void setLoginListener(LoginListener listener) {
        this.loginListener = listener;
        showToast("微信不可用");
        if (listener != null) {
            listener.onLoginCancel();
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        String code = data == null ? null : data.getStringExtra("code");
        if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(code)) {
            ApiFactory.getInstance().getWeixinApi().getAccessToken(code, new ProfileHandlerOne(this));
        }
    }

    @Override
    public void release() {
    }

    /**
     * The access-token reply: with access_token and openid the user info is fetched next; an
     * error reply (errcode/errmsg) is shown instead.
     */
    public void handleProfile(JSONObject tokenReply) {
        String accessToken = tokenReply.optString("access_token");
        String openId = tokenReply.optString("openid");
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId)) {
            showError(new Exception(tokenReply.optString("errmsg", ResourceUtils.getString2(R.string.socialize_data))));
            return;
        }
        new ProfileFetchTask(this, accessToken, openId).run();
    }

    /**
     * Turns profile into the login result: WeChat sex 2 (female) maps to "1", anything else to
     * "2", as for QQ.
     */
    public void refresh() {
        if (profile == null) {
            return;
        }
        String openId = profile.optString("openid");
        if (TextUtils.isEmpty(openId)) {
            showError(new Exception(profile.optString("errmsg", ResourceUtils.getString2(R.string.socialize_data))));
            return;
        }
        ResultEntity entity = new ResultEntity();
        entity.setId(profile.optString("unionid", openId));
        entity.setNickname(profile.optString("nickname"));
        entity.setHeadpic(profile.optString("headimgurl"));
        entity.setSex(profile.optInt("sex") == 2 ? "1" : "2");
        entity.setType("3");
        if (loginListener != null) {
            loginListener.onLoginCompleted(entity);
        }
    }

    /** Fetches the user info of one access token; the reply goes to ProfileHandlerTwo. */
    static class ProfileFetchTask implements Runnable {
        final ProfileFetcher fetcher;
        private final String accessToken;
        private final String openId;

        ProfileFetchTask(ProfileFetcher fetcher, String accessToken, String openId) {
            this.fetcher = fetcher;
            this.accessToken = accessToken;
            this.openId = openId;
        }

        @Override
        public void run() {
            ApiFactory.getInstance().getWeixinApi().getUserInfo(accessToken, openId, new ProfileHandlerTwo(this));
        }
    }
}
