package com.garvator.bluesharktv.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

/**
 * Binds the views of GameDrawerFragment. The lookup is optional: a layout without the id leaves
 * the field null.
 */
public class GameDrawerFragment_ViewBinding<T extends GameDrawerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GameDrawerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findOptionalViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
