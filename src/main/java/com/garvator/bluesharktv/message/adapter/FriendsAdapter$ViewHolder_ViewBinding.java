/*
 * Wires a friend-row holder to the views of its inflated row and later releases them. The
 * constructor looks up each required view by id, stores it in the holder's fields, and gives the
 * delete button, the avatar and the row container debounced click listeners that all call the
 * holder's onClick. Those three clicked views are also kept in private fields so that unbind can
 * detach their listeners. unbind works once: it nulls the holder's view fields, removes the
 * listeners and drops the holder, and any later call throws IllegalStateException.
 */
package com.garvator.bluesharktv.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendsAdapter$ViewHolder_ViewBinding<T extends FriendsAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from the holder's field so that unbind can still reach the view to remove its
   * listener.
   */
  private View itemFriendDeleteView;

  private View itemFriendIconView;

  private View layoutView;

  @UiThread
  public FriendsAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field when the row has no view with
    // this id. A layout that drops any of these ids therefore fails here, during construction, and
    // not later on use.
    target.item_left = Utils.findRequiredView(source, R.id.item_left, "field 'item_left'");
    target.item_right = Utils.findRequiredView(source, R.id.item_right, "field 'item_right'");
    view = Utils.findRequiredView(source, R.id.item_friend_delete, "field 'item_friend_delete' and method 'onClick'");
    // castView also checks that the found view is a TextView and throws if it is not.
    target.item_friend_delete = Utils.castView(view, R.id.item_friend_delete, "field 'item_friend_delete'", TextView.class);
    itemFriendDeleteView = view;
    // Debouncing drops a click that arrives while another debounced click is still being
    // dispatched, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_friend_icon, "field 'item_friend_icon' and method 'onClick'");
    target.item_friend_icon = Utils.castView(view, R.id.item_friend_icon, "field 'item_friend_icon'", CircleImageView.class);
    itemFriendIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    target.item_friend_name = Utils.findRequiredViewAsType(source, R.id.item_friend_name, "field 'item_friend_name'", TextView.class);
    target.item_friend_sign = Utils.findRequiredViewAsType(source, R.id.item_friend_sign, "field 'item_friend_sign'", TextView.class);
    target.item_friend_status = Utils.findRequiredViewAsType(source, R.id.item_friend_status, "field 'item_friend_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onClick'");
    // The row container is stored as a plain View, so it needs no cast.
    target.layout = view;
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_left = null;
    target.item_right = null;
    target.item_friend_delete = null;
    target.item_friend_icon = null;
    target.item_friend_name = null;
    target.item_friend_sign = null;
    target.item_friend_status = null;
    target.layout = null;

    // Listeners are removed before the references are dropped. Each anonymous listener holds the
    // holder, so this releases the holder from the views.
    itemFriendDeleteView.setOnClickListener(null);
    itemFriendDeleteView = null;
    itemFriendIconView.setOnClickListener(null);
    itemFriendIconView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;

    this.target = null;
  }

  /**
   * Forwards a debounced click to the holder's onClick. It keeps the binding alongside the holder.
   */
  static class DeleteClickListener extends DebouncingOnClickListener {
    final FriendsAdapter.ViewHolder holder;
    final FriendsAdapter$ViewHolder_ViewBinding binding;

    DeleteClickListener(FriendsAdapter$ViewHolder_ViewBinding binding, FriendsAdapter.ViewHolder holder)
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
   * Same forwarding as DeleteClickListener, typed for the avatar.
   */
  static class AvatarClickListener extends DebouncingOnClickListener {
    final FriendsAdapter.ViewHolder holder;
    final FriendsAdapter$ViewHolder_ViewBinding binding;

    AvatarClickListener(FriendsAdapter$ViewHolder_ViewBinding binding, FriendsAdapter.ViewHolder holder)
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
   * Same forwarding, typed for the row container.
   */
  static class RowClickListener extends DebouncingOnClickListener {
    final FriendsAdapter.ViewHolder holder;
    final FriendsAdapter$ViewHolder_ViewBinding binding;

    RowClickListener(FriendsAdapter$ViewHolder_ViewBinding binding, FriendsAdapter.ViewHolder holder)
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
