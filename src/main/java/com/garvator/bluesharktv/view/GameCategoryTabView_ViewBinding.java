/*
 * Links `GameCategoryTabView`'s six tab `TextView`s to views by id and nulls those fields on
 * unbind.
 */
package com.garvator.bluesharktv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class GameCategoryTabView_ViewBinding<T extends GameCategoryTabView> implements Unbinder {
  protected T target;

  @UiThread
  public GameCategoryTabView_ViewBinding(T target, View source) {
    this.target = target;

    // All six are required: Butter Knife throws if any id is missing from the layout, so each tab
    // field is non-null once binding succeeds.
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tvHot, "field 'tvHot'", TextView.class);
    target.tvCombat = Utils.findRequiredViewAsType(source, R.id.tvCombat, "field 'tvCombat'", TextView.class);
    target.tvSmart = Utils.findRequiredViewAsType(source, R.id.tvSmart, "field 'tvSmart'", TextView.class);
    target.tvChess = Utils.findRequiredViewAsType(source, R.id.tvChess, "field 'tvChess'", TextView.class);
    target.tvSimulation = Utils.findRequiredViewAsType(source, R.id.tvSimulation, "field 'tvSimulation'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tvOther, "field 'tvOther'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the named fields are cleared; the `views` array filled in `initView` still holds the
    // six tab views.
    target.tvHot = null;
    target.tvCombat = null;
    target.tvSmart = null;
    target.tvChess = null;
    target.tvSimulation = null;
    target.tvOther = null;

    this.target = null;
  }
}
