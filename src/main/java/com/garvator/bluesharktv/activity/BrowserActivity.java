/*
 * Shows a web page inside the app. initView turns on JavaScript and DOM storage and installs the
 * nested client, and initData then reads the intent extras and starts the load with the loader
 * shown. The client keeps every followed link in the same WebView and closes the loader when a
 * page finishes or an SSL error arrives. Both back paths step through the page history before the
 * activity finishes.
 */
package com.garvator.bluesharktv.activity;

import android.net.http.SslError;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;

/**
 * In-app browser (ActivityNavigator.openBrowser): loads "BROWSER_URL" with "BROWSER_NAME" as title.
 * Back goes back in the page history first; leaving with "BROWSER_BACK_TO_MAIN" opens the main
 * screen (for pages opened from outside the running app).
 */
public class BrowserActivity extends BaseActivity {

    /**
     * Declared nullable for binding, yet initView and initData use it without a check, so the
     * layout must hold R.id.webview.
     */
    @Nullable
    @BindView(R.id.webview)
    BridgeWebView webview;

    /**
     * Read once in initData; only onBackPressed consults it.
     */
    private boolean backToMain;

    @Override
    protected int getContentView() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initView() {
        super.initView();
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebViewClient(new BrowserWebViewClient());
    }

    @Override
    protected void initData() {
        super.initData();
        String name = getIntent().getStringExtra("BROWSER_NAME");
        backToMain = getIntent().getBooleanExtra("BROWSER_BACK_TO_MAIN", false);
        // A missing or empty name gives an empty title instead of null.
        setTitle(TextUtils.isEmpty(name) ? "" : name);
        String url = getIntent().getStringExtra("BROWSER_URL");
        // With no URL nothing loads and no loader is shown.
        if (!TextUtils.isEmpty(url)) {
            showLoader();
            webview.loadUrl(url);
        }
    }

    private class BrowserWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links open in this page rather than in another browser.
            view.loadUrl(url);
            // Returning true tells the WebView the URL was handled, since loadUrl was already
            // called on the same view.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This also runs for later pages, where no matching showLoader came first.
            closeLoader();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default WebViewClient handling cancels the load, so the loader is closed here as
            // well.
            super.onReceivedSslError(view, handler, error);
            closeLoader();
        }
    }

    @Override
    protected void clickLeftImage(View imgv) {
        // The left title image behaves exactly like the back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // After two followed links, two presses go back through the pages and the third one
        // leaves.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
            return;
        }
        if (backToMain) {
            ActivityNavigator.openMainWithUrl("");
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is released only after the base class has done its own teardown.
        super.onDestroy();
        if (webview != null) {
            webview.destroy();
        }
    }
}
