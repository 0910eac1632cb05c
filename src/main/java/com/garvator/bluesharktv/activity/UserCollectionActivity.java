/*
 * Shows a two-tab collection screen, live and video, held in a ViewPager fed by VideoPagerAdapter.
 * Tab clicks and page swipes both go through switchView, which keeps the tab highlight,
 * rightText's visibility and currentPage in step with the pager. Tapping rightText toggles an edit
 * flag and posts it on the default EventBus as a ToggleState, so listeners can react without a
 * reference to this activity.
 */
package com.garvator.bluesharktv.activity;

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
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.fragment.VideoCollectionFragment;
import com.garvator.bluesharktv.home.fragment.HistoryLiveFragment;
import com.garvator.bluesharktv.listener.ToggleState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserCollectionActivity extends BaseFragmentActivity {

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
    @BindView(R.id.rightText)
    TextView rightText;

    private VideoPagerAdapter fmtAdapter;

    /**
     * Index of the selected tab, 0 for live and 1 for video; starts at 0 to match the live tab
     * highlighted in initView.
     */
    private int currentPage;

    /**
     * Edit mode flag; false at start, flipped by each tap on rightText.
     */
    private boolean editable;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.ac_title_collection);
        rightText.setText(R.string.edit);
        tvLive.setText(R.string.tab_live_save);
        tvVideo.setText(R.string.tab_video_save);
        // Set directly because switchView(0) would do nothing while currentPage is already 0.
        tvLive.setSelected(true);
        fmtAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        List<Fragment> list = new ArrayList<>();
        // The live tab loads from the server base URL plus the relation path.
        HistoryLiveFragment liveFragment = new HistoryLiveFragment(NetworkConfig.getServerUrl()+"/mobile/user/relation.html");
        VideoCollectionFragment videoFragment = new VideoCollectionFragment();
        list.add(liveFragment);
        list.add(videoFragment);
        fmtAdapter.setFragments(list);
        vpVideo.setAdapter(fmtAdapter);
    }

    @OnClick({R.id.tv_game_live, R.id.tv_game_video,R.id.rightText})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_game_live:
                switchView(0);
                break;
            case R.id.tv_game_video:
                switchView(1);
                break;
            case R.id.rightText:
                // First tap: false becomes true, the label turns to delete and ToggleState(true)
                // is posted; the next tap reverses all three.
                editable = !editable;
                if (editable) {
                    rightText.setText(R.string.delete);
                } else {
                    rightText.setText(R.string.edit);
                }
                EventBus.getDefault().post(new ToggleState(editable));
                break;
        }
    }

    /**
     * Returns early when position equals currentPage. currentPage is set before setCurrentItem, so
     * the onPageSelected callback that the move fires finds the position current and stops instead
     * of looping. Example: tapping video from page 0 selects tvVideo, shows rightText, sets
     * currentPage to 1, then moves the pager to 1.
     */
    final void switchView(int position) {
        if (currentPage != position) {
            if (position == 0) {
                tvLive.setSelected(true);
                tvVideo.setSelected(false);
                rightText.setVisibility(View.GONE);
            } else {
                tvLive.setSelected(false);
                tvVideo.setSelected(true);
                rightText.setVisibility(View.VISIBLE);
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
                // Swipes reach the same state update as tab clicks.
                switchView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
