/*
 * Binds GtDialog's view fields from a source view and later clears them. The constructor looks up
 * four ids with optional lookups, so an id missing from the layout leaves its field null instead
 * of failing. unbind nulls those fields and drops the target, which makes this binding single-use.
 */
package com.garvator.bluesharktv.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.progressbar.CircularProgress;

/**
 * GtDialog_ViewBinding
 */
public class GtDialog_ViewBinding<T extends GtDialog> implements Unbinder {
  protected T target;

  @UiThread
  public GtDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.rlGt = Utils.findOptionalViewAsType(source, R.id.rlGt, "field 'rlGt'", RelativeLayout.class);
    target.rlProgress = Utils.findOptionalViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.progressGt = Utils.findOptionalViewAsType(source, R.id.progressGt, "field 'progressGt'", CircularProgress.class);
    target.wvGt = Utils.findOptionalViewAsType(source, R.id.wvGt, "field 'wvGt'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlGt = null;
    target.rlProgress = null;
    target.progressGt = null;
    target.wvGt = null;

    // Dropping the target lets the dialog be collected even if this binding object is still
    // referenced.
    this.target = null;
  }
}
