/*
 * Binds the three optional views of a winner list row holder by id and clears them again on
 * unbind. Each lookup uses findOptionalViewAsType, so a missing id leaves the field null instead
 * of failing. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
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

public class WinnerListAdapter$ItemViewHolder_ViewBinding<T extends WinnerListAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WinnerListAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCover = Utils.findOptionalViewAsType(source, R.id.tv_video_lv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_video_lv_title, "field 'tvTitle'", TextView.class);
    target.tvUsername = Utils.findOptionalViewAsType(source, R.id.tv_video_lv_username, "field 'tvUsername'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.tvTitle = null;
    target.tvUsername = null;

    this.target = null;
  }
}
