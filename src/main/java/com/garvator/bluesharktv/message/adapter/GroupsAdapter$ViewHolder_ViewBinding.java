/*
 * Wires a group-row holder to the views of its inflated row. The constructor stores the icon, the
 * name, the left and right panes and the row container in the holder. It attaches debounced
 * listeners that call the holder's onClick to the icon, the row container and the delete view, and
 * keeps those three views for unbind. unbind nulls the holder's fields and removes the listeners,
 * and a second call throws IllegalStateException.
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

public class GroupsAdapter$ViewHolder_ViewBinding<T extends GroupsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View itemGroupIconView;

  private View layoutView;

  /**
   * The delete view lives only here. The holder has no field for it, so this reference is the only
   * path unbind has to its listener.
   */
  private View itemDeleteView;

  @UiThread
  public GroupsAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both as the holder's typed field and as the click
    // target. A missing id or a non-CircleImageView type throws here.
    view = Utils.findRequiredView(source, R.id.item_group_icon, "field 'item_group_icon' and method 'onClick'");
    target.item_group_icon = Utils.castView(view, R.id.item_group_icon, "field 'item_group_icon'", CircleImageView.class);
    itemGroupIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    target.item_group_name = Utils.findRequiredViewAsType(source, R.id.item_group_name, "field 'item_group_name'", TextView.class);
    // The two panes are stored as plain Views with no type check. The holder only sets their
    // layout params.
    target.item_left = Utils.findRequiredView(source, R.id.item_left, "field 'item_left'");
    target.item_right = Utils.findRequiredView(source, R.id.item_right, "field 'item_right'");
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onClick'");
    target.layout = view;
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    // Only a listener is bound for item_delete; the quoted message names just the method. A
    // missing id still throws.
    view = Utils.findRequiredView(source, R.id.item_delete, "method 'onClick'");
    itemDeleteView = view;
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

    target.item_group_icon = null;
    target.item_group_name = null;
    target.item_left = null;
    target.item_right = null;
    target.layout = null;

    // Listeners are removed before the references are dropped, so the views stop pointing at the
    // holder.
    itemGroupIconView.setOnClickListener(null);
    itemGroupIconView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
    itemDeleteView.setOnClickListener(null);
    itemDeleteView = null;

    this.target = null;
  }

  /**
   * Forwards a debounced icon click to the holder's onClick. It keeps the binding alongside the
   * holder.
   */
  static class IconClickListener extends DebouncingOnClickListener {
    final GroupsAdapter.ViewHolder holder;
    final GroupsAdapter$ViewHolder_ViewBinding binding;

    IconClickListener(GroupsAdapter$ViewHolder_ViewBinding binding, GroupsAdapter.ViewHolder holder)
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
   * Same forwarding, for the row container.
   */
  static class RowClickListener extends DebouncingOnClickListener {
    final GroupsAdapter.ViewHolder holder;
    final GroupsAdapter$ViewHolder_ViewBinding binding;

    RowClickListener(GroupsAdapter$ViewHolder_ViewBinding binding, GroupsAdapter.ViewHolder holder)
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
   * Same forwarding, for the delete view.
   */
  static class DeleteClickListener extends DebouncingOnClickListener {
    final GroupsAdapter.ViewHolder holder;
    final GroupsAdapter$ViewHolder_ViewBinding binding;

    DeleteClickListener(GroupsAdapter$ViewHolder_ViewBinding binding, GroupsAdapter.ViewHolder holder)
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
