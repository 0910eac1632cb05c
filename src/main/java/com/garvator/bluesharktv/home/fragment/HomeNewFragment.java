/*
 * Shows a grid of the latest rooms, loading pages from HomeApi.getLastRoomList with the inherited
 * pageIndex and accumulating them in roomList. A loading overlay covers the grid before the first
 * request. On success the grid shows content or an empty view; on failure it shows an error view
 * with a retry. Tapping a cell opens that room through ActivityNavigator.
 */
package com.garvator.bluesharktv.home.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.common.network.entity.DefaultRoomInfoListEntity;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.CollectionUtils;
import com.garvator.bluesharktv.common.util.LoadingViewController;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.fragment.base.BasePullGridViewFragment;
import com.garvator.bluesharktv.home.adapter.HomeNewAdapter;
import com.garvator.bluesharktv.home.network.HomeApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 最新
 */
public class HomeNewFragment extends BasePullGridViewFragment<RoomInfoEntity> {

    //view
    @BindView(R.id.home_new_rootView) RelativeLayout homeNewRootView;
    //param
    List<RoomInfoEntity> roomList = new ArrayList<>();
    /**
     * Switches the root view between its loading, content and error states around the pull layout.
     */
    LoadingViewController loadingUtil;

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_new;
    }

    @Override
    protected void initView() {
        super.initView();
        // The inherited auto-refresh flag is cleared here, and the first request is issued
        // explicitly from initData.
        isAutoRefresh = false;
        loadingUtil =new LoadingViewController(getActivity().getLayoutInflater());
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading overlay goes up before the first request, and onSuccess replaces it with the
        // content.
        loadingUtil.showLoading(homeNewRootView, layout);
        onLoadData();
    }

    @Override
    public void onLoadData() {
        // pageIndex is read again inside the callback rather than captured here, so the page-1
        // check uses its value when the response arrives.
        super.onLoadData();
        HomeApi.getLastRoomList(pageIndex, new ResultCallback<DefaultRoomInfoListEntity>() {
            @Override
            public void onSuccess(DefaultRoomInfoListEntity roomInfoListEntity, int code) {
                // Page 1 means a fresh load, so the old rooms are dropped. Later pages append: 20
                // rooms on page 1 plus 20 on page 2 gives 40.
                if (pageIndex==1) {
                    roomList.clear();
                }
                roomList.addAll(roomInfoListEntity.getRoomList());
                // The adapter receives the same accumulated list object each time and is then told
                // to redraw.
                adapter.setList(roomList);
                adapter.notifyDataSetChanged();
                pullFinish(true);
                loadingUtil.showContent(layout);
                // The empty view depends on the whole accumulated list, not just this page. An
                // empty later page keeps the earlier rooms visible.
                if (CollectionUtils.isEmpty(roomList)) {
                    layout.showEmptyView();
                } else {
                    layout.hideEmptyView();
                }
            }
            @Override
            public void onFail(RequestError error, int code) {
                pullFinish(true);
                // Retry puts the loading overlay back and repeats the request with the current
                // pageIndex.
                loadingUtil.showError(new LoadingViewController.RetryListener() {
                    @Override
                    public void retry() {
                        loadingUtil.showLoading(homeNewRootView, layout);
                        onLoadData();
                    }
                });
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.logDebug("[SHPER] - position :"+position);
                // The clicked position is used directly as the adapter index to choose the room to
                // open.
                ActivityNavigator.openRoom(context,adapter.getItem(position));
            }
        });
    }

    @Override
    public void toFirst() {

    }

    @Override
    public BaseListAdapter<RoomInfoEntity> getAdapter() {
        return new HomeNewAdapter(getContext());
    }
}
