/*
 * Binds BrowserActivity's BridgeWebView field to the layout view with that id. The lookup is
 * optional, so the field stays null if the layout has no such view. unbind sets the field to null
 * again after the parent binding has run.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class BrowserActivity_ViewBinding<T extends BrowserActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public BrowserActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.webview = Utils.findOptionalViewAsType(source, R.id.webview, "field 'webview'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        // The target is copied first so the field can still be cleared after super.unbind.
        T target = this.target;
        super.unbind();
        target.webview = null;
    }
}
