/*
 * Wires a new-friend row holder to its views. The constructor stores the icon, the name, the
 * signature, the button and the accept label in the holder. Only the icon and the button get
 * debounced listeners that call the holder's onClick, and those two views are kept for unbind.
 * unbind nulls the holder's five fields and removes both listeners, and a second call throws
 * IllegalStateException.
 */
package com.garvator.bluesharktv.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewFriendsAdapter$ViewHolder_ViewBinding<T extends NewFriendsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the holder's field so that unbind can remove the icon's listener.
   */
  private View iconView;

  /**
   * Likewise for the button's listener.
   */
  private View btnView;

  @UiThread
  public NewFriendsAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onClick'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", CircleImageView.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    // The name and the signature are only looked up and type-checked; they get no listener.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    // The accept label is type-checked as a TextView and gets no listener, so tapping it does not
    // reach onClick.
    target.accept = Utils.findRequiredViewAsType(source, R.id.accept, "field 'accept'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.name = null;
    target.sign = null;
    target.btn = null;
    target.accept = null;

    // Only the two views that were given listeners need detaching here.
    iconView.setOnClickListener(null);
    iconView = null;
    btnView.setOnClickListener(null);
    btnView = null;

    this.target = null;
  }

  /**
   * Forwards a debounced icon click to the holder's onClick. It keeps the binding alongside the
   * holder.
   */
  static class IconClickListener extends DebouncingOnClickListener {
    final NewFriendsAdapter.ViewHolder holder;
    final NewFriendsAdapter$ViewHolder_ViewBinding binding;

    IconClickListener(NewFriendsAdapter$ViewHolder_ViewBinding binding, NewFriendsAdapter.ViewHolder holder)
    {
      this.binding = binding;
      this.holder = holder;
    }

    @Override
    public void doClick(View view)
    {
      this.holder.onClick(view);
    }
  }

  /**
   * Same forwarding, for the button.
   */
  static class AcceptInviteClickListener extends DebouncingOnClickListener {
    final NewFriendsAdapter.ViewHolder holder;
    final NewFriendsAdapter$ViewHolder_ViewBinding binding;

    AcceptInviteClickListener(NewFriendsAdapter$ViewHolder_ViewBinding binding, NewFriendsAdapter.ViewHolder holder)
    {
      this.binding = binding;
      this.holder = holder;
    }

    @Override
    public void doClick(View view)
    {
      this.holder.onClick(view);
    }
  }
}
