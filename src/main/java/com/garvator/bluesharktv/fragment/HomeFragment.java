/*
 * Shows the home list as an expandable list of game groups under a banner header, filled either
 * from a HostEntity passed in the arguments or from the home-list request. initView creates the
 * banner, the adapter and the list wiring that initListener and initData then use, so it must run
 * first. Loaded data goes through checkListData, where formatList splits each group's games into
 * rows of two before the adapter gets the groups; every group is then expanded. The fragment is
 * its own request callback: one failure sets isNetworkError, and every later success is handed to
 * onDataLoadCompleteListener instead of being drawn here. Taps on a group's more control pass the
 * group's type id to onGameMoreSelectedListener, taps on a game open it through ActionRouter, and
 * on channels other than "official" a first run asks for hot lives and may jump straight to one.
 */
package com.garvator.bluesharktv.fragment;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.HomeAdapter;
import com.garvator.bluesharktv.adapter.HotLiveEntity;
import com.garvator.bluesharktv.entity.GameEntity;
import com.garvator.bluesharktv.entity.GameGroup;
import com.garvator.bluesharktv.entity.GameListEntity;
import com.garvator.bluesharktv.entity.HostEntity;
import com.garvator.bluesharktv.fragment.base.BasePullFragment;
import com.garvator.bluesharktv.listener.DataCallback;
import com.garvator.bluesharktv.listener.DataLoadCompleteListener;
import com.garvator.bluesharktv.listener.GameMoreSelectedListener;
import com.garvator.bluesharktv.listener.GroupChildClickListener;
import com.garvator.bluesharktv.listener.ItemChildClickListener;
import com.garvator.bluesharktv.net.api.ApiClient;
import com.garvator.bluesharktv.util.ActionRouter;
import com.garvator.bluesharktv.util.AppInfo;
import com.garvator.bluesharktv.util.PreferenceUtil;
import com.garvator.bluesharktv.view.BannerHeaderView;
import com.garvator.bluesharktv.view.pullableview.PullableExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页子Fragment
 */
public class HomeFragment extends BasePullFragment implements DataCallback<HostEntity> {

    protected LayoutInflater inflater;
    /**
     * Bound as optional, yet initView and initListener call it directly, so the layout must
     * contain this id.
     */
    @Nullable
    @Bind(R.id.listView)
    protected PullableExpandableListView listView;

    protected HomeAdapter adapter;
    protected BannerHeaderView bannerHeaderView;
    /**
     * Last data shown, from the arguments or a successful request; while it is null, a failed
     * request switches to the empty view.
     */
    HostEntity hostEntity;

    private String wzry = "E5B47F99BE684436A147805230C6568A";
    private String cyhx = "7080803205784FECBE8547F1DE389853";
    private String hszz = "79215973C2FF4742BD5AB88EB9DDC6CE";

    /**
     * Set by the first failed request and cleared nowhere here, so from then on each success goes
     * to onDataLoadCompleteListener rather than into this list.
     */
    private boolean isNetworkError;
    /**
     * Called without a null check when a group's more control is tapped, so it has to be set
     * before the list takes taps.
     */
    protected GameMoreSelectedListener onGameMoreSelectedListener;
    public void setOnGameMoreSelectedListener(GameMoreSelectedListener onGameMoreSelectedListener) {
        this.onGameMoreSelectedListener = onGameMoreSelectedListener;
    }
    /**
     * Called without a null check on a success that follows a failure, so it has to be set before
     * any request can fail.
     */
    protected DataLoadCompleteListener onDataLoadCompleteListener;
    public void setOnDataLoadCompleteListener(DataLoadCompleteListener onDataLoadCompleteListener) {
        this.onDataLoadCompleteListener = onDataLoadCompleteListener;
    }

