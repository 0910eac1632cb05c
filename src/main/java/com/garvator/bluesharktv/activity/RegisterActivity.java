/*
 * Drives the sign-up screen, where a user registers with phone number, SMS code, password and
 * nickname, or signs in through a social platform instead. Requesting a code checks the phone
 * number, then RegisterTask loads a Geetest challenge off the main thread, shows it in a GtDialog,
 * and passes the solved challenge fields to MyApi.sendSms, which starts the countdown on the code
 * button. Registering validates the fields through CheckController, then calls MyApi.register. A
 * successful registration or social login fills UserSession, connects the chat service, sets
 * preference flags, and closes both the login activity and this one.
 */
package com.garvator.bluesharktv.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.controller.CheckController;
import com.garvator.bluesharktv.entity.MyEntity;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.message.chat.list.ChatServiceProxy;
import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.navigation.CountDownButton;
import com.garvator.bluesharktv.navigation.PhoneUtils;
import com.garvator.bluesharktv.navigation.geetest.GeetestChallenge;
import com.garvator.bluesharktv.player.Analytics;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.socialize.ShareHandler;
import com.garvator.bluesharktv.socialize.ShareManager;
import com.garvator.bluesharktv.socialize.entity.ResultEntity;
import com.garvator.bluesharktv.view.ClearEditText;
import com.garvator.bluesharktv.view.dialog.GtDialog;

import org.json.JSONObject;

/**
 * Class:注册
 *
 */
public class RegisterActivity extends BaseActivity {

    @Nullable
    @BindView(R.id.et_register_phone)
    EditText etPhone;
    @Nullable
    @BindView(R.id.et_register_pwd)
    ClearEditText etPwd;
    @Nullable
    @BindView(R.id.et_register_nickname)
    ClearEditText etNickname;
    @Nullable
    @BindView(R.id.tv_register_getcode)
    TextView tvGetcode;
    @Nullable
    @BindView(R.id.et_register_verifycode)
    EditText etVerifycode;
    @Nullable
    @BindView(R.id.tv_register_protocol)
    TextView tvProtocol;
    @Nullable
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @Nullable
    @BindView(R.id.cb_register_protocol)
    CheckBox cbProtocol;

    /**
     * Validation helper: checkRegister must run on the four fields before isOk is read, since isOk
     * reports the result of the most recent check.
     */
    private CheckController checkController;

    private Context context;
    /**
     * Drives the countdown shown on tvGetcode after an SMS is sent; built in initData, so it is
     * null before initData runs.
     */
    protected CountDownButton countUtil;
    /**
     * Built once with the challenge and validation endpoints and shared with each RegisterTask,
     * which loads the gt and challenge values into this same object.
     */
    private GeetestChallenge captcha = new GeetestChallenge(NetworkConfig.getServerUrl()
            + "/mobile/settings/captchaGeetest.html?telphone=13800000000",
            NetworkConfig.getServerUrl() + "/mobile/settings/validateGeetest.html");
    /**
     * Holds the dialog for the current challenge so that the listeners set in onPostExecute can
     * dismiss it.
     */
    GtDialog dialog;

