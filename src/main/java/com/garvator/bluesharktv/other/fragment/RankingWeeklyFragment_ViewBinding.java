/*
 * Binds the weekly ranking fragment's root layout, the rank_my_ly row and its item_rank_* views
 * onto the fragment's fields, on top of the list views the base binding handles. The constructor
 * fills every field and unbind() sets each one back to null, so the fragment keeps no view
 * references once it is unbound.
 */
package com.garvator.bluesharktv.other.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.RankView;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment_ViewBinding;

public class RankingWeeklyFragment_ViewBinding<T extends RankingWeeklyFragment> extends BasePullListViewFragment_ViewBinding<T> {
  @UiThread
  public RankingWeeklyFragment_ViewBinding(T target, View source) {
    // The base binding runs first, so the inherited pull-list views are bound before these fields.
    // Each lookup below throws if its id is missing from source, and the error message names the
    // field.
    super(target, source);

    target.rootView = Utils.findRequiredViewAsType(source, R.id.other_ranking_rootView, "field 'rootView'", ViewGroup.class);
    target.rank_my_ly = Utils.findRequiredViewAsType(source, R.id.rank_my_ly, "field 'rank_my_ly'", LinearLayout.class);
    target.item_rank_level_text = Utils.findRequiredViewAsType(source, R.id.item_rank_level_text, "field 'item_rank_level_text'", TextView.class);
    target.item_rank_nickname = Utils.findRequiredViewAsType(source, R.id.item_rank_nickname, "field 'item_rank_nickname'", TextView.class);
    target.item_rank_head = Utils.findRequiredViewAsType(source, R.id.item_rank_head, "field 'item_rank_head'", SimpleDraweeView.class);
    target.item_rank_sex = Utils.findRequiredViewAsType(source, R.id.item_rank_sex, "field 'item_rank_sex'", ImageView.class);
    target.item_rank_vip = Utils.findRequiredViewAsType(source, R.id.item_rank_vip, "field 'item_rank_vip'", ImageView.class);
    target.item_rank_level = Utils.findRequiredViewAsType(source, R.id.item_rank_level, "field 'item_rank_level'", RankView.class);
    target.item_rank_diamod = Utils.findRequiredViewAsType(source, R.id.item_rank_diamod, "field 'item_rank_diamod'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind(), so the fields below can still be
    // cleared after the base binding releases its own state.
    T target = this.target;

    super.unbind();

    // Every field set in the constructor is cleared here, so the fragment holds no views after its
    // hierarchy is gone.
    target.rootView = null;
    target.rank_my_ly = null;
    target.item_rank_level_text = null;
    target.item_rank_nickname = null;
    target.item_rank_head = null;
    target.item_rank_sex = null;
    target.item_rank_vip = null;
    target.item_rank_level = null;
    target.item_rank_diamod = null;
  }
}
