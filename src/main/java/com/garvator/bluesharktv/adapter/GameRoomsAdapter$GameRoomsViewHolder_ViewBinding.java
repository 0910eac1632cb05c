/*
 * Binds the two room slots of a room row. The constructor finds both slot views, stores them on
 * the holder and in this binding's own fields, and gives each a click listener built from this
 * binding and the holder. unbind undoes all of this.
 */
package com.garvator.bluesharktv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class GameRoomsAdapter$GameRoomsViewHolder_ViewBinding<T extends GameRoomsAdapter.GameRoomsViewHolder> implements Unbinder {
  protected T target;

  private View layoutItem1View;

  private View layoutItem2View;

  @UiThread
  public GameRoomsAdapter$GameRoomsViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_item1, "method 'onClick'");
    target.layout_item1 = view;
    layoutItem1View = view;
    view.setOnClickListener(new GameRoomsFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_item2, "method 'onClick'");
    target.layout_item2 = view;
    layoutItem2View = view;
    view.setOnClickListener(new GameRoomsSecondClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_item1 = null;
    target.layout_item2 = null;

    layoutItem1View.setOnClickListener(null);
    layoutItem1View = null;
    layoutItem2View.setOnClickListener(null);
    layoutItem2View = null;

    this.target = null;
  }
}
