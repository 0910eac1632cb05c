/*
 * Finds the picture, name and root layout of a game row and writes them into the holder. unbind
 * nulls them and its own target, and it can run only once.
 */
package com.garvator.bluesharktv.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;

public class HomeGameAdapter$ViewHolder_ViewBinding<T extends HomeGameAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeGameAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong type fails the binding with an error that names the field.
    target.gamePic = Utils.findRequiredViewAsType(source, R.id.home_game_Pic, "field 'gamePic'", SimpleDraweeView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.home_game_name, "field 'gameName'", TextView.class);
    target.gameItemRootView = Utils.findRequiredViewAsType(source, R.id.home_game_item_root_view, "field 'gameItemRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gamePic = null;
    target.gameName = null;
    target.gameItemRootView = null;

    this.target = null;
  }
}
