/*
 * Binds the news-row holder's icon and name by id with type checks and no click listeners. unbind
 * nulls both fields and throws IllegalStateException if called a second time.
 */
package com.garvator.bluesharktv.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsAdapter$ViewHolder_ViewBinding<T extends NewsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.item_group_icon = Utils.findRequiredViewAsType(source, R.id.item_group_icon, "field 'item_group_icon'", CircleImageView.class);
    target.item_group_name = Utils.findRequiredViewAsType(source, R.id.item_group_name, "field 'item_group_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_group_icon = null;
    target.item_group_name = null;

    this.target = null;
  }
}
