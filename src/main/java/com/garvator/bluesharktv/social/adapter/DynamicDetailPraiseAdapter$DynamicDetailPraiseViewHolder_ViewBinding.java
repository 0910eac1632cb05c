/*
 * Binds the single round praise image of a praise cell and clears it on unbind. The image is
 * required, so a cell layout without riv_praise_img fails at construction.
 */
package com.garvator.bluesharktv.social.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.RoundImageView;

public class DynamicDetailPraiseAdapter$DynamicDetailPraiseViewHolder_ViewBinding<T extends DynamicDetailPraiseAdapter.DynamicDetailPraiseViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicDetailPraiseAdapter$DynamicDetailPraiseViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.riv_praise_img = Utils.findRequiredViewAsType(source, R.id.riv_praise_img, "field 'riv_praise_img'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.riv_praise_img = null;

    this.target = null;
  }
}
