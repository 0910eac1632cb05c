/*
 * Header for a dynamic list, inflated from ly_dynamic_list_header. A tap on userDynamicLayout
 * reports code 99 through onChildViewClick. updateHeaderView shows rootLayout when isScroll is
 * true and sets it to GONE when false.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.garvator.bluesharktv.R;

public class DynamicUserHeaderView extends BaseDynamicView {

    @BindView(R.id.rootLayout)
    protected LinearLayout rootLayout;
    @BindView(R.id.userDynamicLayout)
    protected View userDynamicLayout;

    public DynamicUserHeaderView(Context context) {
        super(context);
    }

    public DynamicUserHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_dynamic_list_header;
    }

    @Override
    protected void initListener() {
        super.initListener();
        userDynamicLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onChildViewClick(view, 99);
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so the hidden header takes no space in the layout.
     */
    public void updateHeaderView(boolean isScroll) {
        rootLayout.setVisibility(isScroll ? View.VISIBLE : View.GONE);
    }

}
