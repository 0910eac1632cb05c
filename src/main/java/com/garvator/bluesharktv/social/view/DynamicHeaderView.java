/*
 * Shows a header with nickname, level badge and number, and a live "playing" label for a
 * DynamicEntity. Taps on the name and on the playing label are reported through onChildViewClick
 * with codes 10000 and 10025, together with the entity. update calls super.update first, then
 * normalises the level before using it in three places.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.social.util.DynamicLevelIcons;

public class DynamicHeaderView extends BaseDynamicView {
    @BindView(R.id.userName)
    protected TextView userName;
    @BindView(R.id.userLevel)
    protected ImageView userLevel;
    @BindView(R.id.playingText)
    protected TextView playingText;
    @BindView(R.id.levelText)
    protected TextView levelText;


    public DynamicHeaderView(Context context) {
        super(context);
    }

    public DynamicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_dynamic_header;
    }

    @Override
    protected void initListener() {
        super.initListener();

        playingText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads the inherited dynamicEntity when tapped, not when installed,
                // so it sends whatever entity is current at that moment.
                onChildViewClick(view, 10025, dynamicEntity);
            }
        });
        userName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onChildViewClick(view, 10000, dynamicEntity);
            }
        });
    }

    @Override
    public void update(DynamicEntity data) {
        super.update(data);

        // A null or empty level is replaced with "0" on the passed entity itself, so the icon
        // lookup, the margin parse and the label all see a number.
        if (TextUtils.isEmpty(data.getLevel())) {
            data.setLevel("0");
        }
        userName.setText(data.getNickname());
        // An isLive value of "0" hides the playing label; every other value shows it.
        playingText.setVisibility(data.getIsLive().equals("0") ? GONE : VISIBLE);
        userLevel.setImageResource(DynamicLevelIcons.getLevelIcon(context, data.getLevel()));
        // The existing params are mutated and then reapplied. For example, level "7" gets a 20dp
        // right margin and level "12" gets 16dp.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) levelText.getLayoutParams();
        // Single-digit levels get a wider right margin than two-digit ones
        if (Integer.parseInt(data.getLevel()) < 10) {
            layoutParams.setMargins(0, 0, ScreenUtils.dipToPx(20.0F), 0);
        } else {
            layoutParams.setMargins(0, 0, ScreenUtils.dipToPx(16.0F), 0);
        }
        // Reassigning the params makes the view lay itself out again with the new margin.
        levelText.setLayoutParams(layoutParams);
        levelText.setText(data.getLevel());
    }
}
