/*
 * Base for list item holders: it inflates layoutId(), binds annotated views with ButterKnife, runs
 * initView then initListener, and stores the holder in the root view's tag so it can be fetched
 * back from the view. Subclasses supply the layout, child-click handling and update(T).
 */
package com.garvator.bluesharktv.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garvator.bluesharktv.R;

/**
 * 列表项的基类：加载布局、绑定视图，并把自身存入根视图的tag
 */
public abstract class BaseViewHolder<T> {
    public View rootView;
    public int position;

    public int getPosition() {
        return position;
    }

    public View getRootView() {
        return rootView;
    }

    public BaseViewHolder(ViewGroup parent, boolean attachToRoot,Context context)
    {
        // Inflating against the parent gives the root view the parent's layout params; with
        // attachToRoot true, the returned view is the parent itself.
        rootView = LayoutInflater.from(context).inflate(layoutId(), parent, attachToRoot);
        if(rootView != null)
        {
            ButterKnife.bind(this, rootView);
            // These hooks run inside the constructor, before subclass field initializers, so they
            // must not depend on values those initializers set.
            initView();
            initListener();
            // R.string.app_name serves only as a unique resource-id key for the tag.
            rootView.setTag(R.string.app_name, this);
        }
    }

    public BaseViewHolder(Context context)
    {
        rootView = LayoutInflater.from(context).inflate(layoutId(), null);
        if(rootView != null)
        {
            ButterKnife.bind(this, rootView);
            initView();
            initListener();
            rootView.setTag(R.string.app_name, this);
        }
    }

    protected void initView() {}

    protected void initListener() {}

    protected abstract int layoutId();

    public void onItemChildViewClick(View view, int viewId) {
        onItemChildViewClick(view, viewId, null);
    }

    protected abstract void onItemChildViewClick(View view, int viewId, Object tag);

    protected abstract void update(T t);
}
