/*
 * Assigns contentView from the ListView with id listview under the given root after the base
 * binding runs, and sets it to null after the base unbind.
 */
package com.garvator.bluesharktv.social.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment_ViewBinding;

public class DynamicListFragment_ViewBinding<T extends DynamicListFragment> extends BasePullListViewFragment_ViewBinding<T> {
    @UiThread
    public DynamicListFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Throws if the layout has no view with this id or that view is not a ListView, so the
        // layout from getLayoutID must contain one.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'contentView'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.contentView = null;
    }
}
