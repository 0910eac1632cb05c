/*
 * Shows a phone verification dialog. On creation it either masks the stored user mobile into a
 * label or fetches the number from the user API, then sets up a countdown for the code button and
 * a phone checker. The code button checks the phone and asks the server to send a code, disabling
 * itself while the request runs. Confirm requires a non-empty code and hands resId, the phone and
 * the code to the listener without dismissing. isAuthed, which only the fetch can change, decides
 * whether the typed or the stored phone is used and which status is sent.
 */
package com.garvator.bluesharktv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.util.StringUtils;
import com.garvator.bluesharktv.controller.CheckController;
import com.garvator.bluesharktv.entity.InfoEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.navigation.CountDownButton;
import com.garvator.bluesharktv.navigation.geetest.GeetestChallenge;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.live.LiveToast;

public class AuthDialog extends Dialog {


    @Nullable
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Nullable
    @BindView(R.id.tv_auth_telphone)
    TextView tvTelphone;
    @Nullable
    @BindView(R.id.et_auth_telphone)
    EditText etTelphone;
    @Nullable
    @BindView(R.id.btn_code)
    Button btnCode;
    @Nullable
    @BindView(R.id.et_auth_code)
    EditText etCode;
    @Nullable
    @BindView(R.id.tv_auth_confirm)
    TextView tvConfirm;
    @Nullable
    @BindView(R.id.tv_auth_close)
    TextView tvClose;

    /**
     * Stays true unless the fetch in getPhoneNumber returns an empty number; getCode reads it to
     * choose the phone source and the status.
     */
    boolean isAuthed = true;

    protected CountDownButton countUtil;
    protected CheckController checkController;

    private Context context;
    private OnAuthDialogClickListener listener;
    private GeetestChallenge captcha = new GeetestChallenge(NetworkConfig.getServerUrl() + "/mobile/settings/captchaIdentity.html", NetworkConfig.getServerUrl() + "/mobile/settings/validateIdentity.html");

    public AuthDialog(Context context) {
        super(context, R.style.AuthDialogStyle);
        this.context = context;
    }

    /**
     * Only the three-argument constructor sets it; otherwise it stays 0, and it is passed back
     * unchanged to onConfirm.
     */
    public int resId;

    public AuthDialog(Context context, int resId, OnAuthDialogClickListener listener) {
        super(context, R.style.AuthDialogStyle);
        this.context = context;
        this.resId = resId;
        this.listener = listener;
    }

    public AuthDialog(Context context, OnAuthDialogClickListener listener) {
        super(context, R.style.AuthDialogStyle);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auth);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // With no stored mobile, the label and input visibility are decided later, when the fetch
        // replies.
        if(StringUtils.isEmpty(UserSession.getInstance().getUser().getMobile())){
            getPhoneNumber();
        } else {
            String phone = UserSession.getInstance().getUser().getMobile();
            // Masking keeps the first three and last three digits, so 12345678901 becomes
            // 123*****901; any other length leaves the label as laid out.
            if (phone.length() == 11) {
                tvTelphone.setText("手机号：" + phone.substring(0, 3) + "*****" + phone.substring(8));
            }

        }
        // The countdown is built after binding because it needs the bound btnCode.
        countUtil = new CountDownButton(getContext(), btnCode);
        checkController = new CheckController(context);
    }

    @OnClick({R.id.tv_auth_confirm, R.id.tv_auth_close, R.id.btn_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_auth_confirm: // 确认认证
                String code = String.valueOf(etCode.getText());
                if (TextUtils.isEmpty(code)) {
                    LiveToast.show("验证码不能为空");
                    return;
                }
                String phone = "";
                // Makes the same source choice as getCode but keys it on the session mobile. The
                // fetch writes its result into the session, so an empty fetched number also leads
                // to the typed input.
                if (TextUtils.isEmpty(UserSession.getInstance().getUser().getMobile())) {
                    phone = String.valueOf(etTelphone.getText());
                } else {
                    phone = UserSession.getInstance().getUser().getMobile();
                }
                if (listener != null) {
                    listener.onConfirm(resId, phone, code);
                }
                break;
            case R.id.tv_auth_close:
                dismiss();
                break;
            case R.id.btn_code: // 获取验证码
                getCode();
                break;
        }
    }

    private void initCaptcha() {
        String sessionToken = ApiFactory.getInstance().getConfig().getToken();
        captcha.setUrl(NetworkConfig.getServerUrl() + "/mobile/settings/captchaIdentity.html?token=" + sessionToken);
    }

    private void getPhoneNumber() {
        ApiFactory.getInstance().getUserApi().fetchPhoneNumber(new ResultListener<InfoEntity>() {
            @Override
            public void onSuccess(InfoEntity entity) {
                // The fetched number is written to the session before any check, so later reads of
                // the mobile see it even when it is empty.
                UserSession.getInstance().getUser().setMobile(entity.getTelphone());
                if (TextUtils.isEmpty(entity.getTelphone())) {
                    etTelphone.setVisibility(View.VISIBLE);
                    tvTelphone.setVisibility(View.GONE);
                    isAuthed = false;
                } else {
                    etTelphone.setVisibility(View.GONE);
                    tvTelphone.setVisibility(View.VISIBLE);
                    String mobile = entity.getTelphone();
                    // Applies the same three-and-three masking as initView to the fetched number.
                    tvTelphone.setText("手机号：" + mobile.substring(0, 3) + "*****" + mobile.substring(8));
                }
            }

            @Override
            public void onError(Throwable ex) {
                LiveToast.show(ex.toString());
            }
        });
    }

    public void getCode() {
        String phone;
        if (isAuthed) {
            phone = UserSession.getInstance().getUser().getMobile();
        } else {
            phone = etTelphone.getText().toString();
        }
        // Status 1 goes with a number taken from the account and 0 with one typed by the user.
        int status = 0;
        if(isAuthed){
            status = 1;
        } else {
            status = 0;
        }
        checkController.checkPhone(phone);
        // The request is sent only when the checker reports ok after checkPhone has looked at this
        // number.
        if (checkController.isOk()) {
            // The button is disabled before the request so that repeated taps cannot send again.
            // Only the error path re-enables it here; on success the button is handed to the
            // countdown.
            btnCode.setEnabled(false);
            ApiFactory.getInstance().getUserApi().sendCaptchaCode(phone, status, new ResultListener<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    countUtil.startCountDown();
                }

                @Override
                public void onError(Throwable error) {
                    btnCode.setEnabled(true);
                }

            });
        }
    }

    /**
     * A String argument selects this overload over Dialog's CharSequence one, and tvTitle exists
     * only after onCreate has bound the views.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public interface OnAuthDialogClickListener {
        void onConfirm(int resId, String phone, String code);
    }

}
