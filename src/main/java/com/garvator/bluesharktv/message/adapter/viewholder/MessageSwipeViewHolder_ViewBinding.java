/*
 * Binds the swipe row on top of the conversation row bindings: the sliding layout, item_left,
 * item_right, and click listeners on the layout, the avatar and the delete button. Each listener
 * is a separate class given this binding and the holder. The clicked views are kept in fields so
 * that unbind can detach their listeners after clearing the holder's fields.
 */
package com.garvator.bluesharktv.message.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class MessageSwipeViewHolder_ViewBinding<T extends MessageSwipeViewHolder> extends ChatViewHolder_ViewBinding<T> {
  /**
   * These three references exist only so unbind can remove the listeners it set.
   */
  private View layoutView;
  private View iconView;
  private View deleteView;

  @UiThread
  public MessageSwipeViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onClick'");
    target.layout = view;
    layoutView = view;
    view.setOnClickListener(new SwipeFirstClickListener(this, target));
    // imv_icon is already written to the holder by the superclass constructor; here it only gets a
    // click listener.
    view = Utils.findRequiredView(source, R.id.imv_icon, "method 'onClick'");
    iconView = view;
    view.setOnClickListener(new SwipeSecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.item_delete, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new SwipeThirdClickListener(this, target));
    target.item_left = Utils.findRequiredView(source, R.id.item_left, "field 'item_left'");
    target.item_right = Utils.findRequiredView(source, R.id.item_right, "field 'item_right'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.layout = null;
    target.item_left = null;
    target.item_right = null;

    // Removing the listeners drops the views' references to this binding and the holder.
    layoutView.setOnClickListener(null);
    layoutView = null;
    iconView.setOnClickListener(null);
    iconView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
