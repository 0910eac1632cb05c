/*
 * ButterKnife view binding for RankingUserAdapter.ViewHolder. The constructor finds each annotated
 * view inside the inflated row by its ID and assigns it to the matching holder field, and unbind()
 * later nulls those same fields. The binding has to run before bindEntity touches any view,
 * because until then every field is null, and unbind may run only once.
 */
package com.garvator.bluesharktv.other.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class RankingUserAdapter$ViewHolder_ViewBinding<T extends RankingUserAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RankingUserAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws if the ID is absent from the source
    // view or if the view is not of the given class. The quoted field name is used in that error
    // message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.item_ranking_user_rootView, "field 'rootView'", ViewGroup.class);
    target.levelGroup = Utils.findRequiredViewAsType(source, R.id.item_rank_level_group, "field 'levelGroup'", ViewGroup.class);
    target.levelIV = Utils.findRequiredViewAsType(source, R.id.item_rank_level_iv, "field 'levelIV'", ImageView.class);
    target.levelTV = Utils.findRequiredViewAsType(source, R.id.item_rank_level_tv, "field 'levelTV'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.item_rank_head, "field 'head'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.item_rank_nickname, "field 'nickname'", TextView.class);
    target.bi_number = Utils.findRequiredViewAsType(source, R.id.item_rank_bi_number, "field 'bi_number'", TextView.class);
    target.bi_image = Utils.findRequiredViewAsType(source, R.id.item_rank_bi_image, "field 'bi_image'", ImageView.class);
    // space is only used for its visibility, so it is bound as a plain View with no cast.
    target.space = Utils.findRequiredView(source, R.id.item_rank_space, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target already null and fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.levelGroup = null;
    target.levelIV = null;
    target.levelTV = null;
    target.head = null;
    target.nickname = null;
    target.bi_number = null;
    target.bi_image = null;
    target.space = null;

    // target is cleared last so the null check above can detect a repeated unbind.
    this.target = null;
  }
}
