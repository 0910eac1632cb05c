/*
 * Connects the comment text, clickable comment area, avatar, timestamp and user-name views of a
 * comment row holder, and releases them on unbind. All five lookups are required, so a row layout
 * missing any of the ids throws at construction, naming that field. commentLayout is kept as a
 * plain View because the holder only sets click and long-click listeners on it.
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

public class DynamicDetailAdapter$DynamicDetailViewHolder_ViewBinding<T extends DynamicDetailAdapter.DynamicDetailViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicDetailAdapter$DynamicDetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.commentLayout = Utils.findRequiredView(source, R.id.commentLayout, "field 'commentLayout'");
    target.user_header = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'user_header'", ImageView.class);
    target.info_timer = Utils.findRequiredViewAsType(source, R.id.info_timer, "field 'info_timer'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first leaves target null, so callers unbind once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_comment = null;
    target.commentLayout = null;
    target.user_header = null;
    target.info_timer = null;
    target.user_name = null;

    this.target = null;
  }
}
