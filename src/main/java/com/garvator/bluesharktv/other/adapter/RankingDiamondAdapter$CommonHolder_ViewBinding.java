/*
 * Binds the seven views of a plain ranking row in RankingDiamondAdapter.CommonHolder. These are
 * the rank number text, nickname, avatar, sex icon, VIP icon, level view and diamond count. The
 * constructor stores the holder and writes each field from a required lookup. Any lookup throws if
 * its view is absent or of another type. unbind nulls every field and then the holder reference.
 */
package com.garvator.bluesharktv.other.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.RankView;

public class RankingDiamondAdapter$CommonHolder_ViewBinding<T extends RankingDiamondAdapter.CommonHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RankingDiamondAdapter$CommonHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The rank number text exists only in the common layout; the other ids are shared with the
    // effect layout.
    target.item_rank_level_text = Utils.findRequiredViewAsType(source, R.id.item_rank_level_text, "field 'item_rank_level_text'", TextView.class);
    target.item_rank_nickname = Utils.findRequiredViewAsType(source, R.id.item_rank_nickname, "field 'item_rank_nickname'", TextView.class);
    // The avatar is a Fresco SimpleDraweeView, so the holder sets it by URI rather than by bitmap.
    target.item_rank_head = Utils.findRequiredViewAsType(source, R.id.item_rank_head, "field 'item_rank_head'", SimpleDraweeView.class);
    target.item_rank_sex = Utils.findRequiredViewAsType(source, R.id.item_rank_sex, "field 'item_rank_sex'", ImageView.class);
    target.item_rank_vip = Utils.findRequiredViewAsType(source, R.id.item_rank_vip, "field 'item_rank_vip'", ImageView.class);
    target.item_rank_level = Utils.findRequiredViewAsType(source, R.id.item_rank_level, "field 'item_rank_level'", RankView.class);
    target.item_rank_diamod = Utils.findRequiredViewAsType(source, R.id.item_rank_diamod, "field 'item_rank_diamod'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_rank_level_text = null;
    target.item_rank_nickname = null;
    target.item_rank_head = null;
    target.item_rank_sex = null;
    target.item_rank_vip = null;
    target.item_rank_level = null;
    target.item_rank_diamod = null;

    // Dropping the holder reference lets the guard above detect any later unbind call.
    this.target = null;
  }
}
