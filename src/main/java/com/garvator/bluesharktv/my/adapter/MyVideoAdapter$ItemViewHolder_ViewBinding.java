/*
 * Connects an ItemViewHolder's eleven view fields to the views with matching ids in the row it is
 * given. On unbind it nulls all of them, so the holder no longer holds the row's views.
 */
package com.garvator.bluesharktv.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class MyVideoAdapter$ItemViewHolder_ViewBinding<T extends MyVideoAdapter.ItemViewHolder> implements Unbinder {

  protected T target;

  @UiThread
  public MyVideoAdapter$ItemViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // Optional lookups return null for an absent id, which leaves that field null instead of
    // failing the bind.
    target.layout = Utils.findOptionalViewAsType(view, R.id.main_layout, "field 'layout'", FrameLayout.class);
    target.ivCover = Utils.findOptionalViewAsType(view, R.id.tv_video_lv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findOptionalViewAsType(view, R.id.tv_video_lv_title, "field 'tvTitle'", TextView.class);
    target.tvUsername = Utils.findOptionalViewAsType(view, R.id.tv_video_lv_username, "field 'tvUsername'", TextView.class);
    target.llPlaynum1 = Utils.findOptionalViewAsType(view, R.id.ll_video_lv_playnum, "field 'llPlaynum1'", LinearLayout.class);
    target.tvPlaynum = Utils.findOptionalViewAsType(view, R.id.tv_video_lv_playnum, "field 'tvPlaynum'", TextView.class);
    // tvDay is the only required lookup, which matches its missing @Nullable in ItemViewHolder. A
    // row without tv_video_lv_day throws here instead of binding.
    target.tvDay = Utils.findRequiredViewAsType(view, R.id.tv_video_lv_day, "field 'tvDay'", TextView.class);
    target.llPlaynum2 = Utils.findOptionalViewAsType(view, R.id.ll_video_lv_playnum2, "field 'llPlaynum2'", LinearLayout.class);
    target.ivPlaynum2 = Utils.findOptionalViewAsType(view, R.id.iv_video_lv_playnum2, "field 'ivPlaynum2'", ImageView.class);
    target.tvPlaynum2 = Utils.findOptionalViewAsType(view, R.id.tv_video_lv_playnum2, "field 'tvPlaynum2'", TextView.class);
    target.tvLength = Utils.findOptionalViewAsType(view, R.id.tv_video_lv_length, "field 'tvLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvUsername = null;
    target.llPlaynum1 = null;
    target.tvPlaynum = null;
    target.tvDay = null;
    target.llPlaynum2 = null;
    target.ivPlaynum2 = null;
    target.tvPlaynum2 = null;
    target.tvLength = null;

    // Clearing target is what makes any later unbind call fail.
    this.target = null;
  }
}
