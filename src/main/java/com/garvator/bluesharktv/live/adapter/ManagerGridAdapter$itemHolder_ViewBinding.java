/*
 * Binds an itemHolder's three fields to their views in a row, by view id. A required view that is
 * missing or of the wrong type fails at construction, and the quoted field name appears in the
 * error. unbind reverses this.
 */
package com.garvator.bluesharktv.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;

public class ManagerGridAdapter$itemHolder_ViewBinding<T extends ManagerGridAdapter.itemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ManagerGridAdapter$itemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mCheckMark = Utils.findRequiredViewAsType(source, R.id.icon_check_mark, "field 'mCheckMark'", IconTextView.class);
    target.mAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'mAnchorName'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatar = null;
    target.mCheckMark = null;
    target.mAnchorName = null;

    // Dropping the target lets a later unbind detect that bindings are already cleared.
    this.target = null;
  }
}
