/*
 * Builds a two-page pager of history fragments and ties a TabLayout to it. initView creates the
 * fragments in order, hands them to a VideoPagerAdapter, links the tabs to the pager and then
 * labels each tab by its position.
 */
package com.garvator.bluesharktv.home.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.common.adapter.VideoPagerAdapter;
import com.garvator.bluesharktv.home.fragment.HistoryLiveFragment;
import com.garvator.bluesharktv.home.fragment.HistoryVideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Watch history (ActivityNavigator.openHistory, logged-in users only): tab 0 the rooms watched
 * (HistoryLiveFragment, /mobile/user/history.html), tab 1 the videos watched.
 */
public class HistoryActivity extends BaseFragmentActivity {

    @BindView(R.id.home_history_viewPager)
    ViewPager viewPager;
    @BindView(R.id.home_history_tab_layout)
    TabLayout tabLayout;

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_history;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.ac_title_history);
        // List order fixes the tab index: entry 0 must stay the live page and entry 1 the video
        // page to match the labels below.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HistoryLiveFragment());
        fragments.add(new HistoryVideoFragment());
        viewPager.setAdapter(new VideoPagerAdapter(getSupportFragmentManager(), fragments));
        // The tabs follow the pager; their texts are set after setupWithViewPager builds them.
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt returns null for an index past the tab count, so removing a fragment without
        // removing its label line would crash here.
        tabLayout.getTabAt(0).setText(R.string.common_live);
        tabLayout.getTabAt(1).setText(R.string.common_video);
    }
}
