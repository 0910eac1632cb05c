/*
 * Copies three views from a layout into a NearbyHeaderView's fields and clears them again on
 * unbind. Calling unbind a second time throws, because the first call drops the target.
 */
package com.garvator.bluesharktv.social.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class NearbyHeaderView_ViewBinding<T extends NearbyHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public NearbyHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    target.checkImage = source.findViewById(R.id.checkImage);
    target.locationLayout = source.findViewById(R.id.locationLayout);
    // Optional lookup: if the layout has no view with this id, the field is set to null instead of
    // failing. A view with that id that is not an EditText fails the cast.
    target.locationSearch = Utils.findOptionalViewAsType(source, R.id.locationSearch, "field 'locationSearch'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkImage = null;
    target.locationLayout = null;
    target.locationSearch = null;

    this.target = null;
  }
}
