/*
 * Butter Knife binding for the shared video row holder. The constructor assigns ten views to the
 * holder. Nine lookups are optional and leave their field null when the layout lacks the id.
 * unbind() nulls every field and then the target.
 */
package com.garvator.bluesharktv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class DefaultListAdapter$ItemViewHolder_ViewBinding<T extends DefaultListAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DefaultListAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCover = Utils.findOptionalViewAsType(source, R.id.tv_video_lv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_video_lv_title, "field 'tvTitle'", TextView.class);
    target.tvUsername = Utils.findOptionalViewAsType(source, R.id.tv_video_lv_username, "field 'tvUsername'", TextView.class);
    target.llPlaynum1 = Utils.findOptionalViewAsType(source, R.id.ll_video_lv_playnum, "field 'llPlaynum1'", LinearLayout.class);
    target.tvPlaynum = Utils.findOptionalViewAsType(source, R.id.tv_video_lv_playnum, "field 'tvPlaynum'", TextView.class);
    // tvDay is the only required lookup, so binding a layout without this id throws
    // IllegalStateException instead of leaving a null.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_video_lv_day, "field 'tvDay'", TextView.class);
    target.llPlaynum2 = Utils.findOptionalViewAsType(source, R.id.ll_video_lv_playnum2, "field 'llPlaynum2'", LinearLayout.class);
    target.ivPlaynum2 = Utils.findOptionalViewAsType(source, R.id.iv_video_lv_playnum2, "field 'ivPlaynum2'", ImageView.class);
    target.tvPlaynum2 = Utils.findOptionalViewAsType(source, R.id.tv_video_lv_playnum2, "field 'tvPlaynum2'", TextView.class);
    target.tvLength = Utils.findOptionalViewAsType(source, R.id.tv_video_lv_length, "field 'tvLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Clearing target is what the check at the top of unbind() relies on.
    this.target = null;
  }
}
