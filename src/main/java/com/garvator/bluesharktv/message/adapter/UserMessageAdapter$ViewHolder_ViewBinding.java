/*
 * Connects the six view fields of UserMessageAdapter.ViewHolder to the views with matching ids in
 * a row, and clears them again on unbind. The constructor fills the fields once, and unbind may
 * follow it only once.
 */
package com.garvator.bluesharktv.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class UserMessageAdapter$ViewHolder_ViewBinding<T extends UserMessageAdapter.ViewHolder> implements Unbinder
{
  protected T target;

  @UiThread
  public UserMessageAdapter$ViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // Each lookup throws if the id is absent from the view, or, for the typed lookups, if the view
    // is not of the requested class; the quoted text names the field in that error.
    target.messageTitle = Utils.findRequiredViewAsType(view, R.id.user_message_title, "field 'messageTitle'", TextView.class);
    target.messageTime = Utils.findRequiredViewAsType(view, R.id.user_message_time, "field 'messageTime'", TextView.class);
    target.messageContent = Utils.findRequiredViewAsType(view, R.id.user_message_content, "field 'messageContent'", TextView.class);
    target.messageClickSpace = Utils.findRequiredView(view, R.id.user_message_click_space, "field 'messageClickSpace'");
    target.messageImage = Utils.findRequiredViewAsType(view, R.id.user_message_image, "field 'messageImage'", ImageView.class);
    target.messageClickTitle = Utils.findRequiredViewAsType(view, R.id.user_message_click_title, "field 'messageClickTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind finds target already null and fails rather than silently doing nothing.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.messageTitle = null;
    target.messageTime = null;
    target.messageContent = null;
    target.messageClickSpace = null;
    target.messageImage = null;
    target.messageClickTitle = null;
    this.target = null;
  }
}
