package com.garvator.bluesharktv.message.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.message.fragment.base.BasePullSwipeListViewFragment_ViewBinding;
import com.garvator.bluesharktv.message.view.NewFriendsView;

public class FriendFragment_ViewBinding<T extends FriendFragment> extends BasePullSwipeListViewFragment_ViewBinding<T> {
  @UiThread
  public FriendFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.newFriendsView = Utils.findRequiredViewAsType(source, R.id.newFriendsView, "field 'newFriendsView'", NewFriendsView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.newFriendsView = null;
  }
}
