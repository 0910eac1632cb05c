/*
 * Shows the room's ticket count, rank and balance. Each value is filled into a string resource,
 * and its part of the text is colored live_yellow. The view hides itself when the close icon is
 * clicked.
 */
package com.garvator.bluesharktv.view.live;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.LiveTicketRankEntity;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

/**
 * 当前房间内贡献值排名
 */
public class LiveRankView extends BaseFrameLayout {

    @Nullable
    @BindView(R.id.tv_ticket)
    protected TextView tv_ticket;

    @Nullable
    @BindView(R.id.tv_rank)
    protected TextView tv_rank;

    @Nullable
    @BindView(R.id.tv_balance)
    protected TextView tv_balance;

    /**
     * Static, so one flag is shared by every instance and outlives each view; the close click sets
     * it to true.
     */
    public static boolean isClose = false;


    public LiveRankView(Context context) {
        super(context);
    }

    public LiveRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_live_rank;
    }

    /** 更新数据面板 */
    public void updateRankInfo(LiveTicketRankEntity entity){
        if(entity == null) return;
        // Any non-null update makes the panel visible again, even after a close.
        setVisibility(VISIBLE);
        String ticket = String.format(getResources().getString(R.string.live_rank_ticket), entity.getTicketNum());
        // The colored range runs from where indexOf finds the value in the formatted text to the
        // end, so any text after the value is colored too.
        setSpan(ticket, ticket.indexOf(entity.getTicketNum()), ticket.length(), tv_ticket);
        String rank = String.format(getResources().getString(R.string.live_rank), entity.getRank());
        setSpan(rank, rank.indexOf(entity.getRank()), rank.length(), tv_rank);
        String balance = String.format(getResources().getString(R.string.live_rank_balance), entity.getBalance());
        setSpan(balance, balance.indexOf(entity.getBalance()), balance.length(), tv_balance);
    }

    private void setSpan(String content, int bgn, int end, TextView view){
        // When the content is empty, the value is not found or the range is empty, this returns
        // and the old text stays.
        if(TextUtils.isEmpty(content) || bgn == -1 || end == -1 || bgn >= end) return;
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.live_yellow)),bgn, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }

    @OnClick({R.id.imv_close})
    protected void onClick(View view) {
        if(view.getId() == R.id.imv_close){
            isClose = true;
            setVisibility(GONE);
        }
    }

}
