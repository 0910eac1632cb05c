/*
 * Binds the reset-password layout's views into a ResetPasswdActivity and undoes that binding in
 * unbind(). Text inputs are looked up optionally and may stay null. The code button and the
 * register view are required, and each gets a debouncing listener that calls activity.onClick.
 * unbind() clears the activity's fields and detaches both listeners, so it must run once, after
 * the constructor.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;
import com.garvator.bluesharktv.view.ClearEditText;

public class ResetPasswdActivity_ViewBinding<T extends ResetPasswdActivity> extends BaseActivity_ViewBinding<T> {
    private View codeButtonClickView;
    private View registerClickView;

    @UiThread
    public ResetPasswdActivity_ViewBinding(final T activity, View view) {
        super(activity, view);

        // A missing id leaves these fields null rather than failing, which matches the @Nullable
        // fields on the activity.
        activity.username = Utils.findOptionalViewAsType(view, R.id.username, "field 'username'", ClearEditText.class);
        activity.password = Utils.findOptionalViewAsType(view, R.id.password, "field 'password'", ClearEditText.class);
        activity.code = Utils.findOptionalViewAsType(view, R.id.code, "field 'code'", EditText.class);
        View view1;
        view1 = Utils.findRequiredView(view, R.id.codeButton, "method 'onClick'");
        activity.codeButton = Utils.castView(view1, R.id.codeButton, "field 'codeButton'", Button.class);
        codeButtonClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        activity.password_confirm = Utils.findOptionalViewAsType(view, R.id.password_confirm, "field 'password_confirm'", ClearEditText.class);
        // The register view is required only for its click listener. The activity reaches it
        // through findViewById instead of a field.
        view1 = Utils.findRequiredView(view, R.id.register, "method 'onClick'");
        registerClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswdActivity target = this.target;
        super.unbind();
        target.username = null;
        target.password = null;
        target.code = null;
        target.codeButton = null;
        target.password_confirm = null;
        // Detaching the listeners drops the references that the anonymous listeners hold from the
        // views back to the activity.
        codeButtonClickView.setOnClickListener(null);
        codeButtonClickView = null;
        registerClickView.setOnClickListener(null);
        registerClickView = null;
    }
}
