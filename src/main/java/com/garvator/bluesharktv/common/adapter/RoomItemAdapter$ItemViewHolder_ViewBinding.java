/*
 * Connects RoomItemAdapter's room cell holder to the eight views of its layout: root, cover, game
 * name, info group, room name, viewer icon, viewer count and anchor name. Every lookup is
 * required, so a missing id or a view of the wrong type throws while the holder is built rather
 * than later during binding. unbind nulls every field and then the target, so calling it twice
 * throws IllegalStateException.
 */
package com.garvator.bluesharktv.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;

public class RoomItemAdapter$ItemViewHolder_ViewBinding<T extends RoomItemAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; the null check at the start of unbind relies on
   * it.
   */
  protected T target;

  @UiThread
  public RoomItemAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.home_item_rootView, "field 'rootView'", ViewGroup.class);
    // The cover must be a Fresco SimpleDraweeView, since RoomItemAdapter sets URIs and controllers
    // on it.
    target.itemLiveImg = Utils.findRequiredViewAsType(source, R.id.home_item_liveImg, "field 'itemLiveImg'", SimpleDraweeView.class);
    target.itemLiveGameName = Utils.findRequiredViewAsType(source, R.id.home_item_live_gameName, "field 'itemLiveGameName'", TextView.class);
    target.itemInfoGroup = Utils.findRequiredViewAsType(source, R.id.home_item_info_group, "field 'itemInfoGroup'", ViewGroup.class);
    target.itemRoomName = Utils.findRequiredViewAsType(source, R.id.home_item_roomName, "field 'itemRoomName'", TextView.class);
    target.itemOnlineNumberImage = Utils.findRequiredViewAsType(source, R.id.home_item_onlineNumber_image, "field 'itemOnlineNumberImage'", ImageView.class);
    target.itemOnlineNumber = Utils.findRequiredViewAsType(source, R.id.home_item_onlineNumber, "field 'itemOnlineNumber'", TextView.class);
    // rootView and itemInfoGroup are bound as plain ViewGroups, with no narrower type required.
    target.itemUserName = Utils.findRequiredViewAsType(source, R.id.home_item_userName, "field 'itemUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.itemLiveImg = null;
    target.itemLiveGameName = null;
    target.itemInfoGroup = null;
    target.itemRoomName = null;
    target.itemOnlineNumberImage = null;
    target.itemOnlineNumber = null;
    target.itemUserName = null;

    this.target = null;
  }
}
