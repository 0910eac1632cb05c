/*
 * Binds RankView's background group and level text from the source view by id. unbind nulls both
 * fields and the target, and throws if the bindings were already cleared.
 */
package com.garvator.bluesharktv.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

/**
 * RankView Binding.
 */
public class RankView_ViewBinding<T extends RankView> implements Unbinder {

    protected T target;

    @UiThread
    public RankView_ViewBinding(T target, View source) {
        this.target = target;

        // Both views are required: a missing id or a wrong type fails here, and the message names
        // the field.
        target.rankGroup = Utils.findRequiredViewAsType(source, R.id.common_rank_group, "field 'rankGroup'", ViewGroup.class);
        target.rankLevel = Utils.findRequiredViewAsType(source, R.id.common_rank_level, "field 'rankLevel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing both fields drops the target's references to these child views.
        target.rankGroup = null;
        target.rankLevel = null;

        this.target = null;
    }
}
