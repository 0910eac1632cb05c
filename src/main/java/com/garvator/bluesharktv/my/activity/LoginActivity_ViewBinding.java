/*
 * Binds the login screen's views to the activity and sends every tap on six views to the
 * activity's single onClick(View). The constructor first looks up the two text fields as optional,
 * then looks up each clickable view as required and wraps it in a debouncing listener. Four of
 * those six views are also stored on the activity. unbind() undoes all of it: it clears the
 * activity's view fields and then detaches each listener through the private references kept here.
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;
import com.garvator.bluesharktv.view.ClearEditText;

/**
 * 登录
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Each of these six fields holds a view whose click listener the constructor set; they are
     * kept only so unbind() can detach those listeners.
     */
    private View weiboView;
    private View wechatView;
    private View loginView;
    private View rightTextView;
    private View forgetPwdView;
    private View qqView;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // An optional lookup leaves userName and password null when the layout lacks the id, so
        // code in the activity must check them for null before use.
        target.userName = Utils.findOptionalViewAsType(source, R.id.etUsername, "field 'userName'", ClearEditText.class);
        target.password = Utils.findOptionalViewAsType(source, R.id.etPassword, "field 'password'", ClearEditText.class);

        View view;
        // A required lookup throws when the id is absent. The same view is then cast into ivWeibo,
        // so that field and the click handler share one view object.
        view = Utils.findRequiredView(source, R.id.iv_login_weibo, "method 'onClick'");
        target.ivWeibo = Utils.castView(view, R.id.iv_login_weibo, "field 'ivWeibo'", ImageView.class);
        weiboView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables them, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'onClick'");
        target.ivWechat = Utils.castView(view, R.id.iv_login_wechat, "field 'ivWechat'", ImageView.class);
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // These last four views get no activity field, only a listener, so onClick has to tell
        // them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rightText, "method 'onClick'");
        rightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_login_forgetpwd, "method 'onClick'");
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onClick'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the fields below can still be
        // cleared if the base call drops its own reference.
        T target = this.target;

        super.unbind();
        target.userName = null;
        target.password = null;
        target.ivWeibo = null;
        target.ivWechat = null;

        // Detaching the listener releases the anonymous class, which captures the target, so the
        // view no longer keeps the activity reachable.
        weiboView.setOnClickListener(null);
        weiboView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        rightTextView.setOnClickListener(null);
        rightTextView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        qqView.setOnClickListener(null);
        qqView = null;
    }
}
