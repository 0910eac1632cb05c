/*
 * Shows a two-tab pager screen holding a heat fragment and a winner fragment, switched by tapping
 * the tabs or by swiping. switchView keeps the tab highlight and currentPage in step with the
 * pager, and a tap on the outside view closes the activity. The LiveRoomInfoEntity from the
 * starting intent is kept and handed out through getEntity.
 */
package com.garvator.bluesharktv.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.common.adapter.VideoPagerAdapter;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.fragment.UserLightHeatFragment;
import com.garvator.bluesharktv.fragment.UserLightWinnerFragment;

import java.util.ArrayList;
import java.util.List;

public class UserLightActivity extends BaseFragmentActivity {

    @Nullable
    @BindView(R.id.tv_game_live)
    TextView tvLive;
    @Nullable
    @BindView(R.id.tv_game_video)
    TextView tvVideo;
    @Nullable
    @BindView(R.id.vp_game_video)
    ViewPager vpVideo;

    @Nullable
    @BindView(R.id.v_outside)
    View v_outside;

    private VideoPagerAdapter fmtAdapter;

    /**
     * Index of the selected tab; starts at 0, matching the first tab highlighted in initView.
     */
    private int currentPage;
    private LiveRoomInfoEntity entity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is in place when the base class's creation code
        // runs.
        isSetBlack = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_light;
    }

    @Override
    protected void initView() {
        super.initView();
        // getSerializableExtra gives null when the intent carries no such extra, so entity may be
        // null.
        entity = (LiveRoomInfoEntity) getIntent().getSerializableExtra("LIVE_CONTRIBUTIONVALUE");
        tvLive.setSelected(true);
        fmtAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        List<Fragment> list = new ArrayList<>();
        UserLightHeatFragment liveFragment = new UserLightHeatFragment();
        UserLightWinnerFragment videoFragment = new UserLightWinnerFragment();
        list.add(liveFragment);
        list.add(videoFragment);
        fmtAdapter.setFragments(list);
        vpVideo.setAdapter(fmtAdapter);
    }

    @OnClick({R.id.tv_game_live, R.id.tv_game_video,R.id.v_outside})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_game_live:
                switchView(0);
                break;
            case R.id.tv_game_video:
                switchView(1);
                break;
            case R.id.v_outside:
                // Tapping outside the content closes the screen.
                finish();
        }
    }

    /**
     * Returns early when the position is already current. currentPage is set before
     * setCurrentItem, so the onPageSelected callback the move fires finds the position current and
     * stops. Example: from page 1, switchView(0) highlights tvLive, clears tvVideo, sets
     * currentPage to 0, then shows page 0.
     */
    final void switchView(int position) {
        if (currentPage != position) {
            if (position == 0) {
                tvLive.setSelected(true);
                tvVideo.setSelected(false);
            } else {
                tvLive.setSelected(false);
                tvVideo.setSelected(true);
            }
            currentPage = position;
            vpVideo.setCurrentItem(position);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        vpVideo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Null before initView runs or when the intent lacked the extra.
     */
    public LiveRoomInfoEntity getEntity() {
        return entity;
    }
}
