/*
 * Binds the five banner widgets of a LiveInRoomEffectView with optional lookups. Any id that is
 * missing from the inflated layout leaves its field null and does not throw. unbind clears the
 * fields again.
 */
package com.garvator.bluesharktv.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.RankView;

public class LiveInRoomEffectView_ViewBinding<T extends LiveInRoomEffectView> implements Unbinder {
  protected T target;

  @UiThread
  public LiveInRoomEffectView_ViewBinding(T target, View source) {
    this.target = target;

    // An optional lookup returns null when the id is missing. It still fails if the view found is
    // not of the requested type.
    target.rivHead = Utils.findOptionalViewAsType(source, R.id.riv_combos_head, "field 'rivHead'", ImageView.class);
    target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_combos_name, "field 'tvName'", TextView.class);
    target.item_rank_level = Utils.findOptionalViewAsType(source, R.id.item_rank_level, "field 'item_rank_level'", RankView.class);
    target.riv_combos_vip = Utils.findOptionalViewAsType(source, R.id.riv_combos_vip, "field 'riv_combos_vip'", ImageView.class);
    target.riv_combos_rl = Utils.findOptionalViewAsType(source, R.id.riv_combos_rl, "field 'riv_combos_rl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. The first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivHead = null;
    target.tvName = null;
    target.item_rank_level = null;
    target.riv_combos_vip = null;
    target.riv_combos_rl = null;

    // Dropping the target reference makes any later unbind call throw.
    this.target = null;
  }
}
