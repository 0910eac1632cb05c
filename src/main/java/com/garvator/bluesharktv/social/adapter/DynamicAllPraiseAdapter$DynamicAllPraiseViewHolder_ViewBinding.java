/*
 * Attaches the avatar, sex icon and name views to a praise-list row holder and clears them on
 * unbind. Lookups are optional: an id absent from the row layout leaves that field null instead of
 * throwing, which matches the holder marking these fields nullable.
 */
package com.garvator.bluesharktv.social.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.RoundImageView;

public class DynamicAllPraiseAdapter$DynamicAllPraiseViewHolder_ViewBinding<T extends DynamicAllPraiseAdapter.DynamicAllPraiseViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicAllPraiseAdapter$DynamicAllPraiseViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.riv_head = Utils.findOptionalViewAsType(source, R.id.riv_head, "field 'riv_head'", RoundImageView.class);
    target.imv_sex = Utils.findOptionalViewAsType(source, R.id.imv_sex, "field 'imv_sex'", ImageView.class);
    target.tv_name = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.riv_head = null;
    target.imv_sex = null;
    target.tv_name = null;

    this.target = null;
  }
}
