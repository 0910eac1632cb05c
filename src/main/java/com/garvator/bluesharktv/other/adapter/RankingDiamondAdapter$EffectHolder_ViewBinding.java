/*
 * Binds the eight views of a highlighted ranking row in RankingDiamondAdapter.EffectHolder. Three
 * belong only to the effect layout: the styled container, the background image and the avatar. The
 * other five use the same ids as the common row: nickname, sex icon, VIP icon, level view and
 * diamond count. Each required lookup throws if its view is missing or mistyped. unbind clears
 * them all and then the holder reference.
 */
package com.garvator.bluesharktv.other.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.RankView;

public class RankingDiamondAdapter$EffectHolder_ViewBinding<T extends RankingDiamondAdapter.EffectHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RankingDiamondAdapter$EffectHolder_ViewBinding(T target, View source) {
    this.target = target;

    // These three views are the ones bindEffect restyles for ranks 1 to 3.
    target.rank_item_effect_ly = Utils.findRequiredViewAsType(source, R.id.rank_item_effect_ly, "field 'rank_item_effect_ly'", LinearLayout.class);
    target.rank_item_effect_bg = Utils.findRequiredViewAsType(source, R.id.rank_item_effect_bg, "field 'rank_item_effect_bg'", ImageView.class);
    // This avatar gets new layout params for rank 1, so its parent must accept FrameLayout params.
    target.rank_item_effect_head = Utils.findRequiredViewAsType(source, R.id.rank_item_effect_head, "field 'rank_item_effect_head'", SimpleDraweeView.class);
    target.item_rank_nickname = Utils.findRequiredViewAsType(source, R.id.item_rank_nickname, "field 'item_rank_nickname'", TextView.class);
    target.item_rank_sex = Utils.findRequiredViewAsType(source, R.id.item_rank_sex, "field 'item_rank_sex'", ImageView.class);
    target.item_rank_vip = Utils.findRequiredViewAsType(source, R.id.item_rank_vip, "field 'item_rank_vip'", ImageView.class);
    target.item_rank_level = Utils.findRequiredViewAsType(source, R.id.item_rank_level, "field 'item_rank_level'", RankView.class);
    target.item_rank_diamod = Utils.findRequiredViewAsType(source, R.id.item_rank_diamod, "field 'item_rank_diamod'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rank_item_effect_ly = null;
    target.rank_item_effect_bg = null;
    target.rank_item_effect_head = null;
    target.item_rank_nickname = null;
    target.item_rank_sex = null;
    target.item_rank_vip = null;
    target.item_rank_level = null;
    target.item_rank_diamod = null;

    // Clearing this reference is what arms the double-unbind guard above.
    this.target = null;
  }
}
