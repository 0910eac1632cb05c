/*
 * Butter Knife binding for NewsView. The constructor assigns the layout view as both a field and a
 * click source, then finds the icon, the two text views and the indicator. unbind nulls every
 * field, removes the click listener and clears the target. Calling unbind twice throws
 * IllegalStateException.
 */
package com.garvator.bluesharktv.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class NewsView_ViewBinding<T extends NewsView> implements Unbinder {
  protected T target;

  private View layoutClickView;

  @UiThread
  public NewsView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the layout field and the onClick binding. The extra
    // layoutClickView reference lets unbind detach the listener after target.layout has been
    // nulled.
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onClick'");
    target.layout = view;
    layoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.item_new_icon = Utils.findRequiredViewAsType(source, R.id.item_new_icon, "field 'item_new_icon'", ImageView.class);
    target.item_new_name = Utils.findRequiredViewAsType(source, R.id.item_new_name, "field 'item_new_name'", TextView.class);
    target.item_new_sign = Utils.findRequiredViewAsType(source, R.id.item_new_sign, "field 'item_new_sign'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.item_new_icon = null;
    target.item_new_name = null;
    target.item_new_sign = null;
    target.point = null;

    // The listener is removed so the view no longer calls back into the unbound target.
    layoutClickView.setOnClickListener(null);
    layoutClickView = null;

    this.target = null;
  }
}
