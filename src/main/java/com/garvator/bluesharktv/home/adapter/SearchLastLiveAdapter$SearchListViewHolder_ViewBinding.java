/*
 * Binds the five views of a last-live search row into the holder's fields and later clears them.
 * The constructor looks up each view by id in the source view and casts it. unbind nulls the same
 * fields and drops the target, so it may be called only once per binding.
 */
package com.garvator.bluesharktv.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;

public class SearchLastLiveAdapter$SearchListViewHolder_ViewBinding<T extends SearchLastLiveAdapter.SearchListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchLastLiveAdapter$SearchListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name appears in that error message.
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.home_search_live_title, "field 'liveTitle'", TextView.class);
    target.homeItemHeadPic = Utils.findRequiredViewAsType(source, R.id.home_item_head_pic, "field 'homeItemHeadPic'", SimpleDraweeView.class);
    target.homeItemRoomName = Utils.findRequiredViewAsType(source, R.id.home_item_roomName, "field 'homeItemRoomName'", TextView.class);
    target.homeItemUserName = Utils.findRequiredViewAsType(source, R.id.home_item_userName, "field 'homeItemUserName'", TextView.class);
    target.homeItemFollow = Utils.findRequiredViewAsType(source, R.id.home_item_follow, "field 'homeItemFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liveTitle = null;
    target.homeItemHeadPic = null;
    target.homeItemRoomName = null;
    target.homeItemUserName = null;
    target.homeItemFollow = null;

    this.target = null;
  }
}
