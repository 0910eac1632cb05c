/*
 * Connects the chat-settings screen's views to fields on the activity and sends clicks on its two
 * switch views to the activity's onClick. The constructor finds each view under the source view,
 * assigns it to the activity and keeps its own reference to each clickable view. unbind clears the
 * activity fields first and then uses those kept references to remove the click listeners.
 */
package com.garvator.bluesharktv.message.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class ChatSettingActivity_ViewBinding<T extends ChatSettingActivity> extends BaseActivity_ViewBinding<T> {
  private View onlyFriendSwitchView;
  private View forbidAllSwitchView;

  @UiThread
  public ChatSettingActivity_ViewBinding(final T activity, View source) {
    super(activity, source);

    View view;
    // findRequiredView throws when the id is missing from the layout, so both switches must exist;
    // the description string only names what needed the view in that error message.
    view = Utils.findRequiredView(source, R.id.onlyFriendSwitch, "method 'onClick'");
    activity.onlyFriendSwitch = Utils.castView(view, R.id.onlyFriendSwitch, "field 'onlyFriendSwitch'", ImageView.class);
    onlyFriendSwitchView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous click is still
    // being handled, then forwards the view to the shared onClick handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forbidAllSwitch, "method 'onClick'");
    activity.forbidAllSwitch = Utils.castView(view, R.id.forbidAllSwitch, "field 'forbidAllSwitch'", ImageView.class);
    forbidAllSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    // Unlike the two switches, these lookups are optional: a layout without networkSwitch or
    // networkSwitchLayout leaves the field null instead of failing.
    activity.networkSwitch = Utils.findOptionalViewAsType(source, R.id.networkSwitch, "field 'networkSwitch'", CheckBox.class);
    activity.networkSwitchLayout = source.findViewById(R.id.networkSwitchLayout);
  }

  @Override
  public void unbind() {
    // The activity is read into a local before super.unbind(), so it can be cleared whatever the
    // base class does with its own reference.
    T activity = this.target;

    super.unbind();

    activity.onlyFriendSwitch = null;
    activity.forbidAllSwitch = null;
    activity.networkSwitch = null;
    activity.networkSwitchLayout = null;

    // Listeners are detached through the views kept by this binding, because the activity fields
    // have already been set to null above.
    onlyFriendSwitchView.setOnClickListener(null);
    onlyFriendSwitchView = null;
    forbidAllSwitchView.setOnClickListener(null);
    forbidAllSwitchView = null;
  }
}
