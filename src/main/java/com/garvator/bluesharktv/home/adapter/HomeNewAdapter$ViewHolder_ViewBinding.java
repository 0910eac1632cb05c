/*
 * Attaches the five views of a HomeNewAdapter tile holder, from its root group to the "new" tip,
 * with required lookups by id and clears them on unbind. The holder's constructor resizes
 * home_new_item_root_view and headPic right after its base constructor returns, so these two
 * fields must be non-null by then.
 */
package com.garvator.bluesharktv.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class HomeNewAdapter$ViewHolder_ViewBinding<T extends HomeNewAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeNewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Required lookups throw on a missing id or a wrong view type, naming the field in the
        // message.
        target.home_new_item_root_view = Utils.findRequiredViewAsType(source, R.id.home_new_item_root_view, "field 'home_new_item_root_view'", ViewGroup.class);
        target.headPic = Utils.findRequiredViewAsType(source, R.id.home_new_headPic, "field 'headPic'", ImageView.class);
        target.tipsGameName = Utils.findRequiredViewAsType(source, R.id.home_new_tips_gameName, "field 'tipsGameName'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.home_new_user_name, "field 'userName'", TextView.class);
        target.tipsNew = Utils.findRequiredViewAsType(source, R.id.home_new_tips_new, "field 'tipsNew'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.home_new_item_root_view = null;
        target.headPic = null;
        target.tipsGameName = null;
        target.userName = null;
        target.tipsNew = null;

        this.target = null;
    }
}
