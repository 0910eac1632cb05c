/*
 * Binds every view of a two-cell room row onto a MyViewHolder. Each cell gets a frame, cover
 * image, user name, online count, room name, click area and two medal images; fields ending in 1
 * belong to the second cell. unbind drops all sixteen references and nulls the target, so the
 * holder stops holding its views, and a second call throws.
 */
package com.garvator.bluesharktv.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;

public class HomeHotAdapterNew$MyViewHolder_ViewBinding<T extends HomeHotAdapterNew.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeHotAdapterNew$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required. A missing id, or a view of a different class, throws while
    // binding, so the layout the holder inflates must carry all sixteen ids.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", FrameLayout.class);
    target.liveImg = Utils.findRequiredViewAsType(source, R.id.home_item_liveImg, "field 'liveImg'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.home_item_userName, "field 'userName'", TextView.class);
    target.onlineNumber = Utils.findRequiredViewAsType(source, R.id.home_item_onlineNumber, "field 'onlineNumber'", TextView.class);
    target.roomName = Utils.findRequiredViewAsType(source, R.id.home_item_roomName, "field 'roomName'", TextView.class);
    // The click areas are fetched as plain View, so any view class can serve as clickLayout or
    // clickLayout1.
    target.clickLayout = Utils.findRequiredView(source, R.id.clickLayout, "field 'clickLayout'");
    target.img_medal1 = Utils.findRequiredViewAsType(source, R.id.home_item_liveImg_medal1, "field 'img_medal1'", SimpleDraweeView.class);
    target.img_medal2 = Utils.findRequiredViewAsType(source, R.id.home_item_liveImg_medal2, "field 'img_medal2'", SimpleDraweeView.class);
    target.mainLayout1 = Utils.findRequiredViewAsType(source, R.id.main_layout1, "field 'mainLayout1'", FrameLayout.class);
    target.liveImg1 = Utils.findRequiredViewAsType(source, R.id.home_item_liveImg1, "field 'liveImg1'", SimpleDraweeView.class);
    target.userName1 = Utils.findRequiredViewAsType(source, R.id.home_item_userName1, "field 'userName1'", TextView.class);
    target.onlineNumber1 = Utils.findRequiredViewAsType(source, R.id.home_item_onlineNumber1, "field 'onlineNumber1'", TextView.class);
    target.roomName1 = Utils.findRequiredViewAsType(source, R.id.home_item_roomName1, "field 'roomName1'", TextView.class);
    target.clickLayout1 = Utils.findRequiredView(source, R.id.clickLayout1, "field 'clickLayout1'");
    target.img1_medal1 = Utils.findRequiredViewAsType(source, R.id.home_item_liveImg1_medal1, "field 'img1_medal1'", SimpleDraweeView.class);
    target.img1_medal2 = Utils.findRequiredViewAsType(source, R.id.home_item_liveImg1_medal2, "field 'img1_medal2'", SimpleDraweeView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Nulling the field before touching the holder is what makes a repeated unbind throw here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.liveImg = null;
    target.userName = null;
    target.onlineNumber = null;
    target.roomName = null;
    target.clickLayout = null;
    target.img_medal1 = null;
    target.img_medal2 = null;
    target.mainLayout1 = null;
    target.liveImg1 = null;
    target.userName1 = null;
    target.onlineNumber1 = null;
    target.roomName1 = null;
    target.clickLayout1 = null;
    target.img1_medal1 = null;
    target.img1_medal2 = null;
  }
}
