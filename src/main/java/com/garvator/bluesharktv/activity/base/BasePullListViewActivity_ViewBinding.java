/*
 * Adds the optional listView lookup on top of the pull layout binding and clears that field on
 * unbind; a layout without that id leaves the field null.
 */
package com.garvator.bluesharktv.activity.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.pullableview.PullableListView;

public class BasePullListViewActivity_ViewBinding<T extends BasePullListViewActivity> extends BasePullActivity_ViewBinding<T> {
    @UiThread
    public BasePullListViewActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.listView = Utils.findOptionalViewAsType(source, R.id.listview, "field 'listView'", PullableListView.class);
    }

    @Override
    public void unbind() {
        // Held locally so listView is cleared on the same target after the parent's unbind.
        T target = this.target;

        super.unbind();

        target.listView = null;
    }
}
