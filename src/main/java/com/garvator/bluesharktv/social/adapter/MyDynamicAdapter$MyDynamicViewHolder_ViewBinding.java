/*
 * Binds the day header, dot, time text and item view of the my-dynamic layout into a
 * MyDynamicViewHolder, then clears them on unbind. Every lookup here is required: a missing id, or
 * a view of the wrong class, throws IllegalStateException naming the field.
 */
package com.garvator.bluesharktv.social.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.social.view.MyDynamicItemView;

public class MyDynamicAdapter$MyDynamicViewHolder_ViewBinding<T extends MyDynamicAdapter.MyDynamicViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public MyDynamicAdapter$MyDynamicViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.dayLayout = Utils.findRequiredViewAsType(view, R.id.dayLayout, "field 'dayLayout'", RelativeLayout.class);
    // dotView is a plain View, so only its presence is checked, not its class.
    target.dotView = Utils.findRequiredView(view, R.id.dotView, "field 'dotView'");
    target.timeText = Utils.findRequiredViewAsType(view, R.id.timeText, "field 'timeText'", TextView.class);
    target.dynamicItemView = Utils.findRequiredViewAsType(view, R.id.dynamicItemView, "field 'dynamicItemView'", MyDynamicItemView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A repeated unbind throws, since target is null after the first one.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.dayLayout = null;
    target.dotView = null;
    target.timeText = null;
    target.dynamicItemView = null;
    this.target = null;
  }
}
