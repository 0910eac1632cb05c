/*
 * Fills the optional layout field of a BasePullActivity from its view tree, and clears it again on
 * unbind after the parent binding has done its own work.
 */
package com.garvator.bluesharktv.activity.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;

public class BasePullActivity_ViewBinding<T extends BasePullActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public BasePullActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.layout = Utils.findOptionalViewAsType(source, R.id.layout, "field 'layout'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Target is held locally so the field can still be cleared after the parent's unbind.
        T target = this.target;

        super.unbind();

        target.layout = null;
    }
}
