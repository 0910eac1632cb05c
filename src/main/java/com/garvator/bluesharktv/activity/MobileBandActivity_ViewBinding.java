/*
 * Binds the phone-binding screen. The two inputs are looked up optionally and may stay null. The
 * code button is required, stored in a field and wired for clicks, while the register button is
 * required but only wired. Both buttons route to the single onClick, which branches by id, and
 * unbind clears the three fields and both listeners.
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

public class MobileBandActivity_ViewBinding<T extends MobileBandActivity> extends BaseActivity_ViewBinding<T> {
    private View codeButtonView;
    private View registerView;
    @UiThread
    public MobileBandActivity_ViewBinding(final T target, View source) {
        super(target, source);
        // The optional lookups leave these fields null if the ids are absent from the layout.
        target.username = Utils.findOptionalViewAsType(source, R.id.username, "field 'username'", EditText.class);
        target.code = Utils.findOptionalViewAsType(source, R.id.code, "field 'code'", EditText.class);
        // One lookup serves both the codeButton field and its click listener.
        View codeButtonView = Utils.findRequiredView(source, R.id.codeButton, "method 'onClick'");
        target.codeButton = Utils.castView(codeButtonView, R.id.codeButton, "field 'codeButton'", Button.class);
        this.codeButtonView = codeButtonView;
        codeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Register has no field, only a listener, so this binder holds the sole reference that
        // unbind needs.
        View registerView = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
        this.registerView = registerView;
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the target's fields can still be cleared afterward.
        MobileBandActivity target = (MobileBandActivity) this.target;
        super.unbind();
        target.username = null;
        target.code = null;
        target.codeButton = null;
        codeButtonView.setOnClickListener(null);
        codeButtonView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
