/*
 * Binds the nearby activity's header view after the base binding. The lookup is optional, so a
 * layout without that id leaves the field null instead of failing, and unbind clears it again.
 */
package com.garvator.bluesharktv.social.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity_ViewBinding;
import com.garvator.bluesharktv.social.view.NearbyHeaderView;

public class DynamicNearbyActivity_ViewBinding<T extends DynamicNearbyActivity> extends BasePullListViewActivity_ViewBinding<T> {
  @UiThread
  public DynamicNearbyActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.nearbyHeaderView = Utils.findOptionalViewAsType(source, R.id.nearHeaderView, "field 'nearbyHeaderView'", NearbyHeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.nearbyHeaderView = null;
  }
}
