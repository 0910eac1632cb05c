/*
 * Wires LoginActivity's views after the base binding: each id is looked up as optional, the two
 * text fields and two social icons are stored into fields, and six clickable views get a
 * debouncing listener that forwards to target.onClick. A missing view is skipped without error,
 * both for the field and for its listener. unbind nulls only the four stored fields.
 */
package com.garvator.bluesharktv.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findOptionalView returns null instead of throwing when the id is absent, and castView
        // then assigns that null to the field.
        view = finder.findOptionalView(source, R.id.userName, null);
        target.userName = finder.castView(view, R.id.userName, "field 'userName'");
        view = finder.findOptionalView(source, R.id.loginPassword, null);
        target.password = finder.castView(view, R.id.loginPassword, "field 'password'");
        view = finder.findOptionalView(source, R.id.iv_weibo, null);
        target.ivWeibo = finder.castView(view, R.id.iv_weibo, "field 'ivWeibo'");
        // The same view reference is reused to attach the listener; the null check keeps a missing
        // icon from causing a crash.
        if (view != null) {
            // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap doesn't
            // start the same action twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.iv_wechat, null);
        target.ivWechat = finder.castView(view, R.id.iv_wechat, "field 'ivWechat'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        // Login, back, register and QQ only receive click listeners; no field holds them.
        view = finder.findOptionalView(source, R.id.login, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.back, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.register, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.iv_qq, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the stored fields are cleared; click listeners stay attached to their views.
        target.userName = null;
        target.password = null;
        target.ivWeibo = null;
        target.ivWechat = null;
    }
}
