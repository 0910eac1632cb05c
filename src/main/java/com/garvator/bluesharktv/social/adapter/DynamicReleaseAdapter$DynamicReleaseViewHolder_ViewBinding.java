/*
 * Binds imageIcon and deleteIcon of the release-image item into a DynamicReleaseViewHolder and
 * nulls them on unbind. Both lookups are optional and type-checked as ImageView, so a missing id
 * yields null while a view of another class throws.
 */
package com.garvator.bluesharktv.social.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class DynamicReleaseAdapter$DynamicReleaseViewHolder_ViewBinding<T extends DynamicReleaseAdapter.DynamicReleaseViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public DynamicReleaseAdapter$DynamicReleaseViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.imageIcon = Utils.findOptionalViewAsType(view, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    target.deleteIcon = Utils.findOptionalViewAsType(view, R.id.deleteIcon, "field 'deleteIcon'", ImageView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException, because target was cleared the first
    // time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.imageIcon = null;
    target.deleteIcon = null;
    this.target = null;
  }
}
