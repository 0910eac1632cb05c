/*
 * Binds RankPrivilegeDetail's single list view after the base binding, and clears it again on
 * unbind().
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class RankPrivilegeDetail_ViewBinding<T extends RankPrivilegeDetail>
        extends BaseActivity_ViewBinding<T> {
    @UiThread
    public RankPrivilegeDetail_ViewBinding(T target, View source) {
        super(target, source);

        // This lookup is optional, so a layout without R.id.listview leaves the field null rather
        // than failing at bind time.
        target.listview = Utils.findOptionalViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.listview = null;
    }
}
