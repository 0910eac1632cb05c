package com.garvator.bluesharktv.view.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

/**
 * Binds the views of CombosSendView. The lookup is optional: a layout without the id leaves the
 * field null.
 */
public class CombosSendView_ViewBinding<T extends CombosSendView> implements Unbinder {
  protected T target;

  @UiThread
  public CombosSendView_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHead = Utils.findOptionalViewAsType(source, R.id.iv_combos_send_head, "field 'ivHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;

    this.target = null;
  }
}
