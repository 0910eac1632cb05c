/*
 * Connects a selectable user row to its ChatGroupMemberViewHolder. The whole-row layout, the
 * avatar and the check mark are each found, stored in the holder and given their own listener, and
 * the name and signature are bound as optional text fields. All three listeners forward to the
 * holder's single onClick, which routes by view id, and each extends DebouncingOnClickListener, so
 * quick repeated taps collapse into one. unbind reverses every step and throws if the bindings
 * were already cleared.
 */
package com.garvator.bluesharktv.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.RoundImageView;

public class ChatUserAdapter$ChatGroupMemberViewHolder_ViewBinding<T extends ChatUserAdapter.ChatGroupMemberViewHolder> implements Unbinder {
  protected T target;

  private View layoutClickView;

  private View headClickView;

  private View checkClickView;

  @UiThread
  public ChatUserAdapter$ChatGroupMemberViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // layout, riv_head and imv_check are required lookups because each carries a click handler.
    // Binding throws if the row layout lacks any of them, even though the holder marks these
    // fields @Nullable.
    view = Utils.findRequiredView(source, R.id.layout, "method 'onClick'");
    // The layout goes into the holder uncast, since the holder declares that field as a plain
    // View.
    target.layout = view;
    layoutClickView = view;
    view.setOnClickListener(new RowClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.riv_head, "method 'onClick'");
    target.riv_head = Utils.castView(view, R.id.riv_head, "field 'riv_head'", RoundImageView.class);
    headClickView = view;
    view.setOnClickListener(new AvatarClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.imv_check, "method 'onClick'");
    target.imv_check = Utils.castView(view, R.id.imv_check, "field 'imv_check'", ImageView.class);
    checkClickView = view;
    view.setOnClickListener(new CheckMarkClickListener(this, target));
    // These are optional lookups: a layout without tv_name or tv_signature leaves the field null
    // instead of failing.
    target.tv_name = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_signature = Utils.findOptionalViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.riv_head = null;
    target.imv_check = null;
    target.tv_name = null;
    target.tv_signature = null;

    // Each listener must be removed from the view it was set on, which is why the three click
    // views are held apart from the holder's fields.
    layoutClickView.setOnClickListener(null);
    layoutClickView = null;
    headClickView.setOnClickListener(null);
    headClickView = null;
    checkClickView.setOnClickListener(null);
    checkClickView = null;

    this.target = null;
  }

  /**
   * The three listener classes differ only in the view they sit on. The holder's onClick treats
   * row and check-mark taps as a selection toggle and avatar taps as a separate event.
   */
  static class RowClickListener extends DebouncingOnClickListener {
    final ChatUserAdapter.ChatGroupMemberViewHolder holder;
    final ChatUserAdapter$ChatGroupMemberViewHolder_ViewBinding binding;

    RowClickListener(ChatUserAdapter$ChatGroupMemberViewHolder_ViewBinding binding, ChatUserAdapter.ChatGroupMemberViewHolder holder)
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

  static class AvatarClickListener extends DebouncingOnClickListener {
    final ChatUserAdapter.ChatGroupMemberViewHolder holder;
    final ChatUserAdapter$ChatGroupMemberViewHolder_ViewBinding binding;

    AvatarClickListener(ChatUserAdapter$ChatGroupMemberViewHolder_ViewBinding binding, ChatUserAdapter.ChatGroupMemberViewHolder holder)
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

  static class CheckMarkClickListener extends DebouncingOnClickListener {
    final ChatUserAdapter.ChatGroupMemberViewHolder holder;
    final ChatUserAdapter$ChatGroupMemberViewHolder_ViewBinding binding;

    CheckMarkClickListener(ChatUserAdapter$ChatGroupMemberViewHolder_ViewBinding binding, ChatUserAdapter.ChatGroupMemberViewHolder holder)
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
