/*
 * Shows the entertainment list, fetching pages from HomeApi.getRecreationList into sourceDataList
 * and displaying them through HomeRecreationAdapter. Pulling is disabled in both directions until
 * the first successful response. After that, pull-down is enabled, and pull-up is enabled only
 * while pages remain. A failed request hides the pull layout and shows an error view whose retry
 * repeats the request.
 */
package com.garvator.bluesharktv.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.CollectionUtils;
import com.garvator.bluesharktv.common.util.LoadingViewController;
import com.garvator.bluesharktv.fragment.base.BasePullFragment;
import com.garvator.bluesharktv.home.adapter.HomeRecreationAdapter;
import com.garvator.bluesharktv.home.network.HomeApi;
import com.garvator.bluesharktv.home.network.entity.HomeRecreationEntity;
import com.garvator.bluesharktv.home.network.entity.HomeShowRoomEntity;
import com.garvator.bluesharktv.view.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 娱乐
 */
public class HomeRecreationFragment extends BasePullFragment {
    //view
    @BindView(R.id.listview)
    PullableListView listView;
    /**
     * Container that receives the loading and error overlays from loadingUtil.
     */
    @BindView(R.id.home_follow_rootView) RelativeLayout homeFollowRootView;
    // param
    HomeRecreationAdapter recreationAdapter;
    List<HomeShowRoomEntity> sourceDataList=new ArrayList<>();
    LoadingViewController loadingUtil;

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_recreation;
    }

    @Override
    protected void initView() {
        super.initView();
        isAutoRefresh = false;
        // Both pull directions stay off until onSuccess, so the user cannot refresh or page before
        // the first data arrives.
        layout.setPullUpEnable(false);
        layout.setPullDownEnable(false);
        loadingUtil = new LoadingViewController(getActivity().getLayoutInflater());
        recreationAdapter = new HomeRecreationAdapter(getActivity());
        listView.setAdapter(recreationAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadingUtil.showLoading(homeFollowRootView, layout);
        onLoadData();
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        HomeApi.getRecreationList(pageIndex, new ResultCallback<HomeRecreationEntity>() {
            @Override
            public void onSuccess(HomeRecreationEntity homeRecreationEntity, int code) {
                // The content replaces the loading overlay, and pull-down refresh is allowed from
                // the first success onward.
                loadingUtil.showContent(layout);
                layout.setPullDownEnable(true);
                pullFinish(true);
                // A pageIndex of 1 replaces the list, and higher pages append to it.
                if(pageIndex==1){
                    sourceDataList.clear();
                }
                sourceDataList.addAll(homeRecreationEntity.getShowRoomsList());
                recreationAdapter.setList(sourceDataList);
                recreationAdapter.notifyDataSetChanged();
                // The empty view depends on the accumulated list, so one empty page does not hide
                // earlier results.
                if (CollectionUtils.isEmpty(sourceDataList)) {
                    layout.showEmptyView();
                } else {
                    layout.hideEmptyView();
                }
                // Pull-up stays enabled only while pages remain. With totalPage 3, page 2 keeps it
                // on and page 3 turns it off. A totalPage of 0 turns it off on page 1.
                if(pageIndex>=homeRecreationEntity.getPage().getTotalPage()){
                    layout.setPullUpEnable(false);
                }else{
                    layout.setPullUpEnable(true);
                }
            }
            @Override
            public void onFail(RequestError error, int code) {
                pullFinish(true);
                // On failure the pull layout is hidden so only the error view is visible.
                layout.setVisibility(View.GONE);
                loadingUtil.showError(new LoadingViewController.RetryListener() {
                    @Override
                    public void retry() {
                        // Retry shows the loading overlay again and repeats the request with the
                        // same pageIndex.
                        loadingUtil.showLoading(homeFollowRootView, layout);
                        onLoadData();
                    }
                });
            }
        });
    }

    @Override
    public void toFirst() {

    }
}