    @Override
    protected int getContentView() {

        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("注册");
        if (tvProtocol != null) {
            // The text is built from two coloured font spans, a grey lead-in and a blue agreement
            // title; tapping the whole TextView opens ProtocolActivity through onClick.
            Spanned sp = Html.fromHtml("<font color=\"#8d979e\">"
                    + "已阅读并同意蓝鲨直播 " + "</font>" + "<font color=\"#2BA1F1\">"
                    + "《用户注册协议》" + "</font>") ;
            tvProtocol.setText(sp);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        context = this;
        checkController = new CheckController(this);
        // The countdown works on tvGetcode; when it ends, the finish listener enables the button
        // again so a new code can be requested.
        countUtil = new CountDownButton(RegisterActivity.this,tvGetcode);
        countUtil.setOnFinishListener(new CountDownButton.OnFinishListener() {

            @Override
            public void finish() {
                tvGetcode.setEnabled(true);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Limits the phone field to a weighted length of 24, as worked out by getStrLength.
        etPhone.addTextChangedListener(new MaxLenWatcher());
        cbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The register button takes taps only while the agreement box is checked; the
                // background swap shows the user whether it is active.
                if(isChecked){
                    tvRegister.setClickable(true);
                    tvRegister.setBackgroundResource(R.drawable.bule_comm_selector);
                }else{
                    tvRegister.setClickable(false);
                    tvRegister.setBackgroundResource(R.drawable.comm_cancel_normal);
                }
            }
        });
    }

    @OnClick({R.id.iv_login_wechat,
            R.id.iv_login_qq,R.id.iv_login_weibo,R.id.tv_register_getcode,R.id.tv_register,R.id.tv_register_protocol})
    protected void onClick(View v) {
        // Social buttons map to the type codes passed to ShareManager: WeChat is 1, Weibo is 2 and
        // QQ is 0.
        switch (v.getId()) {
            case R.id.iv_login_wechat://微信
                doSocializeLogin(1);
                break;
            case R.id.iv_login_weibo://微博
                doSocializeLogin(2);
                break;
            case R.id.iv_login_qq://QQ
                doSocializeLogin(0);
                break;
            case R.id.tv_register_getcode://获取验证码
                getCode();
                break;
            case R.id.tv_register://注册
                register();
                break;
            case R.id.tv_register_protocol://协议
                next(ProtocolActivity.class);
                break;
        }

    }

    private void register() {
        // Checks phone, code, password and nickname together; when a check fails nothing is sent
        // and CheckController decides what the user sees.
        checkController.checkRegister(etPhone, etVerifycode, etPwd, etNickname);
        if(checkController.isOk()){
            MyApi.register(etPhone.getText().toString(), etVerifycode.getText().toString(), etPwd.getText().toString(), etNickname.getText().toString(), new ResultCallback<UserEntity>() {
                @Override
                public void onSuccess(UserEntity userEntity, int code) {
                    showToast("注册成功");
                    // The session is filled first and the chat connection opened next; after that
                    // the registration is tracked and both flags are saved before the screens
                    // close.
                    UserSession.getInstance().login(userEntity);
                    ChatServiceProxy.getInstance().connect();
                    Analytics.getInstance().trackRegister(userEntity);
                    PrefsUtils.saveBoolean(RegisterActivity.this,"ACTION_REGISTERED",true);
                    PrefsUtils.saveBoolean(RegisterActivity.this,"ACTION_LOGINED",true);
                    // Closes the login screen below this one as well, so the user lands back past
                    // both of them.
                    BlueSharkApplication.getInstance().finishLoginActivity();
                    finish();
                }

                @Override
                public void onFail(RequestError error, int code) {
                    // The request error is shown as a toast, the form keeps its input, and the
                    // user can try again.
                    showToast(error.toString());
                }
            });
        }
    }
    private void getCode() {
        // An empty or badly formed number stops here before any network call; only a number that
        // PhoneUtils accepts starts a captcha load.
        if(TextUtils.isEmpty(etPhone.getText())){
            showToast("手机号不能为空");
        }else if(!PhoneUtils.isValidPhone(etPhone.getText().toString())){
            showToast("无效手机号");
        }else{
            initCaptcha();
            // Stops repeat taps while the challenge loads; the cancel handler, gtResult and the
            // failure branch in onPostExecute each make the button clickable again.
            tvGetcode.setClickable(false);
            RegisterTask task = new RegisterTask(RegisterActivity.this, captcha);
            task.execute();
        }
    }

    /**
     * QQ、微信、微博登录
     *
     * @param type
     */
    public void doSocializeLogin(int type) {
        // The flag records that the loader is up so that onResume can close it if the user comes
        // back from the social app with no callback.
        showLoader();
        isLoaderShow = true;
        ShareManager.getInstance()
                .createHandler(type, this)
                .setLoginListener(new ShareHandler.LoginListener() {
                    @Override
                    public void onLoginCompleted(ResultEntity result) {
                        // The platform result is exchanged for an account of this app, and
                        // userAPIListener handles the reply.
                        ApiClient.getInstance().login(result, userAPIListener);
                    }

                    @Override
                    public void onLoginCancel() {
                        closeLoader();
                        isLoaderShow = false;
                    }
                });
    }

    /**
     * Handles social-login success: it sets the login flag, broadcasts ACTION_LOGINED_DIALOG,
     * fills the session, connects chat and closes the login screens.
     */
    ResultListener<UserEntity> userAPIListener = new ResultListener<UserEntity>() {
        @Override
        public void onSuccess(UserEntity result) {
            PrefsUtils.saveBoolean(RegisterActivity.this,"ACTION_LOGINED",true);
            sendBroadcast(new Intent("ACTION_LOGINED_DIALOG"));
            showToast("登录成功");
            closeLoader();
            UserSession.getInstance().login(result);
            ChatServiceProxy.getInstance().connect();
            BlueSharkApplication.getInstance().finishLoginActivity();
            finish();
        }

        @Override
        public void onError(Throwable e) {
            onToastError(e);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to ShareManager first so that the handler created in doSocializeLogin
        // gets the platform's answer before the base class sees it.
        ShareManager.getInstance().handleActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the same challenge URL again, and gives setToken the validation endpoint, before every
     * challenge load.
     */
    private void initCaptcha() {
        captcha.setUrl(NetworkConfig.getServerUrl() + "/mobile/settings/captchaGeetest.html?telphone=13800000000");
        captcha.setToken(NetworkConfig.getServerUrl() + "/mobile/settings/validateGeetest.html");
    }

    /**
     * Loads a Geetest challenge in the background, then shows the puzzle dialog on the main thread
     * and sends the SMS request once it is solved.
     */
    class RegisterTask extends AsyncTask<Void, Void, Boolean>{

        private GeetestChallenge captcha;
        private Context context;
        public RegisterTask(Context context, GeetestChallenge captcha){
            this.context = context;
            this.captcha = captcha;
        }
        @Override
        protected Boolean doInBackground(Void... params) {
            // A network call that blocks, so it runs here and not on the UI thread; it returns
            // whether the gt and challenge values were loaded.
            return captcha.loadChallenge();
        }
        @Override
        protected void onPostExecute(Boolean result) {
            closeLoader();
            // The dialog is only built when loading succeeded, because it needs the gt and
            // challenge values now stored in captcha.
            if(result){
                dialog = new GtDialog(context, captcha.getGt(), captcha.getChallenge(), true);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        tvGetcode.setClickable(true);
                    }
                });
                dialog.setGtListener(new GtDialog.GtListener() {

                    @Override
                    public void gtResult(boolean success, String result) {
                    // The button is enabled again whatever the outcome, so the user can retry
                    // after a failed puzzle.
                    tvGetcode.setClickable(true);
                        if (success) {
                            try {
                                // 得到 validate验证码
                                JSONObject res_json = new JSONObject(result);
                                // The dialog result is JSON; its geetest_challenge,
                                // geetest_validate and geetest_seccode fields go with the phone
                                // number to the server, which checks the puzzle before sending the
                                // SMS.
                                MyApi.sendSms(etPhone.getText().toString(), res_json.getString("geetest_challenge"), res_json.getString("geetest_validate"), res_json.getString("geetest_seccode"), new ResultCallback() {
                                    @Override
                                    public void onSuccess(Object o, int code) {
                                        showToast("发送验证码成功");
                                        countUtil.startCountDown();
                                    }

                                    @Override
                                    public void onFail(RequestError error, int code) {
                                        showToast(error.toString());
                                    }
                                });

                            } catch (Exception e) {
                                dialog.dismiss();
                                e.printStackTrace();
                            }
                        }
                        // Runs for both success and failure, right after the SMS request is
                        // queued, without waiting for its reply.
                        dialog.dismiss();
                    }

                    @Override
                    public void closeGt() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }else{
                // The challenge could not be loaded, so the button is freed and a network error
                // toast is shown.
                tvGetcode.setClickable(true);
                showToast("网络异常");
            }
        }

    }
    /**
     * Sums the weight of each character. For example, "ab" followed by one character matched below
     * gives 1 + 1 + 2 = 4.
     */
    private int getStrLength(String value) {
        int valueLength = 0;
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            // Chinese characters count as two
            if (temp.matches("[\u4e00-\u9fa5]")) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a loader that doSocializeLogin left open when the user comes back without a login
        // callback, such as after leaving the social app.
        if(isLoaderShow){
            closeLoader();
            isLoaderShow = false;
        }
    }
    /**
     * Set by doSocializeLogin and cleared on cancel or in onResume.
     */
    boolean isLoaderShow;

    /**
     * Trims the phone field whenever its weighted length goes over 24.
     */
    class MaxLenWatcher implements TextWatcher {
        private CharSequence temp;
        private int editStart, editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int len = getStrLength(s.toString());
            // Each deletion changes the Editable, so afterTextChanged runs again and keeps
            // trimming the last character. For example, 26 one-weight characters lose two
            // characters and stop at 24.
            if (len > 24) {
                s.delete(s.length() - 1, s.length());
            }
        }

    }

    private ResultListener<MyEntity> myListener = new ResultListener<MyEntity>() {
        @Override
        public void onError(Throwable e) {
            Logger.logInfo("myListener:"+e);
        }

        @Override
        public void onSuccess(MyEntity result) {

        }
    };

    private ResultListener<UserEntity> loginListener = new ResultListener<UserEntity>() {
        @Override
        public void onSuccess(UserEntity result) {
            closeLoader();
            PrefsUtils.saveBoolean(RegisterActivity.this,"ACTION_LOGINED",true);
            sendBroadcast(new Intent("ACTION_FIRST_IMEI"));
            UserSession.getInstance().login(result);
            BlueSharkApplication.getInstance().finishLoginActivity();
            finish();
        }

        @Override
        public void onError(Throwable e) {
closeLoader();
            onToastError(e);
        }
    };


    private ResultListener<UserEntity> registerListener= new ResultListener<UserEntity>() {
        @Override
        public void onSuccess(UserEntity result) {
            closeLoader();
            UserSession.getInstance().login(result);
            ChatServiceProxy.getInstance().connect();
            Analytics.getInstance().trackRegister(result);
            PrefsUtils.saveBoolean(RegisterActivity.this,"ACTION_REGISTERED",true);
            PrefsUtils.saveBoolean(RegisterActivity.this,"ACTION_LOGINED",true);
            sendBroadcast(new Intent("ACTION_FIRST_IMEI"));
            BlueSharkApplication.getInstance().finishLoginActivity();
            finish();
        }

        @Override
        public void onError(Throwable e) {
            closeLoader();
            onToastError(e);
        }
    };
}
