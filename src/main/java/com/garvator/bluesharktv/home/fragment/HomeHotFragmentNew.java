/*
 * Shows the home recommendation screen: a banner header above an expandable list of game groups,
 * each group's rooms laid out in rows of two. initView builds the header and adapter, initListener
 * wires group and room clicks, and initData shows a loading overlay and calls onLoadData. A
 * successful load clears the adapter and refreshes the banner. checkListData then inserts the show
 * group and pairs rooms into rows, and every group is expanded. While the "isFirst" preference is
 * still true on a channel other than "official", each successful load also tries to open a random
 * hot room, and the flag is cleared once that succeeds. The banner plays in onResume, stops in
 * onStop and is told when the fragment is hidden or shown.
 */
package com.garvator.bluesharktv.home.fragment;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.adapter.LiveCategoryEntity;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.CollectionUtils;
import com.garvator.bluesharktv.common.util.LoadingViewController;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.common.widget.BannerHeaderView;
import com.garvator.bluesharktv.entity.GameEntity;
import com.garvator.bluesharktv.entity.GamesEntity;
import com.garvator.bluesharktv.entity.HomeGamesEntity;
import com.garvator.bluesharktv.fragment.base.BasePullFragment;
import com.garvator.bluesharktv.home.adapter.HomeHotAdapterNew;
import com.garvator.bluesharktv.home.event.IntPair;
import com.garvator.bluesharktv.home.network.HomeApi;
import com.garvator.bluesharktv.home.network.entity.HomeHotEntityNew;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.listener.OnItemChildViewClickListener;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.player.Analytics;
import com.garvator.bluesharktv.view.pullableview.PullableExpandableListView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页精彩推荐界面
 */
public class HomeHotFragmentNew extends BasePullFragment {
    /**
     * Both bound fields are set by HomeHotFragmentNew_ViewBinding and nulled when it unbinds, so
     * they are only usable between those two points.
     */
    @BindView(R.id.home_hot_new_rootView) FrameLayout rootView;
    @BindView(R.id.listView) protected PullableExpandableListView listView;

    protected LayoutInflater inflater;
    protected BannerHeaderView bannerHeaderView;
    protected HomeHotAdapterNew adapter;
    /**
     * Covers the pull layout with a loading view from initData until the first response arrives,
     * after which either callback swaps back to the content.
     */
    LoadingViewController loadingUtil;

