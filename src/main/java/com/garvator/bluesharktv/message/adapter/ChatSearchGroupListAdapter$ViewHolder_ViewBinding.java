/*
 * Connects a group search row to its holder. The icon and add button are each found once, cast
 * into the holder's fields and given listeners that forward to the holder's onClick, while the
 * name view is bound as a plain field. The listeners extend DebouncingOnClickListener, so a burst
 * of taps counts as one. unbind nulls the three fields, removes both listeners and clears the
 * target, and throws if it is called again.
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

public class ChatSearchGroupListAdapter$ViewHolder_ViewBinding<T extends ChatSearchGroupListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View iconClickView;

  private View addBtnClickView;

  @UiThread
  public ChatSearchGroupListAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is also kept in its own field, because unbind must reach the exact view
    // to detach its listener after the holder's references are cleared.
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onClick'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", CircleImageView.class);
    iconClickView = view;
    view.setOnClickListener(new IconClickListener(this, target));
    // name has no click handler, so a single required typed lookup is enough; a missing view
    // throws an exception naming 'field name'.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addBtn, "field 'addBtn' and method 'onClick'");
    target.addBtn = Utils.castView(view, R.id.addBtn, "field 'addBtn'", Button.class);
    addBtnClickView = view;
    view.setOnClickListener(new JoinGroupClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.name = null;
    target.addBtn = null;

    // After the holder fields are nulled, the listeners are removed and then the target is
    // dropped, so neither the views nor the binding still point at the holder.
    iconClickView.setOnClickListener(null);
    iconClickView = null;
    addBtnClickView.setOnClickListener(null);
    addBtnClickView = null;

    this.target = null;
  }

  /**
   * IconClickListener and JoinGroupClickListener forward to the same holder method, which
   * separates the two taps by view id.
   */
  static class IconClickListener extends DebouncingOnClickListener {
    final ChatSearchGroupListAdapter.ViewHolder holder;
    final ChatSearchGroupListAdapter$ViewHolder_ViewBinding binding;

    IconClickListener(ChatSearchGroupListAdapter$ViewHolder_ViewBinding binding, ChatSearchGroupListAdapter.ViewHolder holder)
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

  static class JoinGroupClickListener extends DebouncingOnClickListener {
    final ChatSearchGroupListAdapter.ViewHolder holder;
    final ChatSearchGroupListAdapter$ViewHolder_ViewBinding binding;

    JoinGroupClickListener(ChatSearchGroupListAdapter$ViewHolder_ViewBinding binding, ChatSearchGroupListAdapter.ViewHolder holder)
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
