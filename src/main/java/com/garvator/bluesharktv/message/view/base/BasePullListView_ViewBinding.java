/*
 * Binds the listView field of a BasePullListView to the R.id.listview child of the source view, on
 * top of the parent binding, and clears that field again on unbind.
 */
package com.garvator.bluesharktv.message.view.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.pullableview.PullableListView;

public class BasePullListView_ViewBinding<T extends BasePullListView> extends com.garvator.bluesharktv.message.view.base.BasePullView_ViewBinding<T> {
    @UiThread
    public BasePullListView_ViewBinding(T target, View source) {
        super(target, source);

        // This is an optional lookup, so a missing view leaves the field null instead of failing.
        target.listView = Utils.findOptionalViewAsType(source, R.id.listview, "field 'listView'", PullableListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.listView = null;
    }
}