    /**
     * These ids are passed as the game argument of getGames in jumpToGame and picked by a
     * substring match on the channel meta-data.
     */
    private String wzry = "E5B47F99BE684436A147805230C6568A";
    private String cyhx = "7080803205784FECBE8547F1DE389853";
    private String hszz = "79215973C2FF4742BD5AB88EB9DDC6CE";
    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_hot_new;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("首页");
        inflater = LayoutInflater.from(context);
        loadingUtil = new LoadingViewController(getActivity().getLayoutInflater());
        // Automatic refresh is switched off here because initData starts the first load itself.
        isAutoRefresh=false;
        // Only pull-down refresh is offered, since onLoadData always requests the whole index and
        // never passes a page number.
        layout.setPullUpEnable(false);
        bannerHeaderView = new BannerHeaderView(getActivity());
        adapter = new HomeHotAdapterNew(getActivity());
        // A null indicator hides the default expand arrow on each group row.
        listView.setGroupIndicator(null);
        // The banner is added as a list header before setAdapter, an order that older platform
        // versions require.
        listView.addHeaderView(bannerHeaderView);
        listView.setAdapter(adapter);
    }

    @Override
    public void toFirst() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Returning false leaves the click unhandled, so the list keeps its default
        // expand/collapse behaviour on group taps.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        adapter.setGroupListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View view, int groupPosition, int id, Object entity) {
                HomeGamesEntity homeGamesEntity = adapter.getGroupEntity(groupPosition);
                // TYPE_SHOW marks the group inserted by addShowRooms; its click posts an event
                // instead of opening a game. TYPE_RECOMMEND marks the leading recommendation group
                // set in formatList, which opens the game page titled "全部直播".
                if (HomeGamesEntity.TYPE_SHOW == homeGamesEntity.getGroupImgType()){
                    EventBus.getDefault().post(new IntPair(0,2));
                }else {
                    GamesEntity gameEntity3 = new GamesEntity();
                    gameEntity3.setId(homeGamesEntity.getId());
                    gameEntity3.setGameId(homeGamesEntity.getId());
                    if (HomeGamesEntity.TYPE_RECOMMEND == homeGamesEntity.getGroupImgType()) {
                        gameEntity3.setName("全部直播");
                        Analytics.getInstance().trackHomeHotMore();
                    } else {
                        gameEntity3.setName(homeGamesEntity.getName());
                    }
                    ActivityNavigator.openGame(gameEntity3);
                }
            }
        });
        adapter.setChildListener(new OnItemChildViewClickListener() {
            @Override
            public void onItemChildViewClick(View view, int groupPosition, int childPosition, int id, Object entity) {
                // Each child row holds up to two rooms, and entity carries the tapped room's id as
                // a String. The loop finds the matching room to get its stream address, image, p2p
                // flag and room type; if no room in the row matches, nothing opens.
                ArrayList<DefaultGridItemEntity> childRooms = adapter.getChildRooms(groupPosition, childPosition);
                String id2 = (String) entity;
                for (DefaultGridItemEntity entity1 : childRooms) {
                    if (entity1.getId().equals(id2)){
                        Analytics.getInstance().trackHomeHotItem();
                        ActivityNavigator.openLiveRoom(getContext(),id2,entity1.getRtmpHd(),entity1.getImg(),entity1.getOnP2p(),entity1.getRoomType(),0);
                        break;
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // The overlay goes up before the request so it covers the list until onSuccess or onFail
        // calls showContent.
        loadingUtil.showLoading(rootView, layout);
        onLoadData();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The hidden state is passed to the banner first, so it can react before the base fragment
        // handles the change.
        bannerHeaderView.onHiddenChanged(hidden);
        super.onHiddenChanged(hidden);
    }
    @Override
    public void onLoadData() {
        HomeApi.getIndexV2List(new ResultCallback<HomeHotEntityNew>() {
            @Override
            public void onSuccess(final HomeHotEntityNew entity, int id) {
                // The adapter is emptied before anything else, so stale groups vanish even when
                // entity is null; in that case the content is shown with an empty list and no
                // empty view.
                adapter.setGames(new ArrayList<HomeGamesEntity>());
                adapter.notifyDataSetChanged();
                pullFinish(true);
                loadingUtil.showContent(layout);
                layout.hideEmptyView();
                if (entity != null) {
                    if (entity.getBanner()!=null && entity.getBanner().size() > 0) {
                        bannerHeaderView.setVisibility(View.VISIBLE);
                        bannerHeaderView.update(entity.getBanner());
                        // Rooms1 reaches the banner only when there is at least one banner;
                        // otherwise the whole header is hidden.
                        bannerHeaderView.updateAnchorRooms(entity.getRooms1());
                    } else {
                        bannerHeaderView.setVisibility(View.GONE);
                    }
                    checkListData(entity);
                    // This runs after every successful load, but it only makes a request while the
                    // "isFirst" preference is still true.
                    doFirstRandomJump();
                }
                // A new Handler uses the calling thread's looper, so expansion runs after the
                // current message, once the list has taken the adapter change. Every group starts
                // expanded; the group click listener still lets the user collapse one.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                            listView.expandGroup(i);
                        }
                    }
                });
            }

            @Override
            public void onFail(RequestError error, int id) {
                pullFinish(false);
                loadingUtil.showContent(layout);
                // On the first page a failure clears the list, hides the banner and shows the
                // network message. On a later page it only steps pageIndex back, so a retry asks
                // for the same page.
                if (pageIndex <= 1) {
                    layout.showEmptyView();
                    layout.setEmptyContent("当前网络不可用，请检查网络设置");
                    adapter.setGames(new ArrayList<HomeGamesEntity>());
                    adapter.notifyDataSetChanged();
                    bannerHeaderView.setVisibility(View.GONE);
                } else {
                    pageIndex--;
                }
                onToastError(error);
            }
        });
    }


    /*第一次跳转*/
    final void doFirstRandomJump() {
        // Both conditions must hold: the channel meta-data is not "official" and "isFirst" is true
        // or absent. The hot list request uses the current pageIndex.
        if (!"official".equals(AppUtils.getMetaDataString(context, "UMENG_CHANNEL")) &&  PrefsUtils.getBoolean2(getActivity(), "isFirst", true)) {
            ApiFactory.getInstance().getGameApi().getLiveList("hot", pageIndex, this.hotLiveListener, NetworkConfig.getServerUrl() + "/mobile/live/listv2.html");
        }
    }

    /**
     * The flag is cleared only when enterRandomGridRoom reports success, so a failed attempt is
     * tried again on the next successful load.
     */
    private ResultListener<LiveCategoryEntity> hotLiveListener = new ResultListener<LiveCategoryEntity>() {
        @Override
        public void onError(Throwable e) {
            onToastError(e);
        }

        @Override
        public void onSuccess(LiveCategoryEntity entity) {
            if (AppUtils.enterRandomGridRoom(getActivity(),entity)) {
                PrefsUtils.saveBoolean(getActivity(),"isFirst",false);
            }
        }
    };

    private void jumpToGame() {
        if (PrefsUtils.getBoolean2(getActivity(), "isFirst", true)){
            String game = AppUtils.getMetaDataString(context, "UMENG_CHANNEL");
            String selectGame = wzry;
            if (game.contains("wzry")){
                selectGame = wzry;
            } else if (game.contains("cyhx")){
                selectGame = cyhx;
            } else if (game.contains("hszz")){
                selectGame = hszz;
            }
            ApiFactory.getInstance().getGameApi().getGames("0", 1,selectGame, new ResultListener<GameEntity>() {
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onSuccess(GameEntity gameLive) {

                    List<DefaultGridItemEntity> childList = gameLive.getRooms();
                    if (childList!=null){
                        boolean isSuccess = false;
                        int size = childList.size();
                        for (int i = 0; i < size; i++) {
                            if (childList.get(i).getOnline().equals("1")){
                                isSuccess = AppUtils.enterRoom(getActivity(), childList.get(i));
                                break;
                            }
                        }
                        if (isSuccess){
                            PrefsUtils.saveBoolean(getActivity(),"isFirst",false);
                        }
                    }
                }
            });

        }
    }

    /**
     * addShowRooms must run before formatList so the inserted group also gets its formatRooms.
     * When rooms2 is null, a new empty list is used in its place.
     */
    final void checkListData(HomeHotEntityNew hhen) {
        List<HomeGamesEntity> listLeft = hhen.getRooms2();
        if (listLeft == null) {
            listLeft = new ArrayList<HomeGamesEntity>();
        }
        addShowRooms(hhen.getRooms3(), listLeft);
        formatList(listLeft);
        // The list handed to the adapter is the rooms2 object from the response, now modified in
        // place.
        adapter.setGames(listLeft);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The banner is stopped in onStop and restarted in onResume, so it runs only while the
        // fragment is visible.
        bannerHeaderView.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerHeaderView.play();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each group's rooms are split into rows of two for the child views. Five rooms become rows
     * [0,1] and [2,3] when j is 1 and 3. Room 4 is left over and is re-added alone with isLast
     * set, giving [[0,1],[2,3],[4]]. Four rooms give [[0,1],[2,3]] and no isLast. A group with
     * null rooms gets an empty row list.
     */
    private void formatList(List<HomeGamesEntity> rooms2) {
        // A leading group with an empty id and one of these two names is the recommendation group;
        // TYPE_RECOMMEND changes its more-click.
        if (rooms2 != null && !rooms2.isEmpty() && "".equals(rooms2.get(0).getId()) && ("精彩推荐".equals(rooms2.get(0).getName()) || "热门推荐".equals(rooms2.get(0).getName()))) {
            rooms2.get(0).setGroupImgType(HomeGamesEntity.TYPE_RECOMMEND);
        }
        for (int i = 0; rooms2 != null && i < rooms2.size(); i++) {
            ArrayList<ArrayList<DefaultGridItemEntity>> newRooms = new ArrayList<>();
            HomeGamesEntity gamesEntity = rooms2.get(i);
            ArrayList<DefaultGridItemEntity> thisRooms = new ArrayList<>();
            List<DefaultGridItemEntity> rooms = gamesEntity.getRooms();
            for (int j = 0; rooms != null && j < rooms.size(); j++) {
                thisRooms.add(rooms.get(j));
                if (j%2==1){
                    // The row is cloned because thisRooms is cleared and reused for the next pair.
                    newRooms.add((ArrayList<DefaultGridItemEntity>) thisRooms.clone());
                    thisRooms.clear();
                }
            }
            if (rooms != null && (rooms.size()%2 != 0)){
                thisRooms.clear();
                DefaultGridItemEntity defaultGridItemEntity = rooms.get(rooms.size() - 1);
                // setIsLast changes the room object from the response itself, not a copy.
                defaultGridItemEntity.setIsLast(true);
                thisRooms.add(defaultGridItemEntity);
                newRooms.add(thisRooms);
            }
            gamesEntity.setFormatRooms(newRooms);
        }
    }

    /**
     * The rooms3 group is marked TYPE_SHOW and placed by position. Into an empty list it goes
     * alone. After a leading recommendation group (empty id, one of the two names) it goes at
     * index 1. Otherwise it goes at index 0. It is skipped when rooms3 is null or has no rooms.
     * checkListData always passes a non-null rooms2, which the add calls need.
     */
    private void addShowRooms(HomeGamesEntity rooms, List<HomeGamesEntity> rooms2) {
        if (rooms != null && !CollectionUtils.isEmpty(rooms.getRooms())) {
            rooms.setGroupImgType(HomeGamesEntity.TYPE_SHOW);
            if (CollectionUtils.isEmpty(rooms2)) {
                rooms2.add(rooms);
            } else if("".equals( rooms2.get(0).getId()) &&("精彩推荐".equals(rooms2.get(0).getName()) || "热门推荐".equals(rooms2.get(0).getName()))){
                rooms2.add(1,rooms);
            }else {
                rooms2.add(0, rooms);
            }
        }
    }

    /**
     * The BaseFragmentActivity check comes first; if the host is neither activity type, no loader
     * is shown.
     */
    public void showLoader() {
        if (context instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) context).showLoader();
        } else if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoader();
        }
    }

    /**
     * This mirrors showLoader's dispatch, so a host that is neither type has nothing closed.
     */
    public void closeLoader() {
        if (context instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) context).closeLoader();
        } else if (context instanceof BaseActivity) {
            ((BaseActivity) context).closeLoader();
        }
    }
}
