package com.garvator.bluesharktv.message.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullFragment_ViewBinding;
import com.garvator.bluesharktv.message.view.SwipeListView;

public class ChatFragment_ViewBinding<T extends ChatFragment> extends BasePullFragment_ViewBinding<T> {
  @UiThread
  public ChatFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", SwipeListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.listView = null;
  }
}
