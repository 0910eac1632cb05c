/*
 * Butter Knife binding for RankingActivity. The constructor looks up the root view group and the
 * ranking list by id and stores them in the activity's fields. The lookup throws if either view is
 * missing or has the wrong type. unbind runs the base unbind first, then clears both fields.
 */
package com.garvator.bluesharktv.other.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity_ViewBinding;

public class RankingActivity_ViewBinding<T extends RankingActivity> extends BaseFragmentActivity_ViewBinding<T> {
  @UiThread
  public RankingActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ranking_rootView, "field 'mRootView'", ViewGroup.class);
    target.rankingList = Utils.findRequiredViewAsType(source, R.id.ranking_list, "field 'rankingList'", ListView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind(), since the base unbind may clear this.target.
    T target = this.target;

    super.unbind();

    target.mRootView = null;
    target.rankingList = null;
  }
}
