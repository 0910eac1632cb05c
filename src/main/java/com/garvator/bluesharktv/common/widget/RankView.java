/*
 * Level badge that shows a number over a background chosen from six level ranges. setRank takes
 * text, falls back to 0 for empty or non-digit input, and passes the number to setRankLevel.
 * setRankLevel sets the text and the background; setBackgroundRes can replace that background
 * afterwards.
 */
package com.garvator.bluesharktv.common.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

/**
 * 等级显示的view
 */
public class RankView extends BaseFrameLayout {
    @BindView(R.id.common_rank_group)
    ViewGroup rankGroup;
    @BindView(R.id.common_rank_level)
    TextView rankLevel;

    public RankView(Context context) {
        super(context);
    }

    public RankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.common_layout_rank_view;
    }

    public void setRank(String rankValue) {
        // The pattern \\d* accepts only ASCII digits, so "-3" or "12a" become 0; a digit string
        // too long for an int still reaches parseInt, which throws.
        if(TextUtils.isEmpty(rankValue) || !rankValue.matches("\\d*")) {
            rankValue = "0";
        }
        setRankLevel(Integer.parseInt(rankValue));
    }

    public void setRankLevel(int level) {
        rankLevel.setText(String.valueOf(level));
        //经验等级1-60
        if(level > 50) {
            rankGroup.setBackgroundResource(R.mipmap.icon_level_51_60);
        }else if(level > 40) {
            rankGroup.setBackgroundResource(R.mipmap.icon_level_41_50);
        }else if(level > 30) {
            rankGroup.setBackgroundResource(R.mipmap.icon_level_31_40);
        }else if(level > 20) {
            rankGroup.setBackgroundResource(R.mipmap.icon_level_21_30);
        }else if(level > 10) {
            rankGroup.setBackgroundResource(R.mipmap.icon_level_11_20);
        }else {
            rankGroup.setBackgroundResource(R.mipmap.icon_level_1_10);
        }
    }


    public void setBackgroundRes(@DrawableRes int res) {
        rankGroup.setBackgroundResource(res);
    }

    public void setTextSize(int size) {
        rankLevel.setTextSize(size);
    }
}
