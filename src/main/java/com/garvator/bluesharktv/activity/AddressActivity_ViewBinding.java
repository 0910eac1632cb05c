/*
 * Binds AddressActivity's four edit fields, its QQ row and the submit and cancel buttons to the
 * layout. Both buttons are routed to the one onClick method, which tells them apart by view id.
 * Every lookup here is required, so a missing id makes the constructor throw. unbind clears the
 * fields and detaches both listeners.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;
import com.garvator.bluesharktv.view.ClearEditText;

public class AddressActivity_ViewBinding<T extends AddressActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public AddressActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'editText1'", ClearEditText.class);
        target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", ClearEditText.class);
        target.editText4 = Utils.findRequiredViewAsType(source, R.id.editText4, "field 'editText4'", ClearEditText.class);
        target.editText3 = Utils.findRequiredViewAsType(source, R.id.editText3, "field 'editText3'", ClearEditText.class);
        target.qqLayout = Utils.findRequiredViewAsType(source, R.id.qqLayout, "field 'qqLayout'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        submitView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap on submit calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same local variable is reused for the cancel button; the submit view was already
        // saved in submitView.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Button views are kept so unbind can remove their listeners.
     */
    private View submitView;

    private View cancelView;

    @Override
    public void unbind() {
        // The target is copied before super.unbind so the fields can still be cleared after the
        // parent has run.
        T target = this.target;
        super.unbind();
        target.editText1 = null;
        target.editText2 = null;
        target.editText4 = null;
        target.editText3 = null;
        target.qqLayout = null;

        // Each listener is removed before the stored view is dropped, so the buttons no longer
        // call into the activity.
        submitView.setOnClickListener(null);
        submitView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
