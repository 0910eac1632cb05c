package com.garvator.bluesharktv.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvator.bluesharktv.listener.OnChildViewClickListener;

/**
 * LinearLayout twin of BaseFrameLayout: both constructors inflate layoutId() into this view, bind
 * fields, then run initView, initData and initListener. A layoutId of 0 skips inflation, binding
 * and initAttributeSet; the three hooks still run.
 */
public abstract class BaseLinearLayout extends LinearLayout {

    protected com.bumptech.glide.RequestManager requestManager;

    public OnChildViewClickListener onChildViewClickListener;

    public BaseLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    protected abstract int layoutId();

    /**
     * Runs from the superclass constructor, so a subclass's field initializers have not run yet
     * when the hooks are called.
     */
    protected void init(Context context, AttributeSet attrs) {
        if (layoutId() != 0) {
            View view = LayoutInflater.from(context).inflate(layoutId(), this, true);
            ButterKnife.bind(this, view);
            if (attrs != null) {
                initAttributeSet(attrs);
            }
        }
        initView();
        initData();
        initListener();
    }

    /**
     * Releases requestManager when a subclass has set it, then gives the subclass its own cleanup
     * hook.
     */
    public void destory() {
        if (requestManager != null) {
            requestManager.onDestroy();
        }
        childDestory();
    }

    protected void childDestory() {
    }

    public void setOnChildViewClickListener(OnChildViewClickListener listener) {
        this.onChildViewClickListener = listener;
    }

    public void onChildViewClick(View view, int position, Object param) {
        if (onChildViewClickListener != null) {
            onChildViewClickListener.onChildViewClick(view, position, param);
        }
    }

    public void onChildViewClick(View view, int position) {
        onChildViewClick(view, position, null);
    }

    protected void initAttributeSet(AttributeSet attrs) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }
}
