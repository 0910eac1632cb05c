/*
 * Wires the registration screen's views into a RegisterActivity and removes that wiring again. The
 * constructor looks up each view by resource id in the given root view and stores the input fields
 * and some buttons on the activity. It attaches a debouncing click listener to six views, and
 * every one of them forwards to activity.onClick, so that method must branch on the clicked view's
 * id. Each clickable view is also kept in a private field here so that unbind() can detach its
 * listener and clear the activity's fields after the constructor has run.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;
import com.garvator.bluesharktv.view.ClearEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These six views are kept only so unbind() can remove their listeners. The QQ, Weibo and
     * WeChat views are stored here and never on the activity.
     */
    private View tvGetcodeClickView;
    private View tvProtocolClickView;
    private View tvRegisterClickView;
    private View qqLoginClickView;
    private View weiboLoginClickView;
    private View wechatLoginClickView;

    @UiThread
    public RegisterActivity_ViewBinding(final T activity, View view) {
        super(activity, view);

        // This is an optional lookup: when the layout has no view with this id, the field is left
        // null rather than raising an error, so the activity must null-check these fields.
        activity.etPhone = Utils.findOptionalViewAsType(view, R.id.et_register_phone, "field 'etPhone'", EditText.class);
        View view1;
        // This is a required lookup: a missing view throws here, with the description string in
        // the message. castView then throws if the view is not a TextView.
        view1 = Utils.findRequiredView(view, R.id.tv_register_getcode, "method 'onClick'");
        activity.tvGetcode = Utils.castView(view1, R.id.tv_register_getcode, "field 'tvGetcode'", TextView.class);
        tvGetcodeClickView = view1;
        // DebouncingOnClickListener drops further clicks on any bound view until the main thread
        // has handled its pending message, so a quick double tap reaches onClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        activity.etVerifycode = Utils.findOptionalViewAsType(view, R.id.et_register_verifycode, "field 'etVerifycode'", EditText.class);
        activity.etPwd = Utils.findOptionalViewAsType(view, R.id.et_register_pwd, "field 'etPwd'", ClearEditText.class);
        activity.etNickname = Utils.findOptionalViewAsType(view, R.id.et_register_nickname, "field 'etNickname'", ClearEditText.class);
        activity.cbProtocol = Utils.findOptionalViewAsType(view, R.id.cb_register_protocol, "field 'cbProtocol'", CheckBox.class);
        view1 = Utils.findRequiredView(view, R.id.tv_register_protocol, "method 'onClick'");
        activity.tvProtocol = Utils.castView(view1, R.id.tv_register_protocol, "field 'tvProtocol'", TextView.class);
        tvProtocolClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_register, "method 'onClick'");
        activity.tvRegister = Utils.castView(view1, R.id.tv_register, "field 'tvRegister'", TextView.class);
        tvRegisterClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.iv_login_qq, "method 'onClick'");
        qqLoginClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.iv_login_weibo, "method 'onClick'");
        weiboLoginClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.iv_login_wechat, "method 'onClick'");
        wechatLoginClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the fields below are cleared
        // through it whatever the base class does with its own reference.
        RegisterActivity target = this.target;
        super.unbind();
        target.etPhone = null;
        target.tvGetcode = null;
        target.etVerifycode = null;
        target.etPwd = null;
        target.etNickname = null;
        target.cbProtocol = null;
        target.tvProtocol = null;
        target.tvRegister = null;
        // Each listener is removed before its field is nulled. A second unbind() call would reach
        // these null fields and throw NullPointerException.
        tvGetcodeClickView.setOnClickListener(null);
        tvGetcodeClickView = null;
        tvProtocolClickView.setOnClickListener(null);
        tvProtocolClickView = null;
        tvRegisterClickView.setOnClickListener(null);
        tvRegisterClickView = null;
        qqLoginClickView.setOnClickListener(null);
        qqLoginClickView = null;
        weiboLoginClickView.setOnClickListener(null);
        weiboLoginClickView = null;
        wechatLoginClickView.setOnClickListener(null);
        wechatLoginClickView = null;
    }
}
