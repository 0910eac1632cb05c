/*
 * Binds the views of the dynamic-list item layout into a DynamicListViewHolder's fields and clears
 * them again. The constructor looks up each id in the given item view and stores the result in the
 * matching holder field. unbind nulls those fields and drops the holder, so it may be called only
 * once. Every lookup here is optional, so an id missing from the layout leaves its field null
 * instead of failing.
 */
package com.garvator.bluesharktv.social.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.social.view.DynamicCommentView;
import com.garvator.bluesharktv.social.view.DynamicContentView;
import com.garvator.bluesharktv.social.view.DynamicFooterView;
import com.garvator.bluesharktv.social.view.DynamicHeaderView;
import com.garvator.bluesharktv.social.view.DynamicPraiseView;

public class DynamicListAdapter$DynamicListViewHolder_ViewBinding<T extends DynamicListAdapter.DynamicListViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public DynamicListAdapter$DynamicListViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // dynamicLayout, dynamicLine and vipView are plain View fields, so findViewById is used with
    // no type check, and a missing id also yields null.
    target.dynamicLayout = view.findViewById(R.id.dynamicLayout);
    // findOptionalViewAsType returns null when the id is absent but throws if the found view is
    // not of the named class; the quoted field name only appears in that error message.
    target.dynamicHeaderView = Utils.findOptionalViewAsType(view, R.id.dynamicHeaderView, "field 'dynamicHeaderView'", DynamicHeaderView.class);
    target.dynamicContentView = Utils.findOptionalViewAsType(view, R.id.dynamicContentView, "field 'dynamicContentView'", DynamicContentView.class);
    target.dynamicPraiseView = Utils.findOptionalViewAsType(view, R.id.dynamicPraiseView, "field 'dynamicPraiseView'", DynamicPraiseView.class);
    target.dynamicCommentView = Utils.findOptionalViewAsType(view, R.id.dynamicCommentView, "field 'dynamicCommentView'", DynamicCommentView.class);
    target.dynamicFooterView = Utils.findOptionalViewAsType(view, R.id.dynamicFooterView, "field 'dynamicFooterView'", DynamicFooterView.class);
    target.dynamicLine = view.findViewById(R.id.dynamicLine);
    target.vipView = view.findViewById(R.id.vipView);
    target.headerIcon = Utils.findOptionalViewAsType(view, R.id.headerIcon, "field 'headerIcon'", ImageView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // After the first unbind target is null, so a repeated call throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.dynamicLayout = null;
    target.dynamicHeaderView = null;
    target.dynamicContentView = null;
    target.dynamicPraiseView = null;
    target.dynamicCommentView = null;
    target.dynamicFooterView = null;
    target.dynamicLine = null;
    target.vipView = null;
    target.headerIcon = null;
    this.target = null;
  }
}
