/*
 * Fills the grid item holder's icon, head image, name, count, count icon and content fields from
 * the item view. Each lookup is optional, so an id absent from the layout leaves its field null
 * instead of throwing. unbind nulls every field and then the target, so a second unbind throws
 * IllegalStateException.
 */
package com.garvator.bluesharktv.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class DefaultGridAdapter$ItemViewHolder_ViewBinding<T extends DefaultGridAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Non-null from construction until the first unbind; nulling it marks the binding as spent.
   */
  protected T target;

  @UiThread
  public DefaultGridAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // An optional lookup still fails if a view with this id exists but is not of the requested
    // type.
    target.imageView = Utils.findOptionalViewAsType(source, R.id.tv_def_gridview_icon, "field 'imageView'", ImageView.class);
    target.ivHead = Utils.findOptionalViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.tv_def_gridview_name, "field 'name'", TextView.class);
    target.count = Utils.findOptionalViewAsType(source, R.id.tv_def_gridview_people, "field 'count'", TextView.class);
    target.iv_count = Utils.findOptionalViewAsType(source, R.id.iv_def_gridview_people, "field 'iv_count'", ImageView.class);
    target.content = Utils.findOptionalViewAsType(source, R.id.tv_def_gridview_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.ivHead = null;
    target.name = null;
    target.count = null;
    target.iv_count = null;
    target.content = null;

    this.target = null;
  }
}
