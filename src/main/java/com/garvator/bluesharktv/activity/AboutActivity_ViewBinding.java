/*
 * Connects AboutActivity's two text fields and its long-press handler to the inflated layout, and
 * undoes both in unbind. The text views are looked up as optional, so a field stays null when the
 * layout lacks that id. The icon is required, and a missing icon makes the constructor throw.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding<T extends AboutActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public AboutActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.versionName = Utils.findOptionalViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
        target.appName = Utils.findOptionalViewAsType(source, R.id.appName, "field 'appName'", TextView.class);
        View view;
        // The icon is kept in imvIconView so unbind can detach the listener from the same view
        // later.
        view = Utils.findRequiredView(source, R.id.imv_icon, "method 'onLongClick'");
        imvIconView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
    }

    private View imvIconView;

    @Override
    public void unbind() {
        // A local copy of the target is taken before super.unbind, so this class can still clear
        // its own fields after the parent binding has run.
        T target = this.target;
        super.unbind();
        target.versionName = null;
        target.appName = null;

        // Removing the listener stops the icon from routing long presses to the activity and drops
        // the anonymous listener's reference to it.
        imvIconView.setOnLongClickListener(null);
        imvIconView = null;
    }
}
