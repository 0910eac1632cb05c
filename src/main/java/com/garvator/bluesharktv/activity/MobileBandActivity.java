/*
 * Drives a phone-binding screen. The code button validates the number, requests a verification
 * code and starts a countdown on success. The register button validates the number and the code
 * and binds them on the server. It then opens the success screen with the number and returns that
 * number to the caller as a result. checkEdit writes its verdict into ok, which each branch reads
 * right after calling it, so those two steps must stay in that order.
 */
package com.garvator.bluesharktv.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.navigation.ActivityNavigator;
import com.garvator.bluesharktv.navigation.CountDownButton;
import com.garvator.bluesharktv.navigation.PhoneUtils;

public class MobileBandActivity extends BaseActivity {
    /**
     * Phone number input, whose trimmed text is what checkEdit validates.
     */
    @Nullable
    @BindView(R.id.username)
    protected EditText username;
    @Nullable
    @BindView(R.id.code)
    protected EditText code;
    @Nullable
    @BindView(R.id.codeButton)
    protected Button codeButton;
    /**
     * Created in initListener around codeButton, and startCountDown runs only after a code was
     * sent.
     */
    protected CountDownButton countUtil;
    /**
     * Holds the result of the latest checkEdit and is only meaningful directly after that call.
     */
    private boolean ok;

    @Override
    protected int getContentView() {
        return R.layout.activity_mobile_band;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Uses codeButton, so view binding must already have run.
        countUtil = new CountDownButton(this, codeButton);
        countUtil.setOnFinishListener(new CountDownButton.OnFinishListener() {
            @Override
            public void finish() {
                // nothing to do when the countdown ends
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("手机认证");
    }

    @Nullable
    @OnClick({R.id.codeButton, R.id.register})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.codeButton:
                checkEdit(false);
                if (ok) {
                    // Disabled before the request so repeated taps cannot send more codes. An
                    // error re-enables it, while success leaves it disabled here and starts the
                    // countdown.
                    codeButton.setEnabled(false);
                    ApiClient.getInstance().sendVerifyCode(username.getText().toString(), 0, new ResultListener<Boolean>() {
                        @Override
                        public void onError(Throwable throwable) {
                            codeButton.setEnabled(true);
                            onToastError(throwable);
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            countUtil.startCountDown();
                            showToast("发送成功");
                        }
                    });
                }
                break;
            case R.id.register:
                checkEdit(true);
                if (ok) {
                    // The loader shown here is closed in onSuccess.
                    showLoader();
                    ApiClient.getInstance().bindPhone(username.getText().toString().trim(), code.getText().toString().trim(), new ResultListener<Boolean>() {
                        @Override
                        public void onError(Throwable throwable) {
                            onToastError(throwable);
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            closeLoader();
                            showToast("绑定成功");
                            // Starts the success screen with the number. It also sets RESULT_OK
                            // carrying the number under "NICKNAME_PHONENUMBER_TYPE" for the
                            // launching activity, then finishes.
                            ActivityNavigator.startActivityWithTelephone(MobileBandActivity.this, MobileBandSuccessActivity.class,username.getText().toString());
                            Intent intent = new Intent();
                            intent.putExtra("NICKNAME_PHONENUMBER_TYPE", username.getText().toString());
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Checks in order for an empty number, a number PhoneUtils rejects, and, only when isVerity is
     * set, an empty code. The first failure shows its toast and clears ok, so at most one toast
     * appears; for example, a blank number with a blank code shows only the empty-number toast.
     */
    private void checkEdit(boolean isVerity) {
        // Reset to true on every call so an earlier failure does not carry over.
        this.ok = true;
        if (TextUtils.isEmpty(username.getText().toString().trim())) {
            showToast("手机号不能为空");
            this.ok = false;
        } else if (!PhoneUtils.isPhoneNumber(username.getText().toString().trim())) {
            showToast("手机号不正确");
            this.ok = false;
        } else if (isVerity && TextUtils.isEmpty(code.getText().toString().trim())) {
            showToast("不能为空");
            ok = false;
        }
    }
}
