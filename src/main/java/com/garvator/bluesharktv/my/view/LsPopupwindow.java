/*
 * A popup window built from ly_lsdetail_selector offering a gift choice and a recharge choice.
 * Both TextViews share this object as their click listener, and onClick passes the clicked view
 * and its id to onChildViewClick from BasePopupWindow, so callers tell the options apart by id.
 */
package com.garvator.bluesharktv.my.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.message.view.BasePopupWindow;

public class LsPopupwindow extends BasePopupWindow implements View.OnClickListener{
    @Nullable
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @Nullable
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;

    public LsPopupwindow(Context context) {
        super(context);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ly_lsdetail_selector;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Listeners are attached after the superclass has run its own listener setup.
        tvGift.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The id is tv_gift or tv_recharge, since only those two views carry this listener.
        onChildViewClick(v, v.getId());
    }
}
