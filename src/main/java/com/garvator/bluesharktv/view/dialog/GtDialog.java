package com.garvator.bluesharktv.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.view.progressbar.CircularProgress;

/**
 * Geetest captcha. The Geetest web page is loaded into a WebView with the gt id and challenge
 * that navigation.geetest.GeetestChallenge fetched from the app server; the page reports back
 * through the "JSInterface" object. Listener calls arrive on the main thread. The dialog does
 * not close itself after a result: the listener decides.
 */
public class GtDialog extends Dialog {

    private static final String BASE_URL = "https://static.geetest.com/static/appweb/app-index.html";
    /** The page is not usable below this width, in dp. */
    private static final int MIN_WIDTH_DP = 290;

    @Nullable
    @BindView(R.id.rlGt)
    RelativeLayout rlGt;
    @Nullable
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @Nullable
    @BindView(R.id.progressGt)
    CircularProgress progressGt;
    @Nullable
    @BindView(R.id.wvGt)
    WebView wvGt;

    private final String gt;
    private final String challenge;
    private final boolean success;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GtListener gtListener;

    public interface GtListener {
        /**
         * @param success true when the user passed the captcha
         * @param result  JSON with geetest_challenge, geetest_validate and geetest_seccode, for
         *                the app server's second check
         */
        void gtResult(boolean success, String result);

        /** The user closed the captcha page. */
        void closeGt();
    }

    /**
     * @param success the "success" flag from the captcha server; false makes the page run in
     *                Geetest's offline (failback) mode
     */
    public GtDialog(Context context, String gt, String challenge, boolean success) {
        super(context, R.style.DialogCenter);
        this.gt = gt;
        this.challenge = challenge;
        this.success = success;
    }

    public void setGtListener(GtListener listener) {
        gtListener = listener;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gt);
        ButterKnife.bind(this);

        int width = getDialogWidth();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        WebSettings settings = wvGt.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        wvGt.addJavascriptInterface(new JSInterface(), "JSInterface");
        wvGt.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (rlProgress != null) {
                    rlProgress.setVisibility(View.GONE);
                }
            }
        });
        ViewGroup.LayoutParams lp = wvGt.getLayoutParams();
        lp.width = width;
        wvGt.setLayoutParams(lp);

        float density = getContext().getResources().getDisplayMetrics().density;
        String url = BASE_URL
                + "?gt=" + gt
                + "&challenge=" + challenge
                + "&success=" + success
                + "&product=embed"
                + "&debug=false"
                + "&width=" + (int) (width / density);
        wvGt.loadUrl(url);
    }

    /** 4/5 of the screen's short side over 3/4 in landscape, but at least MIN_WIDTH_DP. */
    private int getDialogWidth() {
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        float density = getContext().getResources().getDisplayMetrics().density;
        if (height < width) {
            width = height * 3 / 4;
        }
        width = width * 4 / 5;
        if (width / density < MIN_WIDTH_DP) {
            width = (int) (MIN_WIDTH_DP * density);
        }
        return width;
    }

    /** Called by the captcha page on a JavaBridge thread. */
    public class JSInterface {

        @JavascriptInterface
        public void gtCallBack(String code, final String result, String message) {
            final boolean passed;
            try {
                passed = Integer.parseInt(code) == 1;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (gtListener != null) {
                        gtListener.gtResult(passed, result);
                    }
                }
            });
        }

        @JavascriptInterface
        public void gtCloseWindow() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (gtListener != null) {
                        gtListener.closeGt();
                    } else {
                        dismiss();
                    }
                }
            });
        }
    }
}
