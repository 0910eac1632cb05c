/*
 * Entry row in the message list, with an icon, a title, a signature line and a new-item indicator.
 * Callers fill it through setTitle, setSign, setIcon and setNewPoint. A click on the bound layout
 * view is passed upward through onChildViewClick, with that view's id as the type.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.base.BaseLinearLayout;

public class NewsView extends BaseLinearLayout {
    @BindView(R.id.item_new_icon)
    protected ImageView item_new_icon;
    @BindView(R.id.item_new_name)
    protected TextView item_new_name;
    @BindView(R.id.item_new_sign)
    protected TextView item_new_sign;
    @BindView(R.id.point)
    protected ImageView point;
    @BindView(R.id.layout)
    protected View layout;

    public NewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsView(Context context) {
        super(context);
    }
    @Override
    protected int layoutId() {
        return R.layout.ly_news;
    }
    @Override
    protected void initView() {
        super.initView();
    }
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * Called through the debouncing listener set up by NewsView_ViewBinding, so very fast repeated
     * taps produce a single call.
     */
    @OnClick({R.id.layout})
    protected void onClick(View view) {
        onChildViewClick(view, view.getId());
    }

    public void setTitle(String title){
        item_new_name.setText(title);
    }

    public void setSign(String title){
        item_new_sign.setText(title);
    }

    /**
     * Glide is given the application instance rather than this view's context, so the request is
     * tied to the application, not to this screen.
     */
    public void setIcon(String url){
        Glide.with(BlueSharkApplication.getInstance()).load(url).into(item_new_icon);
    }
    /**
     * True shows the indicator; false sets it to GONE, so it takes no space in the row.
     */
    public void setNewPoint(boolean visiable){
        if(visiable){
            point.setVisibility(VISIBLE);
        }else{
            point.setVisibility(GONE);
        }
    }
}
