/*
 * Connects the five views of a HomeRecreationAdapter row holder, including the FollowHeadView
 * header and the playback overlay, to views found by id, and releases them again on unbind. Each
 * lookup is required, so the recreation item layout must contain all five ids.
 */
package com.garvator.bluesharktv.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.FollowHeadView;

public class HomeRecreationAdapter$ViewHolder_ViewBinding<T extends HomeRecreationAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public HomeRecreationAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.itemLiveHead = Utils.findRequiredViewAsType(source, R.id.home_show_item_live_head, "field 'itemLiveHead'", FollowHeadView.class);
        target.itemLiveImg = Utils.findRequiredViewAsType(source, R.id.home_show_item_liveImg, "field 'itemLiveImg'", SimpleDraweeView.class);
        target.itemPlayback = Utils.findRequiredViewAsType(source, R.id.home_show_item_playback, "field 'itemPlayback'", RelativeLayout.class);
        // itemTipsImg is looked up with findRequiredView and no type check, since the field is a
        // plain View; it still throws if the id is absent.
        target.itemTipsImg = Utils.findRequiredView(source, R.id.home_show_item_tips_img, "field 'itemTipsImg'");
        target.itemTips = Utils.findRequiredViewAsType(source, R.id.home_show_item_tips, "field 'itemTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemLiveHead = null;
        target.itemLiveImg = null;
        target.itemPlayback = null;
        target.itemTipsImg = null;
        target.itemTips = null;

        this.target = null;
    }
}
