/*
 * Lets a user reset a forgotten password in two steps: first request a verification code for the
 * entered username, then submit the username, code and new password. Both buttons route through
 * onClick, which validates input with a CheckController and reads the verdict through isOk() right
 * after each check. The code request disables its button until the call fails or a countdown takes
 * over. The final submit is throttled by the time of the previous submit, kept in regNow.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.controller.CheckController;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.player.EditorActionBinder;
import com.garvator.bluesharktv.util.CountdownUtil;
import com.garvator.bluesharktv.view.ClearEditText;

public class ResetPasswdActivity extends BaseActivity {

    @Nullable
    @BindView(R.id.username)
    protected ClearEditText username;

    @Nullable
    @BindView(R.id.password)
    protected ClearEditText password;

    @Nullable
    @BindView(R.id.password_confirm)
    protected ClearEditText password_confirm;

    @Nullable
    @BindView(R.id.code)
    protected EditText code;

    @Nullable
    @BindView(R.id.codeButton)
    protected Button codeButton;


    private CheckController checkController;
    protected CountdownUtil countUtil;
    /**
     * Sent with every code request; it is 0 until initData sets it to 1.
     */
    private int type = 0;
    /**
     * Time in milliseconds of the last submitted reset. Starting at 0 makes the first submit
     * always pass the two-second check.
     */
    protected long regNow = 0;

    /**
     * Callback for resetPassword. On success it hides the loader shown in doComplete, shows a
     * toast and closes the screen.
     */
    private ResultListener<Boolean> resetPasswdListener = new ResultListener<Boolean>() {
        @Override
        public void onError(Throwable e) {
            onToastError(e);
        }

        @Override
        public void onSuccess(Boolean aBoolean) {
            closeLoader();
            showToast(R.string.resetpasswd_success);
            finish();
        }
    };


    @Override
    protected int getContentView() {
        return R.layout.activity_resetpasswd;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("忘记密码");
        checkController = new CheckController(this);
        countUtil = new CountdownUtil(this, codeButton);
        type = 1;
    }
    @Override
    protected void initListener() {
        super.initListener();
        new EditorActionBinder().bindClickOnDone(password_confirm, findViewById(R.id.register));
    }

    @OnClick({R.id.codeButton, R.id.register})
    protected void onClick(View view) {
        int id = view.getId();
        if (id == R.id.codeButton) {
            checkController.checkRegister(username, password, code, false);
            if (checkController.isOk()) {
                // Disabled once the input passes so repeated taps can't start more sends. The
                // onError callback below turns it back on.
                codeButton.setEnabled(false);
                ApiClient.getInstance().sendVerifyCode(username.getText().toString(), type, new ResultListener<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        codeButton.setEnabled(true);
                        onToastError(e);
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // On success nothing here re-enables the button; the countdown utility
                        // built around codeButton in initData takes over from this point.
                        countUtil.start();
                        showToast(R.string.resetpasswd_code_tip);
                    }
                });
            }
        } else if (id == R.id.register) {
            doComplete();
        }
    }


    private void doComplete() {
        checkController.checkResetPasswd(username, password, password_confirm, code, true);
        if (checkController.isOk()) {
            long nowTime = System.currentTimeMillis();
            // Ignore repeated submits within two seconds
            if (nowTime - regNow > 2000) {
                showLoader();
                ApiClient.getInstance().resetPassword(username.getText().toString().trim(), code.getText().toString()
                        .trim(), password.getText().toString().trim(), resetPasswdListener);
                // The stamp is taken after the request is issued, so the two-second window starts
                // from this submit rather than from the time measured before the check.
                regNow = System.currentTimeMillis();
            }
        }
    }

}
