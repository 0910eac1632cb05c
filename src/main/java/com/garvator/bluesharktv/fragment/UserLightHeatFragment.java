/*
 * Shows a user's contribution value and a vertical progress bar on a fixed 0–10000 scale, with one
 * span of the intro text coloured. The data comes from the host UserLightActivity, and the layout
 * depends on the screen orientation. The bar position is built from three level thresholds, each
 * band filling its own fixed slice of the scale.
 */
package com.garvator.bluesharktv.fragment;

import android.content.res.Configuration;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.UserLightActivity;
import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.view.progressbar.VerticalProgressBar;

public class UserLightHeatFragment extends BaseFragment {
    @Nullable
    @BindView(R.id.tv_light_beat)
    TextView tv_light_beat;
    @Nullable
    @BindView(R.id.tv_light_info)
    TextView tv_light_info;
    @Nullable
    @BindView(R.id.progressBar)
    VerticalProgressBar progressBar;

    private LiveRoomInfoEntity entity;

    /**
     * Fixed full scale of the bar; the band offsets in getProcress are fractions of it.
     */
    private final long MAX = 10000;//进度条最大值

    @Override
    protected int getLayoutID() {
        // Portrait uses the _h layout and any other orientation uses the _v layout.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                R.layout.fragment_light_beat_h : R.layout.fragment_light_beat_v;
    }

    @Override
    protected void initView() {
        super.initView();
        // The host must be a UserLightActivity that already has its entity.
        entity = ((UserLightActivity) getActivity()).getEntity();
        tv_light_beat.setText(String.valueOf(entity.getContributionValue()));
        progressBar.setMax((int) MAX);
        progressBar.setProgress(getProcress());
        String beat_info = getString(R.string.light_introduction);
        SpannableStringBuilder style = new SpannableStringBuilder(beat_info);
        // Colours the three characters that end seven characters before the end of the text; for a
        // 20-character string that is indexes 10 to 12.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_yellow)),
                beat_info.length() - 7 - 3, beat_info.length() - 7, 0);
        tv_light_info.setText(style);
    }

    /**
     * Returns 0 if any threshold or the contribution is 0. Below level1 it maps to 0–1480, from
     * level1 to level2 to 1480–5580, and from level2 to level3 to 5580–10000. At or above level3
     * it stays at MAX. For example, level1 100 and contribution 50 gives 10000*50*148/100000 =
     * 740.
     */
    private int getProcress() {
        long pro = MAX;
        if (entity.getLevel1() == 0 || entity.getLevel2() == 0 || entity.getLevel3() == 0 || entity.getContributionValue() == 0) {
            return 0;
        } else if (entity.getContributionValue() < entity.getLevel1()) {
            pro = MAX * entity.getContributionValue() * 148L / (entity.getLevel1() * 1000);
        } else if (entity.getLevel1() <= entity.getContributionValue() && entity.getContributionValue() < entity.getLevel2()) {
            pro = MAX * (entity.getContributionValue() - entity.getLevel1()) * 410L / ((entity.getLevel2() - entity.getLevel1()) * 1000) + 1480;
        } else if (entity.getContributionValue() >= entity.getLevel2() && entity.getContributionValue() < entity.getLevel3()) {
            pro = MAX * (entity.getContributionValue() - entity.getLevel2()) * 442L / ((entity.getLevel3() - entity.getLevel2()) * 1000) + 5580;
        } else if (entity.getContributionValue() < entity.getLevel3()) {
            pro = 0;
        }
        Logger.logError("pro = " + pro);
        return (int) pro;
    }
}
