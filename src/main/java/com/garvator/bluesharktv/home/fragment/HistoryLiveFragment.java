/*
 * Shows the watched-live-room history as a single unpaged list. It fetches grid items from url and
 * converts them into room entries for a RoomItemAdapter. initData shows a loading layer and starts
 * the request. Success shows either the rooms or an empty view. Failure shows an error layer whose
 * retry shows loading again and repeats the request. Tapping any child view of an item opens that
 * room.
 */
package com.garvator.bluesharktv.home.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.adapter.RoomItemAdapter;
import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.LoadingViewController;
import com.garvator.bluesharktv.common.util.RoomInfoConverter;
import com.garvator.bluesharktv.fragment.base.BasePullGameFragment;
import com.garvator.bluesharktv.home.network.HomeApi;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;

import java.util.List;

public class HistoryLiveFragment extends BasePullGameFragment<RoomInfoEntity> {

    /**
     * Default endpoint; the one-argument constructor replaces it.
     */
    private String url = "/mobile/user/history.html";

    public HistoryLiveFragment() {
    }

    /**
     * Android recreates fragments through the no-argument constructor, so a recreated instance
     * goes back to the default url.
     */
    @SuppressLint("ValidFragment")
    public HistoryLiveFragment(String url) {
        this();
        this.url = url;
    }
    LoadingViewController loadingUtil;
    @BindView(R.id.recgame_rootView)
    ViewGroup rootView;

    @Override
    protected void initView() {
        super.initView();
        isAutoRefresh = false;
        // Pull-up paging is off because the whole history arrives in one request.
        layout.setPullUpEnable(false);
        // Uses the activity's inflater, so this needs the fragment to be attached when initView
        // runs.
        loadingUtil = new LoadingViewController(getActivity().getLayoutInflater());
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading layer covers layout inside rootView until a callback swaps it out.
        loadingUtil.showLoading(rootView,layout);
        onLoadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View childView, int position, int action,Object obj) {
                // Every child click opens the room, whatever the action value.
                ActivityNavigator.openRoom(context,adapter.getItem(position));
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.common_fragment_recgame;
    }

    @Override
    public RoomItemAdapter getAdapter() {
        // Returns a new adapter on each call.
        return new RoomItemAdapter(context);
    }

    @Override
    public void toFirst() {
    }

    @Override
    public void onLoadData() {
        HomeApi.getGridList(url, new ResultCallback<List<DefaultGridItemEntity>>() {
            @Override
            public void onSuccess(List<DefaultGridItemEntity> response, int id) {
                // Each successful load replaces the whole list; a null or empty response shows the
                // empty view and keeps the old items.
                if (response != null && response.size() > 0){
                    adapter.setList(RoomInfoConverter.toRoomInfoList(response));
                    adapter.notifyDataSetChanged();
                    layout.hideEmptyView();
                }else{
                    layout.showEmptyView();
                }
                // Ends the pull state in both branches before the loading layer is replaced by
                // content.
                pullFinish(true);
                loadingUtil.showContent(layout);
            }

            @Override
            public void onFail(RequestError error, int id) {
                pullFinish(false);
                // Retry shows the loading layer again and repeats the same request, so failures
                // can be retried any number of times.
                loadingUtil.showErrorLayer(new LoadingViewController.RetryListener() {
                    @Override
                    public void retry() {
                        loadingUtil.showLoading(rootView, layout);
                        onLoadData();
                    }
                });
            }
        });
    }
}
