/*
 * Shows live-room search results in a pull-to-refresh grid built on BasePullGridViewController.
 * setKeyWords stores the query, and onLoadData sends it with the base class's pageIndex to
 * HomeSearchApi.searchGames. Results are converted to RoomInfoEntity and passed to the base
 * onSuccess, while failures go to onError. initData does no work of its own, so loading happens
 * only through onLoadData.
 */
package com.garvator.bluesharktv.home.controller;

import android.content.Context;
import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.common.adapter.RoomItemAdapter;
import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.RoomInfoConverter;
import com.garvator.bluesharktv.controller.base.BasePullGridViewController;
import com.garvator.bluesharktv.home.network.HomeSearchApi;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;
import com.garvator.bluesharktv.view.pullableview.PullableGridView;

import java.util.List;

public class SearchResultLiveController extends BasePullGridViewController<RoomInfoEntity> {

    private String mKeyWords;

    /**
     * The caller supplies the grid and refresh layout, and they are stored in the base-class
     * fields before initView uses the layout.
     */
    public SearchResultLiveController(Context context, PullableGridView pullableGridView, PullToRefreshLayout pullToRefreshLayout) {
        super(context);
        this.gridView = pullableGridView;
        this.layout = pullToRefreshLayout;
    }

    @Override
    public void initView() {
        super.initView();
        layout.setEmptyContent(context.getString(R.string.search_content_null));
    }

    @Override
    public void initListener() {
        super.initListener();
        // Any child click on a room item opens that room, whatever the action code is.
        adapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View parent, int position, int action, Object obj) {
                ActivityNavigator.openRoom(context,adapter.getItem(position));
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLoadData() {
        HomeSearchApi.searchGames(mKeyWords, pageIndex, new ResultCallback<List<DefaultGridItemEntity>>() {
            @Override
            public void onSuccess(List<DefaultGridItemEntity> result, int code) {
                // The grid items are converted to room entities so that the shared success path
                // and RoomItemAdapter receive a single type.
                SearchResultLiveController.this.onSuccess(RoomInfoConverter.toRoomInfoList(result));
            }

            @Override
            public void onFail(RequestError error,int code) {
                SearchResultLiveController.this.onError(error);
            }
        });
    }

    @Override
    public void onSuccess(List<RoomInfoEntity> list) {
        super.onSuccess(list);
        // Pull-up is turned off after each successful load, so further pages cannot be pulled in.
        layout.setPullUpEnable(false);
        gridView.setVisibility(View.VISIBLE);
    }

    @Override
    public BaseListAdapter<RoomInfoEntity> getAdapter() {
        BaseListAdapter<RoomInfoEntity> adapter = new RoomItemAdapter(context);
        return adapter;
    }

    /**
     * Must be set before a load, because onLoadData reads the field at the time it is called.
     */
    public void setKeyWords(String keyWords) {
        this.mKeyWords = keyWords;
    }
}
