/*
 * Adds the optional gridView lookup on top of the pull layout binding and clears that field on
 * unbind; a layout without that id leaves the field null.
 */
package com.garvator.bluesharktv.activity.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.pullableview.PullableGridView;

public class BasePullGridViewActivity_ViewBinding<T extends BasePullGridViewActivity> extends BasePullActivity_ViewBinding<T> {
    @UiThread
    public BasePullGridViewActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.gridView = Utils.findOptionalViewAsType(source, R.id.gridView, "field 'gridView'", PullableGridView.class);
    }

    @Override
    public void unbind() {
        // Held locally so gridView is cleared on the same target after the parent's unbind.
        T target = this.target;

        super.unbind();

        target.gridView = null;
    }
}
