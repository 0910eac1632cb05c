/*
 * A row of six category tabs where one tab at a time carries the highlight background. The `views`
 * array fixes the tab order, and `onClick` maps each tab id to its index in that order.
 * `switchTab` moves the background from the tracked index to the new one.
 */
package com.garvator.bluesharktv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.base.BaseLinearLayout;

public class GameCategoryTabView extends BaseLinearLayout implements View.OnClickListener {
    public GameCategoryTabView(Context context) {
        super(context);
    }

    public GameCategoryTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_catetab;
    }

    @BindView(R.id.tvHot)
    TextView tvHot;
    @BindView(R.id.tvCombat)
    TextView tvCombat;
    @BindView(R.id.tvSmart)
    TextView tvSmart;
    @BindView(R.id.tvChess)
    TextView tvChess;
    @BindView(R.id.tvSimulation)
    TextView tvSimulation;
    @BindView(R.id.tvOther)
    TextView tvOther;
    /**
     * Index into `views` of the highlighted tab. It starts at 0, which matches the `tvHot`
     * highlight set in `initView`.
     */
    private int selectedPosition;

    View[] views;

    @Override
    protected void initView() {
        tvHot.setBackgroundResource(R.drawable.slidetab_bg);
        // This order must match the indexes `onClick` passes to `switchTab`; for example,
        // `tvChess` is 3.
        views = new View[]{tvHot, tvCombat, tvSmart, tvChess, tvSimulation, tvOther};
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * A click on any id other than the six tabs does nothing.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvHot) {
            switchTab(0);

        } else if (i == R.id.tvCombat) {
            switchTab(1);

        } else if (i == R.id.tvSmart) {
            switchTab(2);

        } else if (i == R.id.tvChess) {
            switchTab(3);

        } else if (i == R.id.tvSimulation) {
            switchTab(4);

        } else if (i == R.id.tvOther) {
            switchTab(5);

        }

    }

    /**
     * Needs `views` from `initView`; a position outside 0 to 5 throws
     * `ArrayIndexOutOfBoundsException`. Re-selecting the current tab clears and then restores the
     * same background, so it stays highlighted.
     */
    public void switchTab(int position) {
        views[selectedPosition].setBackgroundDrawable(null);
        views[position].setBackgroundResource(R.drawable.slidetab_bg);
        selectedPosition = position;
    }
}
