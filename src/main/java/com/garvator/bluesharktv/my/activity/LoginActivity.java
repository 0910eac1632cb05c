/*
 * Login screen that accepts a username and password, a social platform account, or a password plus
 * a Geetest captcha. Every route reports to the shared userAPIListener, which stores the session
 * and closes the screen on success. The password route runs CheckController on the two fields
 * before any request is sent. The captcha route first asks the server whether a challenge is
 * needed. If one is, the challenge URL is rebuilt from the typed username and LoginTask loads it
 * in the background before showing GtDialog. isLoaderShow carries the loader state across the
 * social login, which can leave the activity.
 */
package com.garvator.bluesharktv.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.ResetPasswdActivity;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.controller.CheckController;
import com.garvator.bluesharktv.entity.CheckGtEntity;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.listener.TouchListeners;
import com.garvator.bluesharktv.message.chat.list.ChatServiceProxy;
import com.garvator.bluesharktv.player.EditorActionBinder;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.socialize.ShareHandler;
import com.garvator.bluesharktv.socialize.ShareManager;
import com.garvator.bluesharktv.socialize.entity.ResultEntity;
import com.garvator.bluesharktv.navigation.geetest.GeetestChallenge;
import com.garvator.bluesharktv.view.ClearEditText;
import com.garvator.bluesharktv.view.dialog.GtDialog;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @Nullable
    @BindView(R.id.etUsername)
    protected ClearEditText userName;
    @Nullable
    @BindView(R.id.etPassword)
    protected ClearEditText password;
    @Nullable
    @BindView(R.id.iv_login_wechat)
    ImageView ivWechat;
    @Nullable
    @BindView(R.id.iv_login_weibo)
    ImageView ivWeibo;

    /**
     * Validates the username and password fields. Its isOk() is read right after checkLogin to
     * decide whether a request goes out.
     */
    private CheckController checkController;
    /**
     * Built with fixed URLs at construction. initCaptcha replaces them with ones that carry the
     * typed username before a challenge is loaded.
     */
    GeetestChallenge captcha = new GeetestChallenge(NetworkConfig.getServerUrl() + "/mobile/settings/loginCaptchaGeetest.html?username=15800000000", NetworkConfig.getServerUrl() + "/mobile/settings/loginValidateGeetest.html");
    GtDialog dialog;
    /**
     * Set when the loader is shown for a social login and cleared when that login is cancelled.
     * onResume uses it to close a loader that is still open.
     */
    boolean isLoaderShow;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        checkController = new CheckController(this);
        setTitle("登录");
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(getResources().getColor(R.color.fontBlack333));
        rightText.setText("注册");
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivWeibo.setOnTouchListener(TouchListeners.pressAlpha());
        ivWechat.setOnTouchListener(TouchListeners.pressAlpha());
        new EditorActionBinder();
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.openRegister(LoginActivity.this);
            }
        });
    }

    @Nullable
    @OnClick({R.id.tv_login, R.id.iv_login_qq, R.id.iv_login_weibo, R.id.iv_login_wechat, R.id.rightText, R.id.tv_login_forgetpwd})
    protected void onClick(View view) {
        int id = view.getId();
        // socialize platform codes: 0 QQ, 1 WeChat, 2 Weibo
        if (id == R.id.tv_login) {
            login();
        } else if (id == R.id.iv_login_qq) {
            doSocializeLogin(0);
        } else if (id == R.id.iv_login_weibo) {
            doSocializeLogin(2);
        } else if (id == R.id.iv_login_wechat) {
            doSocializeLogin(1);
        } else if (id == R.id.rightText) {
            finish();
        } else if (id == R.id.tv_login_forgetpwd) {
            next(ResetPasswdActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from a social login that was started with the loader showing, the loader is
        // closed here.
        if (isLoaderShow) {
            closeLoader();
        }
    }

    /**
     * Shows the loader, then lets the platform handler for type run its login. On completion the
     * platform result goes to loginWithSocialize with the shared listener. On cancel the loader is
     * closed and the flag is cleared.
     */
    public void doSocializeLogin(final int type) {
        showLoader();
        isLoaderShow = true;
        ShareManager.getInstance().createHandler(type, this).setLoginListener(new ShareHandler.LoginListener() {
            @Override
            public void onLoginCompleted(ResultEntity entity) {
                ApiClient.getInstance().loginWithSocialize(entity, userAPIListener);
            }

            @Override
            public void onLoginCancel() {
                closeLoader();
                isLoaderShow = false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ShareManager gets the result before the base class, so the platform handler receives
        // results for screens it opened.
        ShareManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void login() {
        // The request is sent only when the check just made passes. The three extra login
        // arguments are sent as empty strings.
        checkController.checkLogin(userName, password);
        if (checkController.isOk())
            ApiFactory.getInstance().getUserApi().login(String.valueOf(userName.getText()), String.valueOf(password.getText()), "", "", "", userAPIListener);
    }

    /**
     * Makes the same check as login(), but shows the loader first and closes it again when the
     * check fails. Valid credentials go to ApiClient.loginWithPassword.
     */
    private void performLogin() {
        showLoader();
        checkController.checkLogin(userName, password);
        if (checkController.isOk()) {
            ApiClient.getInstance().checkCaptcha(new ResultListener<Boolean>() {
                @Override
                public void onSuccess(Boolean success) {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
            ApiClient.getInstance().loginWithPassword(userName.getText().toString(), password.getText().toString(), userAPIListener);
        } else {
            closeLoader();
        }
    }


    /**
     * Asks the server whether the "login" action needs a Geetest challenge before the credentials
     * are sent.
     */
    private void checkGt() {

        ApiFactory.getInstance().getUserApi().checkGeetest("login", new ResultListener<CheckGtEntity>() {
            @Override
            public void onSuccess(CheckGtEntity checkGtEntity) {
                showLoader();
                // A value of "1" rebuilds the captcha URLs and loads the challenge off the main
                // thread. Any other value logs in straight away, with empty extra arguments.
                if (checkGtEntity.getNeedGeetest().equals("1")) {
                    initCaptcha();
                    new LoginTask(LoginActivity.this,captcha).execute();
                } else {
                    ApiFactory.getInstance().getUserApi().login(String.valueOf(userName.getText()), String.valueOf(password.getText()), "", "", "", userAPIListener);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logInfo(e.toString());
            }
        });
    }

    /**
     * Loads the captcha challenge on a background thread, then builds and shows GtDialog on the UI
     * thread once it is ready.
     */
    class LoginTask extends AsyncTask<Void, Void, Boolean> {

        private Context context;
        private GeetestChallenge captcha;

        public LoginTask(Context context, GeetestChallenge captcha) {
            this.context = context;
            this.captcha = captcha;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return captcha.loadChallenge();
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Closes the loader shown in checkGt, whether or not the challenge loaded.
            closeLoader();
            if (success) {
                dialog = new GtDialog(context, captcha.getGt(), captcha.getChallenge(), true);
                dialog.setGtListener(new GtDialog.GtListener() {
                    @Override
                    public void gtResult(boolean success, String result) {
                        try {
                            if (success) {
                                // The dialog result is JSON. Its geetest_challenge,
                                // geetest_validate and geetest_seccode values go with the
                                // credentials to loginWithGeetest. A parse failure is caught and
                                // the dialog is dismissed.
                                JSONObject jsonObject = new JSONObject(result);
                                ApiClient.getInstance().loginWithGeetest(userName.getText().toString(), password.getText().toString(), jsonObject.getString("geetest_challenge"), jsonObject.getString("geetest_validate"), jsonObject.getString("geetest_seccode"), userAPIListener);
                            }
                        } catch (Exception e) {
                            dialog.dismiss();
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void closeGt() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                showToast("网络异常");
            }
        }
    }

    /**
     * Builds the challenge URL from the username currently typed in the field and sets the
     * validate URL through setToken.
     */
    final void initCaptcha() {
        captcha.setUrl(NetworkConfig.getServerUrl() + "/mobile/settings/loginCaptchaGeetest.html?username=" + userName.getText());
        captcha.setToken(NetworkConfig.getServerUrl() + "/mobile/settings/loginValidateGeetest.html");

    }

    /**
     * Used by the password, captcha and social logins. On success it stores the logged-in flag,
     * broadcasts the dialog action and closes the loader. It then hands the user to UserSession
     * before connecting the chat service, and finishes the screen. Errors go to onToastError.
     */
    ResultListener<UserEntity> userAPIListener = new ResultListener<UserEntity>() {

        @Override
        public void onSuccess(UserEntity userEntity) {
            PrefsUtils.saveBoolean(LoginActivity.this, "ACTION_LOGINED", true);
            sendBroadcast(new Intent("ACTION_LOGINED_DIALOG"));
            showToast("登录成功");
            closeLoader();
            UserSession.getInstance().login(userEntity);
            ChatServiceProxy.getInstance().connect();
            finish();
        }

        @Override
        public void onError(Throwable e) {
            onToastError(e);
        }
    };
}
