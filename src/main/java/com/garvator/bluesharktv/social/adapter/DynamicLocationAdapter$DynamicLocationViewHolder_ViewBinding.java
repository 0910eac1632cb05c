/*
 * Binds the four views of the location item layout into a DynamicLocationViewHolder and releases
 * them on unbind. Each lookup is optional, so an id absent from the layout leaves its field null.
 * The two text fields are type-checked as TextView and checkImage as ImageView, while
 * locationLayout is a plain View.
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

public class DynamicLocationAdapter$DynamicLocationViewHolder_ViewBinding<T extends DynamicLocationAdapter.DynamicLocationViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public DynamicLocationAdapter$DynamicLocationViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.addressTitle = Utils.findOptionalViewAsType(view, R.id.addressTitle, "field 'addressTitle'", TextView.class);
    target.addressContent = Utils.findOptionalViewAsType(view, R.id.addressContent, "field 'addressContent'", TextView.class);
    target.checkImage = Utils.findOptionalViewAsType(view, R.id.checkImage, "field 'checkImage'", ImageView.class);
    target.locationLayout = view.findViewById(R.id.locationLayout);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.addressTitle = null;
    target.addressContent = null;
    target.checkImage = null;
    target.locationLayout = null;
    this.target = null;
  }
}
