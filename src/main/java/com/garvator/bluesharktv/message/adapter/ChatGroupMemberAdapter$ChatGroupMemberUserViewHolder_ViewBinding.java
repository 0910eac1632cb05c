/*
 * Binds the member row holder's avatar, role and name views as optional fields and wires taps on
 * the layout view to a click listener built from this binding and the holder. unbind reverses both
 * steps, detaching the listener before dropping the view and the target. Binding must come first,
 * and unbind throws if it is called a second time.
 */
package com.garvator.bluesharktv.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.RoundImageView;

public class ChatGroupMemberAdapter$ChatGroupMemberUserViewHolder_ViewBinding<T extends ChatGroupMemberAdapter.ChatGroupMemberUserViewHolder> implements Unbinder {
  protected T target;

  private View layoutClickView;

  @UiThread
  public ChatGroupMemberAdapter$ChatGroupMemberUserViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.riv_head = Utils.findOptionalViewAsType(source, R.id.riv_head, "field 'riv_head'", RoundImageView.class);
    target.tv_role = Utils.findOptionalViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    target.tv_name = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    View view;
    // The layout view is required, unlike the three text and image fields, so a row layout without
    // it fails here instead of binding a null.
    view = Utils.findRequiredView(source, R.id.layout, "method 'onClick'");
    // The clicked view is kept separately from the holder's fields because unbind needs this exact
    // view to remove the listener.
    layoutClickView = view;
    view.setOnClickListener(new ChatGroupMemberClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.riv_head = null;
    target.tv_role = null;
    target.tv_name = null;

    // The listener is removed before the reference is dropped, so a reused view no longer calls
    // into a holder whose fields have been cleared.
    layoutClickView.setOnClickListener(null);
    layoutClickView = null;

    this.target = null;
  }
}
