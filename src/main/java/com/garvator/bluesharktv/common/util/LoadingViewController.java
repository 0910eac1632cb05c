package com.garvator.bluesharktv.common.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a full-size loading layer in a parent view while the content is hidden, then the content
 * again, or an error layer that calls a RetryListener when tapped. One layer view is created per
 * controller and moved to whichever parent showLoading names.
 */
public class LoadingViewController {

    public interface RetryListener {
        void retry();
    }

    private final FrameLayout layerView;
    private final ProgressBar progressBar;
    private final TextView textView;
    /** The content hidden by the last showLoading; the error layer hides it again. */
    private View contentView;
    private RetryListener retryListener;

    public LoadingViewController(LayoutInflater inflater) {
        Context context = inflater.getContext();
        layerView = new FrameLayout(context);
        layerView.setClickable(true);
        layerView.setVisibility(View.GONE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        box.addView(progressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        box.addView(textView, textParams);
        layerView.addView(box, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the error layer reacts; the loading layer just swallows touches.
                if (progressBar.getVisibility() != View.VISIBLE && retryListener != null) {
                    RetryListener listener = retryListener;
                    showLoadingState();
                    listener.retry();
                }
            }
        });
    }

    /**
     * Shows the loading layer over the whole of parent.
     */
    public void showLoading(ViewGroup parent) {
        attachTo(parent);
        showLoadingState();
    }

    /**
     * Hides content and shows the loading layer in parent instead.
     */
    public void showLoading(ViewGroup parent, View content) {
        contentView = content;
        if (content != null) {
            content.setVisibility(View.GONE);
        }
        showLoading(parent);
    }

    /**
     * Hides the loading or error layer and shows content again.
     */
    public void showContent(View content) {
        hideLoading();
        if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        layerView.setVisibility(View.GONE);
    }

    public void hideLoading(View content) {
        showContent(content);
    }

    /**
     * Turns the layer into an error message; tapping it shows the loading state and calls retry.
     * The layer appears in the parent of the last showLoading, over the hidden content.
     */
    public void showError(RetryListener listener) {
        retryListener = listener;
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.GONE);
        textView.setText("加载失败，点击重试");
        layerView.setVisibility(View.VISIBLE);
        layerView.bringToFront();
    }

    public void showErrorLayer(RetryListener listener) {
        showError(listener);
    }

    public void setRetryListener(RetryListener listener) {
        showError(listener);
    }

    private void showLoadingState() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText("加载中...");
        layerView.setVisibility(View.VISIBLE);
        layerView.bringToFront();
    }

    private void attachTo(ViewGroup parent) {
        if (parent == null || layerView.getParent() == parent) {
            return;
        }
        if (layerView.getParent() != null) {
            ((ViewGroup) layerView.getParent()).removeView(layerView);
        }
        parent.addView(layerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
