/*
 * Binds the live fragment's view fields to views found by resource ID in a given root view, and
 * clears them again on unbind. The constructor runs all the lookups once, and unbind then nulls
 * each field and drops the target, so one binding instance serves a single bind and unbind cycle.
 */
package com.garvator.bluesharktv.fragment.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlabex.media.widget.OEZPlayBackController;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;
import com.garvator.bluesharktv.live.view.LiveInRoomEffectView;
import com.garvator.bluesharktv.view.MyListView;
import com.garvator.bluesharktv.view.ScrollTextView;
import com.garvator.bluesharktv.view.custom.GiftPageView;
import com.garvator.bluesharktv.view.toolbar.InputToolBarStyle;

public class BaseLiveFragment_ViewBinding<T extends BaseLiveFragment> implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public BaseLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the layout lacks that ID, so layouts that omit
    // the input bar, gift strip, list, notice strip or camera switch still bind.
    target.inputToolBar = Utils.findOptionalViewAsType(source, R.id.input_bar, "field 'inputToolBar'", InputToolBarStyle.class);
    target.left_gift = Utils.findOptionalViewAsType(source, R.id.left_gift, "field 'left_gift'", LinearLayout.class);
    target.listView = Utils.findOptionalViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.llNotice = Utils.findOptionalViewAsType(source, R.id.ll_live_notice, "field 'llNotice'", LinearLayout.class);
    target.stvNotice = Utils.findOptionalViewAsType(source, R.id.stv_notice, "field 'stvNotice'", ScrollTextView.class);
    target.btn_switch_camera = Utils.findOptionalViewAsType(source, R.id.btn_switch_camera, "field 'btn_switch_camera'", IconTextView.class);
    // Required lookups throw if the ID is absent or the view has another type, so any layout used
    // with this fragment must contain these six views.
    target.btn_beauty = Utils.findRequiredViewAsType(source, R.id.btn_beauty, "field 'btn_beauty'", IconTextView.class);
    target.imv_flower = Utils.findRequiredViewAsType(source, R.id.imv_flower, "field 'imv_flower'", ImageView.class);
    target.btn_gift = Utils.findRequiredViewAsType(source, R.id.btn_gift, "field 'btn_gift'", ImageView.class);
    target.mOEZPlayCtrl = Utils.findRequiredViewAsType(source, R.id.playback_ctrl, "field 'mOEZPlayCtrl'", OEZPlayBackController.class);
    target.giftview = Utils.findRequiredViewAsType(source, R.id.gpv_gift, "field 'giftview'", GiftPageView.class);
    target.ly_in_room = Utils.findRequiredViewAsType(source, R.id.ly_in_room, "field 'ly_in_room'", LiveInRoomEffectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of passing quietly, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputToolBar = null;
    target.left_gift = null;
    target.listView = null;
    target.llNotice = null;
    target.stvNotice = null;
    target.btn_switch_camera = null;
    target.btn_beauty = null;
    target.imv_flower = null;
    target.btn_gift = null;
    target.mOEZPlayCtrl = null;
    target.giftview = null;
    target.ly_in_room = null;

    // Clearing target last is what makes a later unbind hit the guard above.
    this.target = null;
  }
}
