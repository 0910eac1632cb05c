/*
 * Shows an anchor's profile inside a live room: a header with avatar, name, room id and counts,
 * plus a pager of notice, video and rank fragments. Callers hand over data with
 * setLiveRoomInfoEntity and updateAnchorInfo, which only store it; the header reads it in
 * initData. When the rank fragment reports child action 25, the profile is swapped for a rank
 * panel. That panel fetches list type "1" and then, on success, type "2". It builds two ListViews
 * the first time and refreshes them afterwards. Both lists live in viewContainer and are shown
 * through an inline PagerAdapter with two tabs.
 */
package com.garvator.bluesharktv.fragment.live;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.RankListAdapter;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.common.adapter.VideoPagerAdapter;
import com.garvator.bluesharktv.entity.AnchorInfoEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.entity.RankListEntity;
import com.garvator.bluesharktv.fragment.VideoHostFragment;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播资料
 */
public class AnchorProfileFragment extends BaseFragment implements OnChildViewClickListener {

    /**
     * showRank and hideRank swap llProfile and rlRank, so after either call only one of them is
     * visible.
     */
    @Nullable
    @BindView(R.id.ll_profile)
    LinearLayout llProfile;
    @Nullable
    @BindView(R.id.rl_rank)
    RelativeLayout rlRank;
    /**
     * The rank panel's tabs and pager get their adapter and tabs only on the first type "2"
     * success.
     */
    @Nullable
    @BindView(R.id.tl_profile_rank)
    TabLayout tlRank;
    @Nullable
    @BindView(R.id.vp_profile_rank)
    ViewPager vpRank;

    @Nullable
    @BindView(R.id.riv_profile_head)
    protected RoundImageView riv_profile_head;
    @Nullable
    @BindView(R.id.tv_liveroom_fans)
    protected TextView tv_liveroom_fans;
    @Nullable
    @BindView(R.id.tv_liveroom_flower)
    protected TextView tv_liveroom_flower;
    @Nullable
    @BindView(R.id.tv_anchor_name)
    protected TextView tv_anchor_name;
    @Nullable
    @BindView(R.id.tv_liveroom_id)
    protected TextView tv_liveroom_id;
    @Nullable
    @BindView(R.id.tv_liveroom_lz)
    protected TextView tv_liveroom_lz;
    @Nullable
    @BindView(R.id.tv_liveroom_xw)
    protected TextView tv_liveroom_xw;
    @Nullable
    @BindView(R.id.tv_liveroom_anchor_fans)
    protected TextView tv_anchor_fans;



    @Nullable
    @BindView(R.id.tl_anchor_profile)
    TabLayout tabLayout;
    @Nullable
    @BindView(R.id.vp_anchor_profile)
    ViewPager viewPager;
    private VideoPagerAdapter adapter;


