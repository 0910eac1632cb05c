/*
 * Login screen offering password login and social login. The password path validates input with
 * CheckController, then asks the server whether a captcha is needed: if so, LoginTask fetches a
 * challenge off the UI thread and shows GtDialog, whose answer goes to loginWithCaptcha; otherwise
 * it logs in directly with empty captcha fields. The social path gets platform credentials from
 * ThirdPartyLogin and passes them to socialLogin. Both paths end in userAPIListener, which on
 * success stores the user, sets the logged-in flag, broadcasts, and finishes.
 */
package com.garvator.bluesharktv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.api.AnchorAuthService;
import com.garvator.bluesharktv.api.client.ApiClient;
import com.garvator.bluesharktv.controller.CheckController;
import com.garvator.bluesharktv.entity.CaptchaStatus;
import com.garvator.bluesharktv.entity.UserInfo;
import com.garvator.bluesharktv.input.InputBinder;
import com.garvator.bluesharktv.listener.OnResultListener;
import com.garvator.bluesharktv.listener.TouchEffects;
import com.garvator.bluesharktv.manager.UserManager;
import com.garvator.bluesharktv.socialize.SocialLoginListener;
import com.garvator.bluesharktv.socialize.ThirdPartyLogin;
import com.garvator.bluesharktv.socialize.model.SocialLoginInfo;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.util.PreferenceUtil;
import com.garvator.bluesharktv.util.TitleBarCompat;
import com.garvator.bluesharktv.util.captcha.CaptchaHelper;
import com.garvator.bluesharktv.view.ClearEditText;
import com.garvator.bluesharktv.view.dialog.GtDialog;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Filled by LoginActivity$$ViewBinder; login, LoginTask and initListener read these without
     * null checks, so the layout must supply them.
     */
    @Nullable
    @Bind(R.id.userName)
    protected ClearEditText userName;
    @Nullable
    @Bind(R.id.loginPassword)
    protected ClearEditText password;
    @Nullable
    @Bind(R.id.iv_weibo)
    ImageView ivWeibo;
    @Nullable
    @Bind(R.id.iv_wechat)
    ImageView ivWechat;
    /**
     * Set while the social-login loader is up, so onResume can close it when the user returns from
     * the platform's screen.
     */
    boolean isLoaderShow;
    /**
     * Initial URLs only; initCaptcha overwrites both, putting the currently entered username into
     * the captcha URL, before each captcha login.
     */
    CaptchaHelper captcha = new CaptchaHelper("http://androidapi.videolive.example/mobile/settings/loginCaptchaGeetest.html?username=15800000000",
            "http://androidapi.videolive.example/mobile/settings/loginValidateGeetest.html");
    /**
     * Created, shown and dismissed by LoginTask.
     */
    GtDialog dialog;
    private CheckController checkController;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        // Makes the window fill the screen anchored to the bottom; the soft keyboard resizes the
        // layout and starts hidden.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setAttributes(params);
        //标题栏
        ButterKnife.bind(TitleBarCompat.getInstance(), titleContainer);
        TitleBarCompat.getInstance().setupLoginTitleBar(this);
        // login depends on this controller, so it must be created here before any click can
        // arrive.
        checkController = new CheckController(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivWeibo.setOnTouchListener(TouchEffects.getTouchListener());
        ivWechat.setOnTouchListener(TouchEffects.getTouchListener());
        new InputBinder().bind(password, findViewById(R.id.login));

    }

    /**
     * Platform codes passed on are 0 for QQ, 1 for WeChat and 2 for Weibo.
     */
    @Nullable
    @OnClick({R.id.login, R.id.back, R.id.register, R.id.iv_weibo, R.id.iv_wechat, R.id.iv_qq})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                login();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.register:
                next(ResetPasswdActivity.class);
                break;
            case R.id.iv_wechat:
                doSocializeLogin(1);
                break;
            case R.id.iv_qq:
                doSocializeLogin(0);
                break;
            case R.id.iv_weibo:
                doSocializeLogin(2);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the loader but leaves isLoaderShow set; only onLoginCancel clears the flag.
        if (isLoaderShow) {
            closeLoader();
        }
    }

    public void doSocializeLogin(int type) {
        showLoader();
        isLoaderShow = true;
        // The loader is shown and flagged before the platform login starts, so it stays visible
        // until the login completes or is cancelled.
        ThirdPartyLogin.getInstance().forPlatform(type, this).login(new SocialLoginListener() {
            @Override
            public void onLoginCompleted(SocialLoginInfo info) {
                AnchorAuthService.getInstance().socialLogin(info, new OnResultListener<UserInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        // Social-login errors go through the shared listener, which only shows a
                        // toast.
                        userAPIListener.onError(e);
                    }

                    @Override
                    public void onSuccess(UserInfo result) {
                        PreferenceUtil.putBoolean(LoginActivity.this, "ACTION_LOGINED", true);
                        sendBroadcast(new Intent("ACTION_LOGINED_DIALOG"));
                        userAPIListener.onSuccess(result);
                    }
                });
            }

            @Override
            public void onLoginCancel() {
                // Cancelling clears both the loader and its flag, so onResume won't try to close
                // it again.
                closeLoader();
                isLoaderShow = false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Platform login results come back through this callback; ThirdPartyLogin gets them before
        // the base class does.
        ThirdPartyLogin.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void login() {
        // checkLogin validates both fields and isOk reports the outcome; the server captcha check
        // only runs when validation passes.
        checkController.checkLogin(userName,password);
        if(checkController.isOk()){
            checkGt();
        }

    }

    private void checkGt() {
        // Asks the server whether the "login" scene needs a captcha before any credentials are
        // sent.
        ApiClient.getInstance().userApi().checkCaptcha("login", new OnResultListener<CaptchaStatus>() {
            @Override
            public void onError(Throwable e) {
                Logger.log(e.toString());
                onToastError(e);
            }

            @Override
            public void onSuccess(CaptchaStatus result) {
                // The loader shown here is closed by LoginTask.onPostExecute on the captcha path,
                // or by userAPIListener after a direct login succeeds.
                showLoader();
                // "1" 表示需要极验验证
                if (result.getStatus().equals("1")) {
                    // initCaptcha runs before the task starts, so the captcha URL carries the
                    // username the user has just typed.
                    initCaptcha();
                    new LoginTask(LoginActivity.this, LoginActivity.this,captcha).execute();
                } else {
                    // No captcha needed: the three captcha values are sent as empty strings.
                    ApiClient.getInstance().userApi().loginWithCaptcha(String.valueOf(userName.getText()), String.valueOf(password.getText()), "", "", "", userAPIListener);
                }
            }
        });
    }

    private void performLogin() {
        showLoader();
        checkController.checkLogin(userName,password);
        if(checkController.isOk()){
            AnchorAuthService.getInstance().preLogin(new OnResultListener<Boolean>() {
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onSuccess(Boolean result) {

                }
            });
            AnchorAuthService.getInstance().login(userName.getText().toString(), password.getText().toString(), userAPIListener);
        }else {
            closeLoader();
        }
    }

    final void initCaptcha() {
        captcha.setCaptchaUrl("http://androidapi.videolive.example/mobile/settings/loginCaptchaGeetest.html?username=" + userName.getText());
        captcha.setValidateUrl("http://androidapi.videolive.example/mobile/settings/loginValidateGeetest.html");
    }

    /**
     * Shared completion for both password and social login; on error it only toasts. On success it
     * stores the flag, broadcasts, closes the loader, saves the user, then finishes.
     */
    OnResultListener<UserInfo> userAPIListener = new OnResultListener<UserInfo>() {
        @Override
        public void onError(Throwable e) {
            onToastError(e);
        }

        @Override
        public void onSuccess(UserInfo result) {
            PreferenceUtil.putBoolean(LoginActivity.this,"ACTION_LOGINED",true);
            sendBroadcast(new Intent("ACTION_LOGINED_DIALOG"));
            showToast("登录成功");
            closeLoader();
            UserManager.getInstance().saveUser(result);
            finish();
        }
    };

    /**
     * Static task that holds an explicit activity reference; it runs the captcha server check in
     * the background and shows the dialog on the UI thread.
     */
    static class LoginTask extends AsyncTask<Void, Void, Boolean> {
        private Context context;
        private CaptchaHelper captcha;
        final LoginActivity activity;

        public LoginTask(LoginActivity activity, Context context, CaptchaHelper captcha) {
            this.activity = activity;
            this.context = context;
            this.captcha = captcha;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Returns true when checkServer reports the captcha server reachable, which lets
            // onPostExecute open the dialog.
            return captcha.checkServer();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The loader closes first in both outcomes, before either the dialog or the error
            // toast.
            activity.closeLoader();
            if (result) {
                // The dialog uses the captcha id and challenge that checkServer obtained.
                activity.dialog = new GtDialog(context, captcha.getCaptchaId(), captcha.getChallenge(), true);
                activity.dialog.setGtListener(new GtDialog.GtListener() {
                    @Override
                    public void gtResult(boolean success, String result) {
                        if (success) {
                            try {
                                // On success the result is JSON carrying geetest_challenge,
                                // geetest_validate and geetest_seccode, which are passed with the
                                // credentials to loginWithCaptcha.
                                JSONObject json = new JSONObject(result);
                                AnchorAuthService.getInstance().loginWithCaptcha(
                                        activity.userName.getText().toString(),
                                        activity.password.getText().toString(),
                                        json.getString("geetest_challenge"),
                                        json.getString("geetest_validate"),
                                        json.getString("geetest_seccode"),
                                        activity.userAPIListener);
                            } catch (Exception e) {
                                // Missing keys or malformed JSON dismiss the dialog and abandon
                                // the login attempt.
                                activity.dialog.dismiss();
                                e.printStackTrace();
                            }
                        }
                        // Reached after every result, successful or not, so the dialog never stays
                        // open.
                        activity.dialog.dismiss();
                    }

                    @Override
                    public void closeGt() {
                        activity.dialog.dismiss();
                    }
                });
                activity.dialog.show();
            } else {
                // When checkServer fails, a network error toast is shown and no dialog opens.
                activity.showToast("网络异常");
            }
        }
    }
}
