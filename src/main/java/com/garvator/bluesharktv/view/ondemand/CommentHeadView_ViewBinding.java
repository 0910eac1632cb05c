/*
 * Wires CommentHeadView's annotated fields and its collect-icon click handler to the views of an
 * inflated layout, and undoes that wiring in unbind. The constructor looks up each field by id and
 * keeps the one clicked view, so unbind can detach its listener. unbind then nulls every field and
 * target, so the target no longer holds the views.
 */
package com.garvator.bluesharktv.view.ondemand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class CommentHeadView_ViewBinding<T extends CommentHeadView> implements Unbinder {
  protected T target;

  /**
   * Holds the collect icon only so that unbind can clear its listener.
   */
  private View view2131624837;

  @UiThread
  public CommentHeadView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Optional lookups give null for an absent id instead of throwing.
    target.ivHead = Utils.findOptionalViewAsType(source, R.id.iv_anchor_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_anchor_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findOptionalViewAsType(source, R.id.iv_anchor_sex, "field 'ivSex'", ImageView.class);
    target.tvVideonum = Utils.findOptionalViewAsType(source, R.id.tv_video_videonum, "field 'tvVideonum'", TextView.class);
    target.tvClicknum = Utils.findOptionalViewAsType(source, R.id.tv_video_clicknum, "field 'tvClicknum'", TextView.class);
    target.tvCommentnum = Utils.findOptionalViewAsType(source, R.id.tv_video_commentnum, "field 'tvCommentnum'", TextView.class);
    target.tvFlowernum = Utils.findOptionalViewAsType(source, R.id.tv_video_flowernum, "field 'tvFlowernum'", TextView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_video_title, "field 'tvTitle'", TextView.class);
    target.tvRemark = Utils.findOptionalViewAsType(source, R.id.tv_video_remark, "field 'tvRemark'", TextView.class);
    // The collect icon is looked up as required because a click method is bound to it. A layout
    // without that id therefore throws here, even though the field itself is @Nullable.
    view = Utils.findRequiredView(source, R.id.iv_video_collect, "method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_video_collect, "field 'ivCollect'", ImageView.class);
    view2131624837 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding each accepted click to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCollect = Utils.findOptionalViewAsType(source, R.id.tv_video_collect, "field 'tvCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvVideonum = null;
    target.tvClicknum = null;
    target.tvCommentnum = null;
    target.tvFlowernum = null;
    target.tvTitle = null;
    target.tvRemark = null;
    target.ivCollect = null;
    target.tvCollect = null;

    // Detaching the listener stops the view from reaching target through the anonymous listener
    // after unbind.
    view2131624837.setOnClickListener(null);
    view2131624837 = null;

    this.target = null;
  }
}
