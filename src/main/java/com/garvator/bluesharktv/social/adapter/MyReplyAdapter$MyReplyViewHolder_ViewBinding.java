/*
 * Binds the avatar, post image, name, content, praise icon, time and root view of the reply item
 * into a MyReplyViewHolder, and clears them on unbind. Every lookup is required, so a missing id
 * or a wrong view class throws IllegalStateException naming the field. unbind nulls all seven
 * fields and may be called only once.
 */
package com.garvator.bluesharktv.social.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class MyReplyAdapter$MyReplyViewHolder_ViewBinding<T extends MyReplyAdapter.MyReplyViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public MyReplyAdapter$MyReplyViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.userIcon = Utils.findRequiredViewAsType(view, R.id.userIcon, "field 'userIcon'", ImageView.class);
    target.dynamicIcon = Utils.findRequiredViewAsType(view, R.id.dynamicIcon, "field 'dynamicIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(view, R.id.userName, "field 'userName'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(view, R.id.contentText, "field 'contentText'", TextView.class);
    target.praiseView = Utils.findRequiredViewAsType(view, R.id.praiseView, "field 'praiseView'", ImageView.class);
    target.timeText = Utils.findRequiredViewAsType(view, R.id.timeText, "field 'timeText'", TextView.class);
    // rootView is looked up as a plain View, so only its presence is checked.
    target.rootView = Utils.findRequiredView(view, R.id.rootView, "field 'rootView'");
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      // A second unbind finds target already null and throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.userIcon = null;
    target.dynamicIcon = null;
    target.userName = null;
    target.contentText = null;
    target.praiseView = null;
    target.timeText = null;
    target.rootView = null;
    this.target = null;
  }
}
