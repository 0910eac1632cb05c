/*
 * Butter Knife binding for the comment row holder. The constructor finds the avatar, user name,
 * time and content views as optional lookups and stores them in the holder's fields; a missing id
 * leaves its field null. unbind() nulls those four fields and then the target.
 */
package com.garvator.bluesharktv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garvator.bluesharktv.R;

public class CommentAdapter$CommentViewHolder_ViewBinding<T extends CommentAdapter.CommentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentAdapter$CommentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHead = Utils.findOptionalViewAsType(source, R.id.iv_comment_head, "field 'ivHead'", RoundedImageView.class);
    target.tvUsername = Utils.findOptionalViewAsType(source, R.id.tv_comment_username, "field 'tvUsername'", TextView.class);
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_comment_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findOptionalViewAsType(source, R.id.tv_comment_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.tvContent = null;

    this.target = null;
  }
}
