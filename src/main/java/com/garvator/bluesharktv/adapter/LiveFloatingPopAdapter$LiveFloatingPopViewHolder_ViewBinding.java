/*
 * Binds the pop item holder's single content text view from the inflated source view. unbind sets
 * it back to null, and a second call throws IllegalStateException because target has already been
 * cleared by then.
 */
package com.garvator.bluesharktv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class LiveFloatingPopAdapter$LiveFloatingPopViewHolder_ViewBinding<T extends LiveFloatingPopAdapter.LiveFloatingPopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveFloatingPopAdapter$LiveFloatingPopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails if the layout has no tv_pop_content view.
    target.tv_pop_content = Utils.findRequiredViewAsType(source, R.id.tv_pop_content, "field 'tv_pop_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_pop_content = null;

    this.target = null;
  }
}
