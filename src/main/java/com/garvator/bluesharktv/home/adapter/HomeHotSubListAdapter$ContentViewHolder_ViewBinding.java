/*
 * Wires the seven view fields of a HomeHotSubListAdapter content row holder to views found by id
 * under a given source view, and clears them again on unbind. The constructor fills every field
 * with a required lookup, so a layout lacking any of these ids, or holding a view of another type,
 * makes construction fail. unbind nulls the same fields and then the stored target, so one binding
 * can be unbound only once.
 */
package com.garvator.bluesharktv.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;

public class HomeHotSubListAdapter$ContentViewHolder_ViewBinding<T extends HomeHotSubListAdapter.ContentViewHolder>
        implements Unbinder {
    /**
     * Holder whose fields are filled here; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    protected T target;

    @UiThread
    public HomeHotSubListAdapter$ContentViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: Utils.findRequiredViewAsType throws if the id is absent under
        // source or the view is not of the given class, and the quoted text names the field in
        // that error.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.home_item_rootView, "field 'rootView'", ViewGroup.class);
        target.itemLiveImg = Utils.findRequiredViewAsType(source, R.id.home_item_liveImg, "field 'itemLiveImg'", SimpleDraweeView.class);
        target.itemBottomGroup = Utils.findRequiredViewAsType(source, R.id.home_item_Bottom_group, "field 'itemBottomGroup'", ViewGroup.class);
        target.itemHeadPic = Utils.findRequiredViewAsType(source, R.id.home_item_head_pic, "field 'itemHeadPic'", SimpleDraweeView.class);
        target.itemRoomName = Utils.findRequiredViewAsType(source, R.id.home_item_roomName, "field 'itemRoomName'", TextView.class);
        target.itemOnlineNumber = Utils.findRequiredViewAsType(source, R.id.home_item_onlineNumber, "field 'itemOnlineNumber'", TextView.class);
        target.itemUserName = Utils.findRequiredViewAsType(source, R.id.home_item_userName, "field 'itemUserName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rootView = null;
        target.itemLiveImg = null;
        target.itemBottomGroup = null;
        target.itemHeadPic = null;
        target.itemRoomName = null;
        target.itemOnlineNumber = null;
        target.itemUserName = null;

        // Cleared last, after the fields, so the null check above rejects any later call.
        this.target = null;
    }
}
