/*
 * Binds the group-result screen. Four views are looked up by id into the activity's fields, and
 * taps on the enter-chat button go to the activity's onClick. unbind clears the fields and
 * detaches the listener after the base binding is released.
 */
package com.garvator.bluesharktv.message.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class AddGroupResultActivity_ViewBinding<T extends AddGroupResultActivity> extends BaseActivity_ViewBinding<T> {
  private View enterChatView;

  @UiThread
  public AddGroupResultActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Required lookups throw when the id is absent or the view is of another class.
    target.imv_group_icon = Utils.findRequiredViewAsType(source, R.id.imv_group_icon, "field 'imv_group_icon'", ImageView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_group_id = Utils.findRequiredViewAsType(source, R.id.tv_group_id, "field 'tv_group_id'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_enter_chat, "method 'onClick'");
    enterChatView = view;
    // The debouncing listener ignores a second tap in quick succession, so the chat is opened
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.imv_group_icon = null;
    target.tv_group_name = null;
    target.tv_group_id = null;
    target.tv_create_time = null;

    // Detaching the listener drops the reference to the activity that the anonymous listener
    // holds.
    enterChatView.setOnClickListener(null);
    enterChatView = null;
  }
}
