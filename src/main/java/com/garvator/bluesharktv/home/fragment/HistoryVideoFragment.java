/*
 * Shows the user's video history as a paged list, 20 videos per page, using pageIndex from the
 * base class. Page 1 replaces the adapter list and later pages are appended. A failed request
 * lowers pageIndex again. Pull-up is left enabled only when the last response returned items.
 * initData shows a loading layer and starts the first request, and tapping a row opens that video.
 */
package com.garvator.bluesharktv.home.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.DefaultListAdapter;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.common.util.LoadingViewController;
import com.garvator.bluesharktv.entity.VideoEntity;
import com.garvator.bluesharktv.entity.VideoListEntity;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.navigation.ActivityNavigator;

import java.util.List;

public class HistoryVideoFragment extends BasePullListViewFragment<VideoEntity> {
    LoadingViewController loadingUtil;
    @BindView(R.id.home_history_video_rootView)
    ViewGroup rootView;

    @Override
    protected void initView() {
        super.initView();
        // isAutoRefresh is turned off; initData starts the first load explicitly.
        isAutoRefresh = false;
        loadingUtil = new LoadingViewController(getActivity().getLayoutInflater());
    }

    @Override
    protected void initListener() {
        super.initListener();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityNavigator.startVideo(getActivity(),adapter.getItem(position));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadingUtil.showLoading(rootView, layout);
        onLoadData();
    }

    @Override
    public void toFirst() {
    }

    @Override
    public BaseListAdapter<VideoEntity> getAdapter() {
        return new DefaultListAdapter(context, 6);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_histroy_video;
    }

    @Override
    public void onLoadData() {
        // pageIndex is sent as a string with a fixed page size of "20".
        ApiFactory.getInstance().getDataApi().getVideoList(String.valueOf(pageIndex), "20", new ResultListener<VideoListEntity>() {
            @Override
            public void onError(Throwable t) {
                // The loading layer is removed on error too, so it never stays on screen after a
                // failed request.
                loadingUtil.showContent(layout);
                pullFinish(false);
                // Lowers pageIndex but never below 1; e.g. a failed request for page 3 leaves
                // pageIndex at 2.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // The network-error empty view appears only when the adapter has no list at all;
                // an already loaded list stays visible.
                if (getVideos() == null) {
                    layout.showEmptyView();
                    layout.setEmptyContent("当前网络不可用，请检查网络设置");
                }
            }

            @Override
            public void onSuccess(VideoListEntity entity) {
                List<VideoEntity> list = entity.getList();
                if (list != null){
                    // Page 1 replaces the list, and an empty first page shows the empty view.
                    if (pageIndex == 1){
                        adapter.setList(list);
                        if (list.size() == 0){
                            layout.showEmptyView();
                            layout.setPullUpEnable(false);
                        }else{
                            layout.hideEmptyView();
                            layout.setPullUpEnable(true);
                        }
                    }else{
                        // Later pages are appended; an empty later page shows a toast and leaves
                        // the existing items.
                        adapter.addList(list);
                        if (list.size() == 0){
                            showToast("已经到底啦");
                            layout.setPullUpEnable(false);
                        }else{
                            layout.setPullUpEnable(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }else if (pageIndex == 1){
                    layout.showEmptyView();
                    layout.setPullUpEnable(false);
                }
                pullFinish(true);
                // Runs after every branch above, so pull-up ends up enabled only when this
                // response had at least one item.
                layout.setPullUpEnable(list != null && list.size() > 0);
                loadingUtil.showContent(layout);
            }
        });
    }

    /**
     * Returns the adapter's list, or null when the adapter or its list is missing; onError uses
     * the null to decide on the empty view.
     */
    public List<VideoEntity> getVideos() {
        if (adapter != null && adapter.getList() != null) {
            return adapter.getList();
        } else {
            return null;
        }
    }
}
