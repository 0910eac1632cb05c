/*
 * Butter Knife binding for the game category row holder. The constructor requires the image, name
 * and viewer-count views, so a layout missing any of them throws when bound. unbind() nulls the
 * three fields and the target, and a second call throws.
 */
package com.garvator.bluesharktv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class GameCategoryAdapter$ItemViewHolder_ViewBinding<T extends GameCategoryAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GameCategoryAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCategoryImg = Utils.findRequiredViewAsType(source, R.id.ivCategoryImg, "field 'ivCategoryImg'", ImageView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.tvViewerNum = Utils.findRequiredViewAsType(source, R.id.tvViewerNum, "field 'tvViewerNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCategoryImg = null;
    target.tvCategoryName = null;
    target.tvViewerNum = null;

    this.target = null;
  }
}
