/*
 * Binds ProtocolActivity's webview field to the layout view with id webview when built, and clears
 * it on unbind after the base binding has unbound.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class ProtocolActivity_ViewBinding<T extends ProtocolActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ProtocolActivity_ViewBinding(T target, View source) {
    super(target, source);

    // This is an optional lookup, so if the layout has no such view, webview is left null and the
    // constructor does not fail.
    target.webview = Utils.findOptionalViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.webview = null;
  }
}
