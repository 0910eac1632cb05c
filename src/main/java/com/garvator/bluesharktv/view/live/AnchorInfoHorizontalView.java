/*
 * Shows an anchor's profile: avatar, name, a computed fan count, room ID and four formatted
 * counters, above a three-page tabbed pager of notice, video and rank fragments. Data enters
 * through setLiveRoomInfoEntity, which redraws the header through updateView, and through
 * updateAnchorInfo, which also passes values to the fragments by their list position. Both need
 * initView to have built the fragment list. A child click with id 25 from the rank fragment swaps
 * the info panel for a rank panel. It then chains two getRankList requests, type "1" and then type
 * "2"; the first success of the second request builds a two-page rank pager. The close button
 * leaves the rank panel first and hides the whole view on the next press.
 */
package com.garvator.bluesharktv.view.live;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.RankListAdapter;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.common.adapter.VideoPagerAdapter;
import com.garvator.bluesharktv.entity.AnchorInfoEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.entity.RankListEntity;
import com.garvator.bluesharktv.fragment.VideoHostFragment;
import com.garvator.bluesharktv.fragment.live.NoticeFragment;
import com.garvator.bluesharktv.fragment.live.RankFragment;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.view.RoundImageView;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AnchorInfoHorizontalView extends BaseFrameLayout implements OnChildViewClickListener {

    @Nullable
    @BindView(R.id.riv_horizontal_profile_head)
    RoundImageView rivHead;

    @Nullable
    @BindView(R.id.tv_horizontal_profile_anchorname)
    TextView tvAnchorName;

    @Nullable
    @BindView(R.id.iv_horizontal_profile_sex)
    ImageView ivSex;

    @Nullable
    @BindView(R.id.tv_horizontal_profile_fans)
    TextView tvFans;

    @Nullable
    @BindView(R.id.tv_horizontal_profile_roomId)
    TextView tvRoomId;

    @Nullable
    @BindView(R.id.tv_horizontal_profile_lz)
    TextView tvLz;

    @Nullable
    @BindView(R.id.tv_horizontal_profile_xw)
    TextView tvXw;

    @Nullable
    @BindView(R.id.tv_horizontal_profile_fs)
    TextView tvFs;

    @Nullable
    @BindView(R.id.tv_horizontal_profile_flower)
    TextView tvFlower;

    @Nullable
    @BindView(R.id.ll_profile_info)
    LinearLayout llInfo;
    @Nullable
    @BindView(R.id.tl_horizontal_profile)
    TabLayout tabLayout;
    @Nullable
    @BindView(R.id.vp_horizontal_profile)
    ViewPager viewPager;

    @Nullable
    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    @Nullable
    @BindView(R.id.tl_rank)
    TabLayout tlRank;
    @Nullable
    @BindView(R.id.vp_rank)
    ViewPager vpRank;

    @Nullable
    @BindView(R.id.tv_horizontal_profile_cancel)
    TextView tvCancel;
    @Nullable
    @BindView(R.id.tv_horizontal_profile_close)
    TextView tvClose;

    private AnchorInfoEntity anchorInfoEntity;

    /**
     * Pager adapter over the three fragments, created once in initView.
     */
    private VideoPagerAdapter adapter;
    LiveRoomInfoEntity liveRoomInfoEntity;
    /**
     * Rank list pages shared with the rank pager adapter: index 0 holds the type "1" ranking and
     * index 1 the type "2" ranking. The capacity of 2 is only an initial size.
     */
    List<ListView> viewContainer = new ArrayList<>(2);

    /**
     * Order is fixed as notice, video host, rank; updateView and updateAnchorInfo cast entries by
     * index 0, 1 and 2, so reordering breaks those casts.
     */
    private List<Fragment> fragments;
    VideoHostFragment hostFragment;
    NoticeFragment noticeFragment;
    RankFragment rankFragment;
    /**
     * Becomes true only after the second rank request succeeds.
     */
    boolean isRankInited;
    /**
     * Set by showRank and cleared by hideRank; onClick reads it to decide what the close button
     * does.
     */
    private boolean isRankShow;

    public AnchorInfoHorizontalView(Context context) {
        super(context);
    }

    public AnchorInfoHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.v_horizontal_anchorinfo;
    }

    @Override
    protected void initView() {
        // Any setup exception, such as a host context that is not a FragmentActivity, is printed
        // and swallowed, which leaves the pager without an adapter and later field use open to
        // null access.
        try {
            super.initView();
            fragments = new ArrayList<>();
            noticeFragment = new NoticeFragment();
            hostFragment = new VideoHostFragment("4", true);
            hostFragment.setRefreshable(false);
            rankFragment = new RankFragment(true);
            fragments.add(noticeFragment);
            fragments.add(hostFragment);
            fragments.add(rankFragment);
            adapter = new VideoPagerAdapter(((FragmentActivity) getContext())
                    .getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            // Must follow setAdapter: setupWithViewPager creates one tab per adapter page, and
            // initTabLayout labels tabs 0 to 2, which exist only once the three-fragment adapter
            // is set.
            initTabLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Routes the rank fragment's child clicks into onChildViewClick below, where id 25 opens
        // the rank panel.
        rankFragment.setOnChildViewClickListener(this);
    }

    @OnClick({R.id.tv_horizontal_profile_close, R.id.tv_horizontal_profile_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_horizontal_profile_close:
                // With the rank panel open, the first press only restores the info panel; a later
                // press hides the view.
                if (isRankShow) {
                    hideRank();
                } else {
                    setVisibility(GONE);
                }
                break;
            case R.id.tv_horizontal_profile_cancel:
                // Calls the base implementation directly, skipping this class's override (which
                // handles only id 25), so id 20 reaches whatever the base class does with child
                // clicks.
                super.onChildViewClick(view, 20, null);
                break;
        }
    }

    @Override
    public void onChildViewClick(View childView, int childId, Object obj) {
        // Any id other than 25 is ignored.
        switch (childId) {
            case 25:
                showRank();
                break;
        }
    }

    /**
     * The entity must be non-null, because updateView dereferences it at once. It must also be set
     * before showRank, whose requests use its id.
     */
    public void setLiveRoomInfoEntity(LiveRoomInfoEntity liveRoomInfoEntity) {
        this.liveRoomInfoEntity = liveRoomInfoEntity;
        updateView();
    }

    public void updateAnchorInfo(AnchorInfoEntity anchorInfoEntity) {
        // A null argument is ignored, so the previous values stay on screen.
        if (anchorInfoEntity != null) {
            this.anchorInfoEntity = anchorInfoEntity;

            tvRoomId.setText("房间ID：" + anchorInfoEntity.getRoomIdInt());
            tvLz.setText(AppUtils.formatCountText(anchorInfoEntity.getLanzuannum()));
            tvXw.setText(AppUtils.formatCountText(anchorInfoEntity.getXwnum()));
            tvFs.setText(AppUtils.formatCountText(anchorInfoEntity.getFans()));
            tvFlower.setText(AppUtils.formatCountText(anchorInfoEntity.getFlowers()));
            ((RankFragment) fragments.get(2)).setAnchorInfoEntity(anchorInfoEntity);
            ((VideoHostFragment) fragments.get(1)).setRoomId(anchorInfoEntity.getRoomIdInt());
        }
    }

    public void updateView() {
        // Loads through the application context so the request does not depend on this view's
        // context; a failed load shows the default header image.
        Glide.with(getContext().getApplicationContext())
                .load(liveRoomInfoEntity.getIcon())
                .error(R.mipmap.icon_default_header)
                .into(rivHead);
        tvAnchorName.setText(liveRoomInfoEntity.getNickName());
        // Displayed count is number × multipleNumber + baseNumber, e.g. "10", "3", "5" gives 35. A
        // non-numeric or null field throws NumberFormatException out of this method, and a large
        // product wraps around in int arithmetic.
        int count = Integer.parseInt(liveRoomInfoEntity.getNumber()) * Integer.parseInt(liveRoomInfoEntity.getMultipleNumber()) + Integer.parseInt(liveRoomInfoEntity.getBaseNumber());
        tvFans.setText(count + "");

        ((NoticeFragment) fragments.get(0)).setNotice(liveRoomInfoEntity.getIntro());
        ((NoticeFragment) fragments.get(0)).setTextColor(R.color.white_light);

    }


    private void initTabLayout() {
        tabLayout.setupWithViewPager(viewPager);
        // Labels follow the fragment order in the fragments list; getTabAt returns null if fewer
        // than three pages were created.
        tabLayout.getTabAt(0).setText("公告");
        tabLayout.getTabAt(1).setText("视频");
        tabLayout.getTabAt(2).setText("排行");
    }

    public void updateCancel(boolean isCancel) {
        // true selects the first label and false the second.
        if (isCancel)
            tvCancel.setText("取消关注");
        else
            tvCancel.setText("关注");
    }

    /**
     * 显示排行信息
     */
    public void showRank() {
        // Each call requests both rankings again. The first showRank creates list 0, then list 1
        // and the pager; later calls only refresh the two adapters, because viewContainer is
        // non-empty and isRankInited is true.
        isRankShow = true;
        llInfo.setVisibility(GONE);
        llRank.setVisibility(VISIBLE);
        ApiFactory.getInstance().getLiveApi().getRankList(
                liveRoomInfoEntity.getId(), "1", onAPIListener1);
    }

    public void hideRank() {
        isRankShow = false;
        llInfo.setVisibility(VISIBLE);
        llRank.setVisibility(GONE);
    }

    private ResultListener<RankListEntity> onAPIListener1 = new ResultListener<RankListEntity>() {
        @Override
        public void onSuccess(RankListEntity rankListEntity) {
            // Only the first successful response creates page 0; later responses swap data into
            // its existing adapter.
            if (viewContainer.isEmpty()) {
                ListView listView1 = new ListView(getContext());
                listView1.setAdapter(new RankListAdapter(getContext(), rankListEntity.getRankingList(), true));
                viewContainer.add(0, listView1);
            } else {
                ((RankListAdapter) viewContainer.get(0).getAdapter()).setRanks(rankListEntity.getRankingList());
            }
            // The type "2" request starts only after type "1" succeeds, so index 0 already exists
            // when onAPIListener2 adds at index 1; add(1, …) on an empty list would throw.
            ApiFactory.getInstance().getLiveApi().getRankList(liveRoomInfoEntity.getId(), "2", onAPIListener2);
        }

        // A failed type "1" request means the type "2" request is never sent, so the rank pager is
        // not built on that attempt.
        @Override
        public void onError(Throwable e) {

        }
    };

    ResultListener<RankListEntity> onAPIListener2 = new ResultListener<RankListEntity>() {
        @Override
        public void onSuccess(RankListEntity rankListEntity) {
            if (!isRankInited) {
                ListView listView2 = new ListView(getContext());
                listView2.setAdapter(new RankListAdapter(getContext(), rankListEntity.getRankingList(), true));
                // Relies on index 0 having been filled by the chained first response.
                viewContainer.add(1, listView2);
                // Pages come straight from viewContainer, so the count is 2 once both lists exist.
                vpRank.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return viewContainer != null ? viewContainer.size() : 0;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        // The ListView itself is the page key, which is why isViewFromObject can
                        // compare by identity.
                        container.addView(viewContainer.get(position));
                        return viewContainer.get(position);
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        container.removeView(viewContainer.get(position));
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object o) {
                        return view == o;
                    }

                    @Override
                    public int getItemPosition(Object object) {
                        return super.getItemPosition(object);
                    }
                });
                // Tabs are generated from the adapter's two pages, so this must follow setAdapter;
                // the labels are then set on tabs 0 and 1.
                tlRank.setupWithViewPager(vpRank);
                tlRank.getTabAt(0).setText("周榜");
                tlRank.getTabAt(1).setText("总榜");
                // The first selection installs the listener that loads the chosen ranking and
                // applies it to that tab.
                tlRank.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Picks the request by the tab's text: the first rank tab's label asks for
                        // type "1" into page 0, any other tab for type "2" into page 1.
                        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                if (tab.getText().toString().equals("周榜"))
                                    ApiFactory.getInstance().getLiveApi().getRankList(liveRoomInfoEntity.getId(), "1", zhouListener);
                                else
                                    ApiFactory.getInstance().getLiveApi().getRankList(liveRoomInfoEntity.getId(), "2", zongListener);
                                // Keeps the pager on the same page as the selected tab.
                                vpRank.setCurrentItem(tab.getPosition());
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        };
                        // The inner listener replaces this one and is run at once on the
                        // triggering tab, so the first selection also loads its ranking.
                        tlRank.setOnTabSelectedListener(listener);
                        listener.onTabSelected(tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            } else {
                ((RankListAdapter) viewContainer.get(1).getAdapter()).setRanks(rankListEntity.getRankingList());
            }
            // Set in both branches, so only the first success builds the pager and the tabs.
            isRankInited = true;
        }

        @Override
        public void onError(Throwable e) {

        }
    };

    /**
     * Handles responses from a first-rank-tab selection by refreshing page 0 in place; errors
     * leave the old list shown.
     */
    ResultListener<RankListEntity> zhouListener = new ResultListener<RankListEntity>() {
        @Override
        public void onSuccess(RankListEntity rankListEntity) {
            ((RankListAdapter) viewContainer.get(0).getAdapter()).setRanks(rankListEntity.getRankingList());
        }

        @Override
        public void onError(Throwable e) {

        }
    };

    /**
     * Handles responses from a second-rank-tab selection by refreshing page 1 in place; errors
     * leave the old list shown.
     */
    ResultListener<RankListEntity> zongListener = new ResultListener<RankListEntity>() {
        @Override
        public void onSuccess(RankListEntity rankListEntity) {
            ((RankListAdapter) viewContainer.get(1).getAdapter()).setRanks(rankListEntity.getRankingList());
        }

        @Override
        public void onError(Throwable e) {

        }
    };

}