    @Override
    protected int getLayoutID() {
        return 2130968659;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(2131099758);

        bannerHeaderView = new BannerHeaderView(getActivity());
        adapter = new HomeAdapter(getActivity());

        // Null removes the default expand/collapse arrow drawn beside each group.
        listView.setGroupIndicator(null);
        // The header is added before setAdapter, the order older ListView versions require for
        // header views.
        listView.addHeaderView(bannerHeaderView);
        listView.setAdapter(adapter);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Returning false leaves the click to ExpandableListView, which expands or collapses the
        // group as usual.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });

        // 网游/手游更多
        adapter.setItemChildClickListener(new ItemChildClickListener() {

            @Override
            public void onItemChildViewClick(View view, int groupPosition, int childPosition, Object object) {
                // The group is looked up by position so the listener gets the type id of the group
                // whose more control was tapped.
                GameGroup group = adapter.getGroupData(groupPosition);
                onGameMoreSelectedListener.onGameMoreSelected(group.getTypeId());
            }
        });

        // 具体游戏的跳转
        adapter.setGroupChildClickListener(new GroupChildClickListener() {

            @Override
            public void onItemChildViewClick(View view, int groupPosition, int childPosition, int sonPosition, Object object) {
                // object carries the tapped game's name; the game opens only if that name matches
                // an entity in this row, e.g. row [A, B] with name B opens B, and the first match
                // ends the loop.
                ArrayList<GameEntity> gameList = adapter.getChildData(groupPosition, childPosition);
                String name = (String) object;
                for (GameEntity entity : gameList) {
                    if (entity.getName().equals(name)) {
                        ActionRouter.openGame(getActivity(), name);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // getArguments() is read without a check, so arguments must be set; a non-null HOST_ENTITY
        // is drawn at once with no request.
        hostEntity = (HostEntity) getArguments().getSerializable("HOST_ENTITY");
        if(hostEntity != null){
            // The banner is shown only with at least one banner item, and anchor rooms are passed
            // on only in that case; otherwise the header is hidden.
            if (hostEntity.getBanners() != null && hostEntity.getBanners().size() > 0) {
                bannerHeaderView.setVisibility(View.VISIBLE);
                bannerHeaderView.update(hostEntity.getBanners());
                bannerHeaderView.updateAnchorRooms(hostEntity.getAnchorRooms());
            } else {
                bannerHeaderView.setVisibility(View.GONE);
            }
            // Groups must be in the adapter before the expand loop below, which walks
            // getGroupCount().
            checkListData(hostEntity);

            doFirstRandomJump();

            for(int i = 0; i < adapter.getGroupCount(); i++){
                listView.expandGroup(i);
            }
        }else {
            // With no entity in the arguments, loading is left to the base class.
            super.initData();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        bannerHeaderView.onHiddenChanged(hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onLoadData() {
        // Results come back to this fragment's onSuccess or onError, since it is the callback.
        requestHomeList();
    }

    private void requestHomeList() {
        ApiClient.getInstance().getHomeApi().requestHomeList(this);
    }

    @Override
    public void onError(Throwable e) {
        // The pull indicator ends as failed, and pageIndex steps back by one but not below 1, e.g.
        // 3 becomes 2 while 1 stays 1.
        pullFinish(false);
        if (pageIndex > 1) {
            pageIndex--;
        }
        onToastError(e);
        isNetworkError = true;

        // Data shown earlier stays on screen; the empty view with a no-network message appears
        // only when nothing has loaded yet.
        if(hostEntity ==null)
        {
            layout.showEmptyView();
            layout.setEmptyContent("当前网络不可用，请检查网络设置");
        }
    }

    @Override
    public void onSuccess(HostEntity hostEntity) {
        pullFinish(true);
        this.hostEntity = hostEntity;
        layout.hideEmptyView();
        // The entity is stored and the empty view hidden in both branches, but only the else
        // branch updates the banner and the list.
        if(isNetworkError){
            onDataLoadCompleteListener.onDataLoadComplete(hostEntity);//通知网络正常
        }else{
        //数据正常加载
            if (hostEntity != null) {
                //处理焦点图数据
                if (hostEntity.getBanners() != null && hostEntity.getBanners().size() > 0) {
                    bannerHeaderView.setVisibility(View.VISIBLE);
                    bannerHeaderView.update(hostEntity.getBanners());
                    bannerHeaderView.updateAnchorRooms(hostEntity.getAnchorRooms());
                } else {
                    bannerHeaderView.setVisibility(View.GONE);
                }

                checkListData(hostEntity);
                this.hostEntity = hostEntity;
                doFirstRandomJump();
            }
        }
        // Expansion is posted to the current thread's message queue so it runs after this callback
        // returns; it runs in both branches, expanding whatever groups the adapter holds.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i < adapter.getGroupCount(); i++){
                    listView.expandGroup(i);
                }
            }
        });
    }

    /**
     * 渠道分包跳转
     */
    private void doFirstRandomJump() {
        // Runs only when the channel meta-data is not "official" and the "isFirst" preference,
        // true by default, is still set; the answer goes to hotLiveListener.
        if (!"official".equals(AppInfo.getMetaData(context, "UMENG_CHANNEL")) && PreferenceUtil.getBoolean(getActivity(), "isFirst", true)) {
            ApiClient.getInstance().getHomeApi().requestLiveList("hot", pageIndex, hotLiveListener, "http://androidapi.example/mobile/live/listv2.html");
        }
    }

    /**
     * 热门直播跳转
     */
    private DataCallback<HotLiveEntity> hotLiveListener = new DataCallback<HotLiveEntity>() {
        @Override
        public void onError(Throwable e) {
            // A failure only shows a toast and leaves "isFirst" set, so the next load asks again.
            onToastError(e);
        }

        @Override
        public void onSuccess(HotLiveEntity hotLiveEntity) {
            // isFirst is cleared only when jumpToHotLive reports a jump, so a failed jump is
            // retried on the next load that passes the check in doFirstRandomJump.
            if (AppInfo.jumpToHotLive(getActivity(), hotLiveEntity)) PreferenceUtil.putBoolean(getActivity(), "isFirst", false);
        }
    };

    /**
     * 首次安装跳转
     */
    private void jumpToGame() {
        if (PreferenceUtil.getBoolean(getActivity(), "isFirst", true)) {
            String umengChannel = AppInfo.getMetaData(context, "UMENG_CHANNEL");
            String gameId;
            if (umengChannel.contains("wzry")) {
                gameId = wzry;
            } else if (umengChannel.contains("cyhx")) {
                gameId = cyhx;
            } else if (umengChannel.contains("hszz")) {
                gameId = hszz;
            } else {
                gameId = wzry;
            }
            ApiClient.getInstance().getHomeApi().requestGameLiveList("0", 1, gameId, new DataCallback<GameListEntity>() {
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onSuccess(GameListEntity gameListEntity) {

                    List<GameEntity> gameEntityList = gameListEntity.getGames();
                    if (gameEntityList != null) {
                        int size = gameEntityList.size();
                        for(int i = 0; i < size; i++){
                            if(gameEntityList.get(i).getLiveStatus().equals("1")){
                                if (AppInfo.jumpToGameLive(getActivity(), gameEntityList.get(i))) {
                                    PreferenceUtil.putBoolean(getActivity(), "isFirst", false);
                                }
                                return;
                            }
                        }
                    }
                    if (AppInfo.jumpToHostLive(getActivity(), hostEntity)) {
                        PreferenceUtil.putBoolean(getActivity(), "isFirst", false);
                    }
                }
            });
        }
    }


    /**
     * 判断是否有更新数据
     */
    private void checkListData(HostEntity result) {
        List<GameGroup> list = result.getGameGroups();
        formatList(list);
        if (list != null) {
            // Only the first page replaces the adapter's groups and turns off pull-up loading;
            // other pages just refresh, and a null list changes nothing.
            if (pageIndex == 1) {
                adapter.setGroupList(list);
                layout.setPullUpEnable(false);
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 格式化榜单数据
     */
    private List<ArrayList<GameEntity>> getFormatList(HostEntity hostEntity){

        List<ArrayList<GameEntity>> formatList = new ArrayList<ArrayList<GameEntity>>();
        ArrayList<GameEntity> rowList = new ArrayList<GameEntity>();

        List<GameEntity> gameEntityList = hostEntity.getGameGroups().get(0).getGames();
        for(int i = 0; gameEntityList != null && i < gameEntityList.size(); i++){
            rowList.add(gameEntityList.get(i));
            if(i % 2 == 1){
                formatList.add((ArrayList<GameEntity>) rowList.clone());
                rowList.clear();
            }
        }
        if(gameEntityList != null && gameEntityList.size() % 2 != 0){
            rowList.clear();
            GameEntity gameEntity = gameEntityList.get(gameEntityList.size() - 1);
            gameEntity.setSingle(true);
            rowList.add(gameEntity);
            formatList.add(rowList);
        }
        return formatList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pairs each group's games into rows of two and stores them with setGameRows; e.g. five games
     * a..e give rows [a,b], [c,d] and a final [e] whose entity is flagged single. Even counts
     * leave no single row, and a null or empty game list gets an empty row list.
     */
    private void formatList(List<GameGroup> list) {

        for(int i = 0; list != null && i < list.size(); i++){

            List<ArrayList<GameEntity>> formatList = new ArrayList<ArrayList<GameEntity>>();
            ArrayList<GameEntity> rowList = new ArrayList<GameEntity>();

            GameGroup group = list.get(i);
            List<GameEntity> gameList = group.getGames();
            for(int j = 0; gameList != null && j < gameList.size(); j++){
                rowList.add(gameList.get(j));
                if(j % 2 == 1){
                    // A copy is stored because rowList is cleared and reused for the next pair.
                    formatList.add((ArrayList<GameEntity>) rowList.clone());
                    rowList.clear();
                }
            }
            if(gameList != null && gameList.size() % 2 != 0){
                // After the loop rowList holds only the unpaired last game; it is cleared and that
                // game re-added after being flagged single.
                rowList.clear();
                GameEntity gameEntity = gameList.get(gameList.size() - 1);
                gameEntity.setSingle(true);
                rowList.add(gameEntity);
                formatList.add(rowList);
            }
            group.setGameRows(formatList);
        }
    }
}
