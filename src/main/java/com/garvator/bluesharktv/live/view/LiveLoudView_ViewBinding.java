/*
 * Binds the six widgets of a LiveLoudView with optional lookups. A missing id leaves its field
 * null, and a view of the wrong type still throws. Binding has to finish before updateCombosView
 * runs, because that method uses the fields directly. unbind sets every field back to null and
 * releases the target.
 */
package com.garvator.bluesharktv.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.RankView;

public class LiveLoudView_ViewBinding<T extends LiveLoudView> implements Unbinder {
  protected T target;

  @UiThread
  public LiveLoudView_ViewBinding(T target, View source) {
    this.target = target;

    target.rivHead = Utils.findOptionalViewAsType(source, R.id.riv_combos_head, "field 'rivHead'", ImageView.class);
    target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_combos_name, "field 'tvName'", TextView.class);
    target.riv_combos_text = Utils.findOptionalViewAsType(source, R.id.riv_combos_text, "field 'riv_combos_text'", TextView.class);
    target.item_rank_level = Utils.findOptionalViewAsType(source, R.id.item_rank_level, "field 'item_rank_level'", RankView.class);
    target.riv_combos_vip = Utils.findOptionalViewAsType(source, R.id.riv_combos_vip, "field 'riv_combos_vip'", ImageView.class);
    // The row container is bound here, but updateCombosView never reads it.
    target.riv_combos_rl = Utils.findOptionalViewAsType(source, R.id.riv_combos_rl, "field 'riv_combos_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a repeated call throws at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivHead = null;
    target.tvName = null;
    target.riv_combos_text = null;
    target.item_rank_level = null;
    target.riv_combos_vip = null;
    target.riv_combos_rl = null;

    this.target = null;
  }
}
