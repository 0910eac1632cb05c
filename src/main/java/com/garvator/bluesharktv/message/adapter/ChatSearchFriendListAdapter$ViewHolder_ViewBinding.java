/*
 * Connects a friend search row to its holder. It finds the avatar, name, sign and add button views
 * and stores them in the holder's fields. It attaches one listener to the avatar and another to
 * the add button, and each forwards the tap to the holder's onClick. Both listeners extend
 * DebouncingOnClickListener, so quick repeated taps are dropped before reaching the holder. unbind
 * clears the fields, removes both listeners and drops the target; a second call throws.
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

public class ChatSearchFriendListAdapter$ViewHolder_ViewBinding<T extends ChatSearchFriendListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View iconClickView;

  private View addBtnClickView;

  @UiThread
  public ChatSearchFriendListAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The avatar view is looked up once, then cast into the holder and also kept in iconClickView,
    // so unbind can later remove the same listener attached here.
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onClick'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", CircleImageView.class);
    iconClickView = view;
    view.setOnClickListener(new AvatarClickListener(this, target));
    // name and sign are required lookups: a layout lacking either makes binding throw an exception
    // naming the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    // The add button follows the same find, cast, remember and attach order as the avatar.
    view = Utils.findRequiredView(source, R.id.addBtn, "field 'addBtn' and method 'onClick'");
    target.addBtn = Utils.castView(view, R.id.addBtn, "field 'addBtn'", Button.class);
    addBtnClickView = view;
    view.setOnClickListener(new AddFriendClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.name = null;
    target.sign = null;
    target.addBtn = null;

    // Listeners are detached before the view references are dropped; otherwise the views would
    // keep calling into the holder.
    iconClickView.setOnClickListener(null);
    iconClickView = null;
    addBtnClickView.setOnClickListener(null);
    addBtnClickView = null;

    this.target = null;
  }

  /**
   * Both listener classes behave the same way: doClick passes the tapped view to the holder, whose
   * onClick tells the avatar and the button apart by view id.
   */
  static class AvatarClickListener extends DebouncingOnClickListener {
    final ChatSearchFriendListAdapter.ViewHolder holder;
    final ChatSearchFriendListAdapter$ViewHolder_ViewBinding binding;

    AvatarClickListener(ChatSearchFriendListAdapter$ViewHolder_ViewBinding binding, ChatSearchFriendListAdapter.ViewHolder holder)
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

  static class AddFriendClickListener extends DebouncingOnClickListener {
    final ChatSearchFriendListAdapter.ViewHolder holder;
    final ChatSearchFriendListAdapter$ViewHolder_ViewBinding binding;

    AddFriendClickListener(ChatSearchFriendListAdapter$ViewHolder_ViewBinding binding, ChatSearchFriendListAdapter.ViewHolder holder)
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
