/*
 * Builds a two-page ranking screen from the starting intent's extras. initView reads title,
 * rankType and roomId, makes a weekly fragment and an all-time fragment, and hands both to a
 * RankingPagerAdapter whose pages are shown as two tabs. Both pages get the same rankType and
 * roomId and differ only in their type argument.
 */
package com.garvator.bluesharktv.other.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.other.adapter.RankingPagerAdapter;
import com.garvator.bluesharktv.other.fragment.RankingAllFragment;
import com.garvator.bluesharktv.other.fragment.RankingWeeklyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One ranking (extras "title", "rankType" and, for rankType "4" the room's diamond ranking,
 * "roomId") with a weekly (type "1") and an all-time (type "2") tab.
 */
public class RankingInfoActivity extends BaseFragmentActivity {

    @BindView(R.id.ranking_info_vp)
    ViewPager infoVp;
    @BindView(R.id.home_history_tab_layout)
    TabLayout tabLayout;

    @Override
    protected int getLayoutID() {
        return R.layout.other_activity_ranking_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getIntent().getStringExtra("title"));
        // Either extra may be absent, in which case getStringExtra gives null and that null is
        // passed on in the page arguments.
        String rankType = getIntent().getStringExtra("rankType");
        String roomId = getIntent().getStringExtra("roomId");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(createPage(new RankingWeeklyFragment(), rankType, "1", roomId));
        // The all-time page of a room ranking also needs the room, which only the weekly page
        // class sends.
        fragments.add(createPage("4".equals(rankType) ? new RankingWeeklyFragment() : new RankingAllFragment(),
                rankType, "2", roomId));
        RankingPagerAdapter pagerAdapter = new RankingPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        infoVp.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so the labels can only be set
        // after this call. Their order follows the fragments list, with weekly first.
        tabLayout.setupWithViewPager(infoVp);
        tabLayout.getTabAt(0).setText("周榜");
        tabLayout.getTabAt(1).setText("总榜");
    }

    /**
     * Stores rankType, type and roomId as string arguments on the given fragment and returns that
     * same fragment, so it can be built inline while the list is filled.
     */
    private Fragment createPage(Fragment fragment, String rankType, String type, String roomId) {
        Bundle args = new Bundle();
        args.putString("rankType", rankType);
        args.putString("type", type);
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }
}
