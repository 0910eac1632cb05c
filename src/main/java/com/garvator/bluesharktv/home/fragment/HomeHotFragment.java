/*
 * Shows the hot-list home tab: a banner above two sticky-header room lists, left and right, filled
 * from one HomeApi.getHotList response. initData shows a loading overlay, starts that request and
 * may run a first-launch jump into a room; swipe-to-refresh and a downward fling on either list
 * run the same request again. The scroll listeners record each list's top position and the gesture
 * detectors read it, so a fling refreshes only when that list sits exactly at its top. The
 * isRefreshing flag is shared by onLoadData and startRefreshing so a fling cannot start a second
 * load while one is running. The "isFirst" preference, true when never saved, is cleared once a
 * first-launch jump enters a room, so later launches skip the jump.
 */
package com.garvator.bluesharktv.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.LiveRoomList;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.CollectionUtils;
import com.garvator.bluesharktv.common.util.LoadingViewController;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.widget.BannerHeaderView;
import com.garvator.bluesharktv.entity.GameEntity;
import com.garvator.bluesharktv.entity.GamesEntity;
import com.garvator.bluesharktv.home.adapter.HomeHotSubListAdapter;
import com.garvator.bluesharktv.home.network.HomeApi;
import com.garvator.bluesharktv.home.network.entity.HomeHotEntity;
import com.garvator.bluesharktv.home.network.entity.HomeHotEntityNew;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.navigation.AppUtils;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HomeHotFragment extends BaseFragment {

    /**
     * LEFT and RIGHT are passed to the listener classes to pick the adapter, the scroll-position
     * field and the gesture detector for that list.
     */
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    @BindView(R.id.home_hot_rootView)
    RelativeLayout rootView;
    @BindView(R.id.home_hot_content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.home_hot_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.home_hot_banner_view)
    BannerHeaderView bannerView;
    @BindView(R.id.home_hot_left_listView)
    StickyListHeadersListView leftListView;
    @BindView(R.id.home_hot_right_listView)
    StickyListHeadersListView rightListView;
    @BindView(R.id.cj_exchange_btn)
    ImageView cjExBtn;
    HomeHotSubListAdapter leftSubListAdapter;
    HomeHotSubListAdapter rightSubListAdapter;
    /**
     * Set true when a load starts and false when it succeeds or fails; startRefreshing checks it
     * so a fling during a load is ignored.
     */
    boolean isRefreshing;
    LoadingViewController loadingUtil;
    /**
     * Game ids passed to getGames by jumpToGame, chosen by the channel name.
     */
    private String wzry="E5B47F99BE684436A147805230C6568A";
    private String cyhx="7080803205784FECBE8547F1DE389853";
    private String hszz="79215973C2FF4742BD5AB88EB9DDC6CE";

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_hot;
    }

    @Override
    protected void initView() {
        super.initView();
        loadingUtil = new LoadingViewController(getActivity().getLayoutInflater());
        bannerView.hideAnchors();
        leftSubListAdapter = new HomeHotSubListAdapter(context);
        rightSubListAdapter = new HomeHotSubListAdapter(context);
        leftListView.setAdapter(leftSubListAdapter);
        rightListView.setAdapter(rightSubListAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The overlay stays until onLoadData's callback swaps it for the content or for an error
        // view.
        loadingUtil.showLoading(rootView, contentLayout);
        onLoadData();
        // Runs after the hot-list request starts and does not depend on its result.
        doFirstRandomJump();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each listener gets LEFT or RIGHT, or that list's adapter, so one class serves both
        // lists.
        leftListView.setOnItemClickListener(new ListViewOnitemClick(LEFT));
        leftListView.setOnHeaderClickListener(new ListViewOnHeaderClickListener(leftSubListAdapter));
        leftListView.setOnScrollListener(new ListViewOnScrollListener(LEFT));
        leftListView.setOnTouchListener(new ListViewOnTouchListener(LEFT));
        rightListView.setOnItemClickListener(new ListViewOnitemClick(RIGHT));
        rightListView.setOnHeaderClickListener(new ListViewOnHeaderClickListener(rightSubListAdapter));
        rightListView.setOnScrollListener(new ListViewOnScrollListener(RIGHT));
        rightListView.setOnTouchListener(new ListViewOnTouchListener(RIGHT));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onLoadData();
            }
        });
    }

    /**
     * Rebuilds the banner and both lists from a single response; the two lists come from
     * getLeftGameList and getRightGameList, and each is flattened by integrateDataList.
     */
    public void onLoadData() {
        isRefreshing = true;
        HomeApi.getHotList(new ResultCallback<HomeHotEntity>() {
            @Override
            public void onSuccess(HomeHotEntity entity, int code) {
                bannerView.update(entity.getBannerList());
                bannerView.setVisibility(View.VISIBLE);
                leftSubListAdapter.setList(integrateDataList(entity.getLeftGameList()));
                leftSubListAdapter.notifyDataSetChanged();
                rightSubListAdapter.setList(integrateDataList(entity.getRightGameList()));
                rightSubListAdapter.notifyDataSetChanged();

                // Stops the swipe spinner whichever way the load started, by swipe, fling or
                // retry.
                refreshLayout.setRefreshing(false);
                isRefreshing = false;
                loadingUtil.showContent(contentLayout);
            }

            @Override
            public void onFail(RequestError error, int code) {
                isRefreshing = false;
                refreshLayout.setRefreshing(false);
                // The retry shows the loading overlay again before reloading, matching the order
                // in initData.
                loadingUtil.showError(new LoadingViewController.RetryListener() {
                    @Override
                    public void retry() {
                        loadingUtil.showLoading(rootView, contentLayout);
                        onLoadData();
                    }
                });
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner is told it is visible while the fragment is started and hidden after onStop.
        bannerView.onHiddenChanged(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerView.onHiddenChanged(true);
    }

    /**
     * Handles the first-launch hot live list; the flag is cleared only when enterRandomGridRoom
     * reports true, so a launch where it returns false tries again next time.
     */
    private ResultListener<LiveRoomList> hotLiveListener=new ResultListener<LiveRoomList>() {
        @Override
        public void onError(Throwable error) {
            onToastError(error);
        }

        @Override
        public void onSuccess(LiveRoomList gameList) {
            if (AppUtils.enterRandomGridRoom(getActivity(),gameList)){
                PrefsUtils.saveBoolean(getActivity(),"isFirst",false);
            }
        }
    };

    private void doFirstRandomJump(){
        // The whole jump is skipped when the channel meta-data equals "official".
        if (!"official".equals(AppUtils.getMetaDataString(context,"UMENG_CHANNEL"))){
            if (PrefsUtils.getBoolean2(getActivity(),"isFirst",true)) {
                ApiFactory.getInstance().getGameApi().getLiveList("hot",1,hotLiveListener, NetworkConfig.getServerUrl() +"/mobile/live/listv2.html");
            }
            // Called even when the flag is already false, since jumpToGame checks the flag itself.
            jumpToGame();
        }
    }
    private void jumpToGame() {
        if (PrefsUtils.getBoolean2(getActivity(), "isFirst", true)) {
            String channel = AppUtils.getMetaDataString(context, "UMENG_CHANNEL");
            // The first id whose name is a substring of the channel wins, with wzry as the
            // fallback; for a channel "abc_cyhx_01" the cyhx id is used.
            String gameId = channel.contains("wzry") ? wzry : channel.contains("cyhx") ? cyhx : channel.contains("hszz") ? hszz : wzry;
            ApiFactory.getInstance().getGameApi().getGames("0", 1, gameId, new ResultListener<GameEntity>() {
                @Override
                public void onError(Throwable error) {

                }

                @Override
                public void onSuccess(GameEntity gameEntity) {

                    // Enters the first room whose online value is "1"; with rooms at indexes 0 and
                    // 1 where only index 1 has "1", index 1 is entered.
                    List<DefaultGridItemEntity> rooms = gameEntity.getRooms();
                    if (rooms != null) {
                        int size = rooms.size();
                        for (int i = 0; i < size; i++) {
                            if (rooms.get(i).getOnline().equals("1")) {
                                if (AppUtils.enterRoom(getActivity(), rooms.get(i))) {
                                    PrefsUtils.saveBoolean(getActivity(), "isFirst", false);
                                }
                                // Returns after the first online room even if enterRoom returned
                                // false, so the fallback below runs only when no room is online or
                                // the list is null.
                                return;
                            }
                        }
                    }
                    // Fallback when no online room was found, passing a newly built
                    // HomeHotEntityNew.
                    if (AppUtils.enterRandomHotRoom(getActivity(), new HomeHotEntityNew())) {
                        PrefsUtils.saveBoolean(getActivity(), "isFirst", false);
                    }
                }
            });

        }
    }

    /**
     * Sends each touch to the gesture detector of its list so a fling can trigger startRefreshing;
     * it returns what the detector returns.
     */
    class ListViewOnTouchListener implements View.OnTouchListener {
        private int type;

        ListViewOnTouchListener(int type) {
            this.type = type;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return type == LEFT ? leftGestureDetector.onTouchEvent(event) : rightGestureDetector.onTouchEvent(event);
        }

    }

    /**
     * Keeps leftFirstVisibleItem or rightFirstVisibleItem up to date for the fling check in
     * startRefreshing.
     */
    class ListViewOnScrollListener implements AbsListView.OnScrollListener {

        private int type;

        ListViewOnScrollListener(int type) {
            this.type = type;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            //判断滚动到顶部
            if (firstVisibleItem == 0) {
                // A first visible index of 0 counts as the top only when that child's top edge is
                // exactly at 0.
                View firstVisibleItemView = view.getChildAt(0);
                if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                } else {
                    // When the first row is partly scrolled off, -1 is stored so startRefreshing
                    // refuses to refresh; with its top at -20 the value becomes -1, not 0.
                    if (type == LEFT) {
                        leftFirstVisibleItem = -1;
                    } else if (type == RIGHT) {
                        rightFirstVisibleItem = -1;
                    }
                    return;
                }
            }

            // Any other position is stored as is, which also fails the == 0 check in
            // startRefreshing.
            if (type == LEFT) {
                leftFirstVisibleItem = firstVisibleItem;
            } else if (type == RIGHT) {
                rightFirstVisibleItem = firstVisibleItem;
            }
        }
    }

    /**
     * Opens the game for a tapped header, reading the game id and name from the title bean that
     * integrateDataList gave every room of that game.
     */
    class ListViewOnHeaderClickListener implements StickyListHeadersListView.OnHeaderClickListener {
        private HomeHotSubListAdapter adapter;

        ListViewOnHeaderClickListener(HomeHotSubListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
            Logger.logDebug("[SHPER] - itemPosition: " + itemPosition + " ; headerId: " + headerId);
            RoomInfoEntity entity = adapter.getItem(itemPosition);
            GamesEntity info = new GamesEntity();
            info.setId(entity.getNavBarTitle().getGameId());
            info.setName(entity.getNavBarTitle().getGameName());
            ActivityNavigator.openGame(info);
        }
    }

    /**
     * Opens the room at the tapped position, taken from the adapter chosen by type.
     */
    class ListViewOnitemClick implements AdapterView.OnItemClickListener {

        private int type;

        ListViewOnitemClick(int type) {
            this.type = type;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            RoomInfoEntity info = null;
            if (type == LEFT) {
                info = leftSubListAdapter.getItem(position);
            } else if (RIGHT == type) {
                info = rightSubListAdapter.getItem(position);
            }
            ActivityNavigator.openRoom(context, info);
        }
    }

    /**
     * Both detectors pass only the vertical fling speed and the stored top position of their own
     * list to startRefreshing.
     */
    private GestureDetector leftGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {
            startRefreshing(velocityY, leftFirstVisibleItem);
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    });
    private GestureDetector rightGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {
            startRefreshing(velocityY, rightFirstVisibleItem);
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    });

    /**
     * Start at 0 so a fling before any scroll callback counts as being at the top.
     */
    int leftFirstVisibleItem = 0;
    int rightFirstVisibleItem = 0;

    /**
     * Refreshes on a fling only when the list is at its top and no load is running.
     */
    final void startRefreshing(float velocityY, int firstVisibleItem) {

        Logger.logDebug("[SHPER] - velocityY : " + velocityY);

        // velocityY is in pixels per second, positive for a downward fling; 3000 passes, while 500
        // or 7000 and any upward fling (negative) are ignored.
        if (velocityY > 1000 && velocityY < 6000 && firstVisibleItem == 0 && !isRefreshing) {
            Logger.logDebug("[SHPER] - Refreshing");
            isRefreshing = true;
            refreshLayout.setRefreshing(true);
            // The spinner shows at once and the load starts a second later; isRefreshing is
            // already true, so further flings in that second are ignored.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onLoadData();
                }
            }, 1000);
        }

    }

    /**
     * Flattens game groups into one room list for the sticky adapter; with two games holding 3 and
     * 2 rooms, it returns 5 rooms, the first three with group id 0 and the first game's title
     * bean, the last two with group id 1 and the second's.
     */
    final List<RoomInfoEntity> integrateDataList(List<HomeHotEntity.GameListBean> list) {
        List<RoomInfoEntity> resultList = new ArrayList<>();
        // A null or empty input gives an empty list, not null.
        if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                RoomInfoEntity.NavBarTitleBean bean = new RoomInfoEntity.NavBarTitleBean();
                bean.setGameId(list.get(i).getGameId());
                bean.setGameName(list.get(i).getGameName());
                for (int j = 0; j < list.get(i).getRoomList().size(); j++) {
                    RoomInfoEntity entity = list.get(i).getRoomList().get(j);
                    // The group index i and one bean shared by all rooms of the game are what the
                    // header click reads back by position.
                    entity.setNavBarGroupId(i);
                    entity.setNavBarTitle(bean);
                    resultList.add(entity);
                }
            }
        }
        return resultList;
    }
}
