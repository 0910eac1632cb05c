/*
 * Lists video search results in a pull-to-refresh list, paging through ApiFactory's fuzzy search
 * 20 items at a time. setKeyWords sets the query, and onLoadData sends it with the current
 * pageIndex. The shared listener replaces the list on page 1 and appends to it on later pages,
 * toggling the empty view and pull-up as it goes. On failure the listener steps pageIndex back so
 * the same page can be requested again.
 */
package com.garvator.bluesharktv.home.controller;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.DefaultListAdapter;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.controller.base.BasePullListViewController;
import com.garvator.bluesharktv.entity.VideoEntity;
import com.garvator.bluesharktv.entity.VideoListEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.navigation.VideoNavigator;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;
import com.garvator.bluesharktv.view.pullableview.PullableListView;

import java.util.List;

public class SearchResultVideoController extends BasePullListViewController<VideoEntity> {

    /**
     * The constructor assigns this own copy of the context, which the click listener and
     * getAdapter use.
     */
    Context context;
    private String mKeyWords;

    public SearchResultVideoController(Context context, PullableListView listView, PullToRefreshLayout layout) {
        super(context);
        this.context = context;
        this.listView = listView;
        this.layout = layout;
    }

    @Override
    public void initView() {
        super.initView();
        layout.setEmptyContent(context.getString(R.string.search_content_null));
    }

    @Override
    public void initListener() {
        super.initListener();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoNavigator.startVideo(context,adapter.getItem(position));
            }
        });
    }

    @Override
    public void onLoadData() {
        // Page index and page size are sent as strings, and the page size is fixed at 20.
        ApiFactory.getInstance().getSearchApi().searchByFuzzy(mKeyWords, String.valueOf(pageIndex), "20", listener);
    }

    private ResultListener<VideoListEntity> listener = new ResultListener<VideoListEntity>() {
        @Override
        public void onError(Throwable throwable) {
            onToastError(throwable);
            pullFinish(false);
            // Only pages past the first are rolled back, so pageIndex never drops below 1 here; a
            // failed load at page 3 sets it back to 2.
            if(pageIndex>1){
                pageIndex--;
            }
        }

        @Override
        public void onSuccess(VideoListEntity dataEntity) {
            List<VideoEntity> list= dataEntity.getList();
            if(list!=null){
                // Page 1 replaces the contents, and an empty first page shows the empty view and
                // turns pull-up off.
                if (pageIndex == 1) {
                    adapter.setList(list);
                    if(list.size()==0){
                        layout.showEmptyView();
                        layout.setPullUpEnable(false);
                    }else{
                        layout.hideEmptyView();
                        layout.setPullUpEnable(true);
                    }
                } else {
                    // Later pages are appended. An empty page marks the end, so a toast is shown
                    // and pull-up is turned off.
                    adapter.addList(list);
                    if(list.size()==0){
                        showToast("已经到底啦");
                        layout.setPullUpEnable(false);
                    }else{
                        layout.setPullUpEnable(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }else{
                // A null list leaves the adapter untouched, and pull-up ends disabled.
                layout.setPullUpEnable(false);
            }
            // Runs on each success, including the null-list case, so the pull always ends with the
            // success flag.
            pullFinish(true);
        }
    };

    @Override
    public BaseListAdapter<VideoEntity> getAdapter() {
        BaseListAdapter<VideoEntity> adapter = new DefaultListAdapter(context, 7);
        return adapter;
    }

    public void setKeyWords(String keyWords) {
        this.mKeyWords = keyWords;
    }
}
