/*
 * Shows video search results for a keyword in a pull-to-refresh list, 20 per page. onLoadData asks
 * searchVideo for the page held in pageIndex, and the listener field handles the reply: page 1
 * replaces the adapter's list and later pages are appended. Pull-up stays enabled only while a
 * page comes back non-empty. setKeyWords must be called before loading, and tapping a row opens
 * that video.
 */
package com.garvator.bluesharktv.controller.search;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.DefaultListAdapter;
import com.garvator.bluesharktv.controller.base.BasePullListViewController;
import com.garvator.bluesharktv.entity.VideoEntity;
import com.garvator.bluesharktv.entity.VideoListResponse;
import com.garvator.bluesharktv.listener.DataCallback;
import com.garvator.bluesharktv.network.api.ApiClient;
import com.garvator.bluesharktv.util.ActionRouter;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;
import com.garvator.bluesharktv.view.pullableview.PullableListView;

import java.util.List;

public class SearchResaultVideoController extends BasePullListViewController<VideoEntity>{

    private String mKeyWords;
    Context context;
    public SearchResaultVideoController(Context context, PullableListView listView, PullToRefreshLayout layout) {
        super(context);
        this.context = context;
        this.listView = listView;
        this.layout = layout;
    }

    @Override
    public void initView() {
        super.initView();
        layout.setEmptyContent(context.getString(R.string.common_search_nodata));
    }

    @Override
    public void initListener() {
        super.initListener();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActionRouter.openVideo(context, (VideoEntity) adapter.getItem(position));
            }
        });
    }

    @Override
    public void onLoadData() {
        // Page number and the fixed page size "20" are sent as strings.
        ApiClient.getInstance().getSearchApi().searchVideo(mKeyWords, String.valueOf(pageIndex), "20", listener);
    }

    public void setKeyWords(String mKeyWords) {
        this.mKeyWords = mKeyWords;
    }

    @Override
    public BaseListAdapter<VideoEntity> getAdapter() {
        return new DefaultListAdapter(context, 7);
    }

    private DataCallback<VideoListResponse> listener = new DataCallback<VideoListResponse>() {

        @Override
        public void onError(Throwable error) {
            // A failure past page 1 moves pageIndex back one, e.g. failing on page 3 leaves it at
            // 2; page 1 is not lowered. The pull then finishes as failed.
            if (pageIndex > 1) {
                pageIndex--;
            }
            onToastError(error);
            pullFinish(false);
        }

        @Override
        public void onSuccess(VideoListResponse data) {
            List<VideoEntity> mData = data.getList();
            if (mData != null) {
                // First page: the results replace the list, and an empty reply shows the empty
                // view with pull-up off.
                if (pageIndex == 1) {
                    adapter.setList(mData);
                    if (mData.size() == 0) {
                        layout.showEmptyView();
                        layout.setPullUpEnable(false);
                    } else {
                        layout.hideEmptyView();
                        layout.setPullUpEnable(true);
                    }
                } else {
                    // Later pages: an empty reply means there are no more results, so a toast is
                    // shown and pull-up is switched off.
                    adapter.addList(mData);
                    if (mData.size() == 0) {
                        showToast("已经到底啦");
                        layout.setPullUpEnable(false);
                    } else {
                        layout.setPullUpEnable(true);
                    }
                }
                adapter.notifyDataSetChanged();

            } else {
                // A null list leaves the adapter untouched but still stops further pull-up loads.
                layout.setPullUpEnable(false);
            }
            // The pull finishes as successful in every branch, including the null case.
            pullFinish(true);
        }
    };
}
