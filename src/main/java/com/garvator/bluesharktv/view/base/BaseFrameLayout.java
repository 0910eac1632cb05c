/*
 * Inflates a layout chosen by the subclass into this FrameLayout, binds its views with ButterKnife
 * and xUtils, and then runs the hooks initView, initData and initListener in that order. Clicks
 * inside the layout go through onChildViewClick to one optional listener. destory releases the
 * image request manager and then calls the subclass cleanup hook.
 */
package com.garvator.bluesharktv.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lidroid.xutils.ViewUtils;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;

public abstract class BaseFrameLayout extends FrameLayout {

    protected com.bumptech.glide.RequestManager requestManager;

    /**
     * The request manager is released only if a subclass assigned one; childDestory runs in either
     * case.
     */
    public void destory(){
        if (requestManager!=null) {
            requestManager.onDestroy();
        }
        childDestory();
    }

    protected void  childDestory(){

    }

    protected abstract int layoutId();

    public OnChildViewClickListener onChildViewClickListener;

    public void setOnChildViewClickListener(OnChildViewClickListener _listener){
        this.onChildViewClickListener = _listener;
    }

    public void onChildViewClick(View view,int position,Object param){
        if (onChildViewClickListener!=null) {
            onChildViewClickListener.onChildViewClick(view,position,param);
        }
    }

    /**
     * Forwards with a null param.
     */
    public void onChildViewClick(View view,int position){
        onChildViewClick(view,position,null);
    }


    public BaseFrameLayout(Context context) {
        super(context);
        init(context, null);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    /**
     * Both constructors call this, so the hooks run before any subclass field initializers have
     * executed.
     */
    protected void init(Context context, AttributeSet attrs){
        // A layoutId of 0 skips inflation, binding and attribute handling, but the three hooks
        // still run.
        if (layoutId()!=0){
            // With attachToRoot set to true, inflate returns the root, so view is this layout
            // itself.
            View view = LayoutInflater.from(context).inflate(layoutId(), this,true);
            if (view!=null)
                ButterKnife.bind(this,view);
            ViewUtils.inject(this, view);
            if (attrs!=null) {
                initAttributeSet(attrs);
            }
        }
        initView();
        initData();
        initListener();
    }

    protected void initAttributeSet(AttributeSet attrs){

    }

    protected void initView(){

    }

    protected void initListener(){

    }

    protected void initData(){

    }

}