    /**
     * The order is fixed: 0 NoticeFragment, 1 VideoHostFragment, 2 RankFragment. initData and
     * initListener cast by these indexes, so they must run after initView has filled the list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * May stay null. Every use checks it, so without it the header keeps its layout defaults and
     * no rank request is sent.
     */
    LiveRoomInfoEntity liveRoomInfoEntity;
    private AnchorInfoEntity anchorInfoEntity;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_live_profile;
    }

    /**
     * The notice text is set here only if room data has already arrived; initData sets it again.
     */
    @Override
    protected void initView() {
        super.initView();
        // Inflated once without a parent. It becomes the footer of the type "1" rank list if that
        // arrives empty.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.ly_empty_view, null);
        NoticeFragment noticeFragment = new NoticeFragment();
        if(liveRoomInfoEntity != null){
            noticeFragment.setNotice(liveRoomInfoEntity.getIntro());
        }
        VideoHostFragment fms = new VideoHostFragment();
        RankFragment rank = new RankFragment();
        fragments.add(noticeFragment);
        fragments.add(fms);
        fragments.add(rank);

        // The pager uses getFragmentManager(), the manager this fragment belongs to, not
        // getChildFragmentManager().
        adapter = new VideoPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        initTabLayout();
    }

    @Override
    protected void initData() {
        super.initData();
        if(liveRoomInfoEntity != null) {
            Glide.with(this).load(liveRoomInfoEntity.getIcon())
                    .error(R.mipmap.icon_default_header).into(riv_profile_head);
            tv_anchor_name.setText(liveRoomInfoEntity.getNickName());
            // Displayed count = number × multipleNumber + baseNumber. For example, "10", "3" and
            // "5" give 10 × 3 + 5 = 35. Each string goes through Integer.parseInt, so a null or
            // non-numeric value throws NumberFormatException, and an int overflow wraps silently.
            int fensi = (Integer.parseInt(liveRoomInfoEntity.getNumber()) *
                    Integer.parseInt(liveRoomInfoEntity.getMultipleNumber())) + Integer.parseInt(liveRoomInfoEntity.getBaseNumber());
            tv_anchor_fans.setText(fensi + "");
            ((NoticeFragment)fragments.get(0)).setNotice(liveRoomInfoEntity.getIntro());
        }
        if(anchorInfoEntity != null) {
            tv_liveroom_id.setText("房间ID：" + anchorInfoEntity.getRoomIdInt());
            tv_liveroom_lz.setText(AppUtils.formatCountText(anchorInfoEntity.getLanzuannum()));
            tv_liveroom_xw.setText(AppUtils.formatCountText(anchorInfoEntity.getXwnum()));
            tv_liveroom_fans.setText(AppUtils.formatCountText(anchorInfoEntity.getFans()));
            tv_liveroom_flower.setText(AppUtils.formatCountText(anchorInfoEntity.getFlowers()));
            ((RankFragment) fragments.get(2)).setAnchorInfoEntity(anchorInfoEntity);
            ((VideoHostFragment)fragments.get(1)).setRoomId(anchorInfoEntity.getRoomIdInt());
        }
    }

    /**
     * Routes the rank fragment's child clicks to onChildViewClick, which is how action 25 reaches
     * showRank.
     */
    @Override
    protected void initListener() {
        super.initListener();
        ((RankFragment) fragments.get(2)).setOnChildViewClickListener(this);
    }

    @OnClick(R.id.btn_rank_close)
    public void onClick(View view){
        hideRank();
    }

    public void setLiveRoomInfoEntity(LiveRoomInfoEntity liveRoomInfoEntity) {
        this.liveRoomInfoEntity = liveRoomInfoEntity;
    }


    /**
     * setupWithViewPager creates one tab per adapter page, so tabs 0 to 2 exist only because the
     * adapter holds three fragments. Their labels are then overwritten by index.
     */
    private void initTabLayout() {
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("公告");
        tabLayout.getTabAt(1).setText("视频");
        tabLayout.getTabAt(2).setText("排行");

    }

    /**
     * Inflated once in initView and never re-inflated. It is attached to at most one list, because
     * the type "1" list is built only once.
     */
    View emptyView;

    /**
     * Becomes true after the first type "2" success. From then on, both chain listeners only
     * refresh their lists.
     */
    boolean isRankInited;

    /**
     * Each call switches panels and refetches both lists: type "1" through onAPIListener1, which
     * then requests type "2".
     */
    public void showRank(){
        llProfile.setVisibility(View.GONE);
        rlRank.setVisibility(View.VISIBLE);
        if(liveRoomInfoEntity != null){
            ApiFactory.getInstance().getLiveApi().getRankList(liveRoomInfoEntity.getId(),"1",onAPIListener1);
        }
    }

    public void hideRank(){
        llProfile.setVisibility(View.VISIBLE);
        rlRank.setVisibility(View.GONE);
    }

    /**
     * Only stores the data. The header, the rank fragment and the video fragment get it when
     * initData runs.
     */
    public void updateAnchorInfo(AnchorInfoEntity anchorInfoEntity){
        this.anchorInfoEntity = anchorInfoEntity;
    }

    /**
     * Overwrites the count that initData computed. The null check covers the view being unbound.
     */
    public void updateLiveNumber(String fenshi){
        if(tv_anchor_fans != null){
            tv_anchor_fans.setText(fenshi);
        }
    }



    /**
     * First link of the rank chain. It builds or refreshes page 0, then requests type "2" if room
     * data exists, so both pages are updated together.
     */
    private ResultListener<RankListEntity> onAPIListener1 = new ResultListener<RankListEntity>() {
        @Override
        public void onError(Throwable e) {
            onToastError(e);
        }

        @Override
        public void onSuccess(RankListEntity rankListEntity) {
            // Builds only while nothing is stored. The empty check stops a repeated type "1"
            // success from adding a second list at index 0 before type "2" returns.
            if(!isRankInited && viewContainer.isEmpty()) {
                ListView listView = new ListView(getActivity());
                listView.setAdapter(new RankListAdapter(getActivity(), rankListEntity.getRankingList()));
                // A null or empty ranking gets the shared emptyView as its footer.
                if(rankListEntity.getRankingList() == null || rankListEntity.getRankingList().size() == 0){
                    listView.addFooterView(emptyView);
                }
                // Index 0 holds the type "1" list, which becomes the pager's first page.
                viewContainer.add(0,listView);
            }else{
                ListView listView = viewContainer.get(0);
                ((RankListAdapter)listView.getAdapter()).setRanks(rankListEntity.getRankingList());
            }
            if(liveRoomInfoEntity != null){
                ApiFactory.getInstance().getLiveApi().getRankList(liveRoomInfoEntity.getId(),"2",onAPIListener2);
            }
        }
    };

    ResultListener<RankListEntity> onAPIListener2 = new ResultListener<RankListEntity>() {
        @Override
        public void onError(Throwable e) {
            onToastError(e);
        }

        @Override
        public void onSuccess(RankListEntity rankListEntity) {
            // The first success builds page 1 and installs the pager and tabs; later successes
            // only refresh. Page 1 inflates its own empty view because a view can have only one
            // parent.
            if(!isRankInited) {
                ListView listView = new ListView(getActivity());
                listView.setAdapter(new RankListAdapter(getActivity(), rankListEntity.getRankingList()));
                if(rankListEntity.getRankingList() == null || rankListEntity.getRankingList().size() == 0){
                    listView.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.ly_empty_view, null));
                }
                viewContainer.add(1 ,listView);
                // Each page is the stored ListView itself. instantiateItem adds it to the pager
                // and returns it as the key, destroyItem removes it, and isViewFromObject matches
                // by identity.
                vpRank.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return viewContainer != null ? viewContainer.size() : 0;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        container.addView(viewContainer.get(position));
                        return viewContainer.get(position);
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        container.removeView(viewContainer.get(position));
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }

                    @Override
                    public int getItemPosition(Object object) {
                        return super.getItemPosition(object);
                    }
                });

                // Both lists are in viewContainer by now, so this creates exactly two tabs to
                // relabel.
                tlRank.setupWithViewPager(vpRank);
                tlRank.getTabAt(0).setText("周榜");
                tlRank.getTabAt(1).setText("总榜");
                // Each tab selection refetches that tab's list and moves the pager to it. The
                // branch compares the tab label, so changing the "周榜" text without updating this
                // check sends every tab to the type "2" request.
                tlRank.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        if (tab.getText().toString().equals("周榜")) {
                            if (liveRoomInfoEntity != null) {
                                ApiFactory.getInstance().getLiveApi().getRankList(liveRoomInfoEntity.getId(), "1", zhouListener);
                            }
                        } else {
                            if (liveRoomInfoEntity != null) {
                                ApiFactory.getInstance().getLiveApi().getRankList(liveRoomInfoEntity.getId(), "2", zongListener);
                            }
                        }
                        vpRank.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }else{
                ListView listView = viewContainer.get(1);
                ((RankListAdapter)listView.getAdapter()).setRanks(rankListEntity.getRankingList());
            }
            // Set after a refresh as well as after the first build.
            isRankInited = true;
        }
    };

    /**
     * Refreshes page 0 after a tab selection. Unlike the chain listeners, it shows no toast on
     * error.
     */
    ResultListener<RankListEntity> zhouListener = new ResultListener<RankListEntity>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onSuccess(RankListEntity rankListEntity) {
            ListView listView = viewContainer.get(0);
            ((RankListAdapter)listView.getAdapter()).setRanks(rankListEntity.getRankingList());
        }
    };

    /**
     * Refreshes page 1 after a tab selection; errors are dropped without a toast.
     */
    ResultListener<RankListEntity> zongListener = new ResultListener<RankListEntity>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onSuccess(RankListEntity rankListEntity) {
            ListView listView = viewContainer.get(1);
            ((RankListAdapter)listView.getAdapter()).setRanks(rankListEntity.getRankingList());
        }
    };

    /**
     * Holds at most two lists: index 0 for type "1" and index 1 for type "2". The pager adapter
     * reads it directly.
     */
    List<ListView> viewContainer = new ArrayList<>(2);


    /**
     * Only action 25 does anything; all other actions are ignored.
     */
    @Override
    public void onChildViewClick(View childView, int action, Object obj) {
        switch (action){
            case 25:
                showRank();
                break;
        }
    }


}
