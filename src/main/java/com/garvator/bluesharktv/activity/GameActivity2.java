package com.garvator.bluesharktv.activity;

import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.adapter.GamePagerAdapter;
import com.garvator.bluesharktv.common.widget.BannerHeaderView;
import com.garvator.bluesharktv.entity.GameEntity;
import com.garvator.bluesharktv.entity.GamesEntity;
import com.garvator.bluesharktv.listener.OnDataLoadCompleteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with live and video tabs over a ViewPager. A banner shows only when the loaded data
 * contains banners.
 */
public class GameActivity2 extends BaseFragmentActivity implements OnDataLoadCompleteListener<GameEntity> {
    protected BannerHeaderView bannerHeaderView;

    @Nullable@BindView(R.id.tv_game_live)TextView tvLive;
    @Nullable@BindView(R.id.tv_game_video)TextView tvVideo;
    @Nullable@BindView(R.id.vp_game_video)ViewPager vpVideo;

    private GamePagerAdapter pagerAdapter;
    private int currentPage;
    private GamesEntity gamesEntity;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_game;
    }

    @Override
    protected void initView() {
        // The banner is looked up by hand, with its anchors hidden, before super.initView() runs.
        bannerHeaderView = (BannerHeaderView) findViewById(R.id.banner_game);
        bannerHeaderView.hideAnchors();
        super.initView();
        // The launching intent must carry "GAME_ENTITY", since it is dereferenced right below.
        gamesEntity = (GamesEntity)getIntent().getSerializableExtra("GAME_ENTITY");
        tvLive.setText(R.string.common_live);
        tvVideo.setText(R.string.common_video);

        tvLive.setSelected(true);
        pagerAdapter = new GamePagerAdapter(getSupportFragmentManager(), this);
        // Two ids go to the adapter in this order: getId() first, then getGameId() as a string.
        List<String> list = new ArrayList<>();
        list.add(gamesEntity.getId());
        list.add(gamesEntity.getGameId()+"");
        pagerAdapter.setGameIds(list);
        vpVideo.setAdapter(pagerAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({ R.id.tv_game_live, R.id.tv_game_video })
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_game_live) {
            switchView(0);
        } else if (i == R.id.tv_game_video) {
            switchView(1);
        }
    }

    final void switchView(int i) {
        // This guard breaks a loop. A tab click calls setCurrentItem, which fires onPageSelected
        // and calls back here. currentPage already equals i by then, so the second call does
        // nothing.
        if (currentPage != i) {
            if (i == 0) {
                tvLive.setSelected(true);
                tvVideo.setSelected(false);
            } else {
                tvLive.setSelected(false);
                tvVideo.setSelected(true);
            }
            currentPage = i;
            vpVideo.setCurrentItem(i);
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        vpVideo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab highlight in step with swipes.
                switchView(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onDataLoadComplete(GameEntity gameEntity) {
        // A null or empty banner list hides the banner with GONE, so it takes no space.
        if(gameEntity.getBanners()!=null && gameEntity.getBanners().size()>0){
            bannerHeaderView.setVisibility(View.VISIBLE);
            bannerHeaderView.update(gameEntity.getBanners());
        }else {
            bannerHeaderView.setVisibility(View.GONE);
        }
    }
}
