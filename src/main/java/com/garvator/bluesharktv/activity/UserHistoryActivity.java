/*
 * Shows a history screen with two tabs above a two-page ViewPager. The first page is a
 * GameHistroyFragment and the second a VideoHistroyFragment. initView builds the pages and selects
 * the first tab. onClick turns tab taps into page numbers, and the listener set up in initListener
 * reports swipes. Both paths meet in switchView, which uses currentPage to keep the tab selection
 * and the pager position in step.
 */
package com.garvator.bluesharktv.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.adapter.FragmentListAdapter;
import com.garvator.bluesharktv.fragment.GameHistroyFragment;
import com.garvator.bluesharktv.fragment.VideoHistroyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 点播历史页面
 */
public class UserHistoryActivity extends BaseFragmentActivity {
    @Nullable
    @Bind(R.id.vp_video)
    ViewPager vpVideo;
    @Nullable
    @Bind(R.id.tv_live)
    TextView tvLive;
    @Nullable
    @Bind(R.id.tv_video)
    TextView tvVideo;
    private FragmentListAdapter fmtAdapter;
    /**
     * Starts at 0, which matches the tab selected in initView and the pager's first page, so
     * switchView skips a switch to page 0 at start.
     */
    private int currentPage;

    @Override
    protected int getLayoutID() {
        return 2130968617;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(2131099693);
        tvLive.setText(2131099768);
        tvVideo.setText(2131099909);
        tvLive.setSelected(true);//默认第一个选中
        fmtAdapter = new FragmentListAdapter(getSupportFragmentManager());
        List<Fragment> fmts = new ArrayList<Fragment>();
        GameHistroyFragment fgamehistroy = new GameHistroyFragment();
        Bundle fgamebundle = new Bundle();
        fgamebundle.putString("INTENT_URL", "");
        fgamehistroy.setArguments(fgamebundle);
        VideoHistroyFragment fvideo = new VideoHistroyFragment();
        Bundle fvideobundle = new Bundle();
        fvideobundle.putString("", "");
        fvideo.setArguments(fvideobundle);
        // Order matters here: position 0 must be the page for tvLive and position 1 the page for
        // tvVideo, because onClick and switchView map the tabs to these indexes.
        fmts.add(fgamehistroy);
        fmts.add(fvideo);
        fmtAdapter.setFragments(fmts);
        vpVideo.setAdapter(fmtAdapter);
    }

    @OnClick({R.id.tv_live, R.id.tv_video})
    public void onClick(View view) {
        // Any id other than the two tabs falls through and changes nothing.
        switch (view.getId()) {
            case R.id.tv_live:
                switchView(0);
                break;
            case R.id.tv_video:
                switchView(1);
                break;

        }
    }

    /**
     * 切换状态
     *
     * @param page 目标页
     */
    final void switchView(int page) {
        // A request for the page already shown returns at once. currentPage is stored before
        // setCurrentItem, so any onPageSelected raised by moving the pager sees the same page and
        // stops instead of looping. For example, tapping tvVideo stores 1 and moves the pager, and
        // the callback's switchView(1) then does nothing.
        if (this.currentPage != page) {
            if (page == 0) {
                tvLive.setSelected(true);
                tvVideo.setSelected(false);
            } else {
                tvLive.setSelected(false);
                tvVideo.setSelected(true);
            }
            this.currentPage = page;
            vpVideo.setCurrentItem(page);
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
                switchView(position);//切换状态
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
