/*
 * Binds MySpaceActivity's views on top of the pull-to-refresh list base binding. Two lookups are
 * required and five are optional. No click listeners are attached, so unbind() only runs the base
 * unbind and then nulls the seven fields.
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity_ViewBinding;

public class MySpaceActivity_ViewBinding<T extends MySpaceActivity>
        extends BasePullListViewActivity_ViewBinding<T> {
    @UiThread
    public MySpaceActivity_ViewBinding(T activity, View source) {
        super(activity, source);

        // rootView and tvDorelation use findRequiredViewAsType, which throws if the id is missing
        // or the view has the wrong type. The other five fields become null when their ids are
        // absent.
        activity.rootView = Utils.findRequiredViewAsType(source, R.id.myspace_rootView, "field 'rootView'", ViewGroup.class);
        activity.llBottom = Utils.findOptionalViewAsType(source, R.id.ll_myspace_bottom, "field 'llBottom'", LinearLayout.class);
        activity.ivRelation = Utils.findOptionalViewAsType(source, R.id.iv_myspace_relation, "field 'ivRelation'", ImageView.class);
        activity.rlRelation = Utils.findOptionalViewAsType(source, R.id.rl_myspace_dorelation, "field 'rlRelation'", RelativeLayout.class);
        activity.llChat = Utils.findOptionalViewAsType(source, R.id.ll_myspace_chat, "field 'llChat'", LinearLayout.class);
        activity.rlFriend = Utils.findOptionalViewAsType(source, R.id.rl_myspace_friend, "field 'rlFriend'", RelativeLayout.class);
        activity.tvDorelation = Utils.findRequiredViewAsType(source, R.id.tv_myspace_dorelation, "field 'tvDorelation'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is saved before super.unbind() so the fields below can still be cleared
        // afterwards.
        T target = this.target;

        super.unbind();

        target.rootView = null;
        target.llBottom = null;
        target.ivRelation = null;
        target.rlRelation = null;
        target.llChat = null;
        target.rlFriend = null;
        target.tvDorelation = null;
    }
}
