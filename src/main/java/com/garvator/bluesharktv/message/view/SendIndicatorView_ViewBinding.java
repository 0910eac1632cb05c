/*
 * Binds the progress bar and the error icon of a SendIndicatorView to its layout, and on unbind
 * clears both fields and the target, so a second unbind throws.
 */
package com.garvator.bluesharktv.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class SendIndicatorView_ViewBinding<T extends SendIndicatorView> implements Unbinder {
  protected T target;

  @UiThread
  public SendIndicatorView_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookups: a layout without these ids leaves the fields null instead of throwing, so
    // code that uses them has to allow null.
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.send_progressbar, "field 'progressBar'", ProgressBar.class);
    target.sendError = Utils.findOptionalViewAsType(source, R.id.send_error, "field 'sendError'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.sendError = null;

    this.target = null;
  }
}
