package com.garvator.bluesharktv.activity;

import android.net.http.SslError;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.common.network.NetworkConfig;

/**
 * Shows either the server's registration terms or a page passed in "BROWSER_URL", and the title
 * tells which one.
 */
public class ProtocolActivity extends BaseActivity {

    @Nullable
    @BindView(R.id.webview)
    protected WebView webview;

    private String intent_url;
    private boolean loaderClosed;
    @Override
    protected int getContentView() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView() {
        super.initView();
        // The loader shown here is closed by the web client once the initial page finishes, or on
        // an SSL error.
        showLoader();
        webview.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initData() {
        super.initData();
        //获取接口传递过来的链接
       intent_url = getIntent().getStringExtra("BROWSER_URL");
        // A missing or empty extra falls back to the server agreement page. That URL is then the
        // one loaded.
        if (TextUtils.isEmpty(intent_url)) {
            setTitle("用户条款");
            intent_url = NetworkConfig.getServerUrl() + "/register_agreement.htm";
        } else {
            setTitle("主播规则");
        }
        webview.loadUrl(intent_url);
        webview.setWebViewClient(new ProtocolWebViewClient());
    }

    private class ProtocolWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //强制在当前 WebView 中加载 url
            view.loadUrl(url);
            //返回 true
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The first page to finish closes the loader, whatever URL it ends at; pages reached
            // later by navigation finish without touching it.
            if (!loaderClosed) {
                loaderClosed = true;
                closeLoader();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The base handler cancels the load, so the loader is closed here rather than waiting
            // for onPageFinished.
            super.onReceivedSslError(view, handler, error);
            closeLoader();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webview.destroy();
    }
}
