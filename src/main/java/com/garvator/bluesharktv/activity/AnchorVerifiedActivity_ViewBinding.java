/*
 * Adds AnchorVerifiedActivity's info text and download row, both as optional views, on top of the
 * fields its parent binding sets. The download button is required, and a missing button makes the
 * constructor throw. Clicks on it are debounced and passed to onClick. unbind lets the parent
 * release its fields first, then clears these two and removes the listener.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseVerifyActivity_ViewBinding;

public class AnchorVerifiedActivity_ViewBinding<T extends AnchorVerifiedActivity> extends BaseVerifyActivity_ViewBinding<T> {
    @UiThread
    public AnchorVerifiedActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.tv_info = Utils.findOptionalViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.rl_downloadinfo = Utils.findOptionalViewAsType(source, R.id.rl_downloadinfo, "field 'rl_downloadinfo'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_download, "method 'onClick'");
        // The button is kept so unbind can detach the same view's listener.
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    private View downloadView;

    @Override
    public void unbind() {
        // The target is copied before super.unbind so its fields can still be cleared afterwards.
        T target = this.target;
        super.unbind();
        target.tv_info = null;
        target.rl_downloadinfo = null;

        // Removing the listener stops the button from calling into the activity once it is
        // unbound.
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
