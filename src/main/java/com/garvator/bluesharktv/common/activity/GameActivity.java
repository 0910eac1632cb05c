/*
 * Tab taps and page swipes both lead to switchView, which keeps currentPage, the selected tab and
 * the pager's page in step. The currentPage check breaks the loop between the two listeners: each
 * one moves the other widget, and that widget then calls back into switchView. Callers must put a
 * GamesEntity under "GAME_ENTITY", because initView reads it without a null check.
 */
package com.garvator.bluesharktv.common.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.adapter.GamePagerAdapter;
import com.garvator.bluesharktv.entity.GamesEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One game's screen, opened by ActivityNavigator.openGame with the "GAME_ENTITY" extra: the game
 * name as title, and live and video tabs over a ViewPager (GamePagerAdapter: page 0 the game's
 * rooms, page 1 its videos).
 */
public class GameActivity extends BaseFragmentActivity {

    @BindView(R.id.common_game_title) TextView title;
    @BindView(R.id.vp_game_video) ViewPager vpVideo;
    @BindView(R.id.game_tab_layout) TabLayout tabLayout;

    private GamePagerAdapter pagerAdapter;
    /**
     * Starts at 0, which matches the live tab that is added already selected.
     */
    private int currentPage;
    private GamesEntity gamesEntity;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_game;
    }

    @Override
    protected void initView() {
        super.initView();
        gamesEntity = (GamesEntity)getIntent().getSerializableExtra("GAME_ENTITY");
        title.setText(gamesEntity.getName());
        tabLayout.addTab(tabLayout.newTab().setText(R.string.common_live), true);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.common_video));

        // Two ids go to the adapter as strings: first the entity's id, then its gameId turned into
        // text by the empty-string concatenation.
        pagerAdapter = new GamePagerAdapter(getSupportFragmentManager(), null);
        List<String> list = new ArrayList<>();
        list.add(gamesEntity.getId());
        list.add(gamesEntity.getGameId()+"");
        pagerAdapter.setGameIds(list);
        vpVideo.setAdapter(pagerAdapter);
    }

    /** The title bar's right image opens the search. */
    @OnClick(R.id.rightImage)
    public void onclick(View v) {
        ActivityNavigator.openSearch();
    }

    /**
     * Example: a swipe to page 1 gives onPageSelected(1), which sets currentPage to 1 and selects
     * tab 1. That fires onTabSelected(1), and the second switchView(1) returns at once because
     * currentPage already equals 1.
     */
    final void switchView(int i) {
        if (currentPage != i) {
            currentPage = i;
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Skipping a tab that is already selected avoids firing the tab listener again.
            if (tab != null && !tab.isSelected()) {
                tab.select();
            }
            vpVideo.setCurrentItem(i);
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchView(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        vpVideo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switchView(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
