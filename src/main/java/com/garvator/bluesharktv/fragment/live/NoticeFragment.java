/*
 * Shows a notice text in a fragment, optionally recoloured. Callers store the text and a color
 * resource through the setters, and the init hooks then copy them into the bound views.
 */
package com.garvator.bluesharktv.fragment.live;

import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.fragment.BaseFragment;

public class NoticeFragment extends BaseFragment {

    private String notice;
    /**
     * Zero means no color override, since Android resource IDs are never zero; the title and
     * notice then keep the colors from the layout.
     */
    private int colorResId;

    @Nullable
    @BindView(R.id.tv_notice_title)
    TextView tvTitle;

    @Nullable
    @BindView(R.id.tv_profile_notice)
    TextView tvNotice;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_profile_notice;
    }

    @Override
    protected void initView() {
        super.initView();
        if(colorResId != 0){
            tvTitle.setTextColor(getResources().getColor(colorResId));
            tvNotice.setTextColor(getResources().getColor(colorResId));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        tvNotice.setText(notice);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * The setters only store values, so text or color set after initData or initView have run does
     * not reach the views.
     */
    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setTextColor(int colorResId){
        this.colorResId = colorResId;
    }
}
