/*
 * Connects AuthDialog's fields and its click method to the layout's views when ButterKnife.bind is
 * called on the dialog, and unbind reverses it. The title, phone label, phone input and code input
 * are optional and may stay null. The code, confirm and close buttons are required, and each one
 * forwards debounced clicks to onClick.
 */
package com.garvator.bluesharktv.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class AuthDialog_ViewBinding<T extends AuthDialog> implements Unbinder {

    protected T target;
    private View btnCodeView, tvConfirmView, tvCloseView;

    @UiThread
    public AuthDialog_ViewBinding(final T target, View source) {
        this.target = target;
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTelphone = Utils.findOptionalViewAsType(source, R.id.tv_auth_telphone, "field 'tvTelphone'", TextView.class);
        target.etTelphone = Utils.findOptionalViewAsType(source, R.id.et_auth_telphone, "field 'etTelphone'", EditText.class);

        View view;

        // Each required button is found, cast to its field's type and kept in a field of this
        // class, because unbind clears its listener after the target's fields are nulled.
        view = Utils.findRequiredView(source, R.id.btn_code, "method 'onClick'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
        btnCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // This lookup sits between the buttons, but the order has no effect because each lookup
        // reads the same source view.
        target.etCode = Utils.findOptionalViewAsType(source, R.id.et_auth_code, "field 'etCode'", EditText.class);

        view = Utils.findRequiredView(source, R.id.tv_auth_confirm, "method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_auth_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView= view;
        // The shared debouncer ignores a click until the main thread re-enables clicks, so quick
        // taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_auth_close, "method 'onClick'");
        target.tvClose = Utils.castView(view, R.id.tv_auth_close, "field 'tvClose'", TextView.class);
        tvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, since target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvTelphone = null;
        target.etTelphone = null;
        target.btnCode = null;
        target.etCode = null;
        target.tvConfirm = null;
        target.tvClose = null;

        // The listeners are removed so the buttons no longer reference the dialog through the
        // anonymous listener classes.
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        tvCloseView.setOnClickListener(null);
        tvCloseView = null;

        this.target = null;
    }

}
