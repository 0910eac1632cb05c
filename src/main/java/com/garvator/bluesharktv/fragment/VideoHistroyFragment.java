/*
 * Shows the user's watch history as a pull-to-refresh list of videos, and opens a video when a row
 * is tapped. onLoadData requests page pageIndex with a page size of "20". On success it replaces
 * the adapter's list for page 1 and appends for later pages. The pageIndex, adapter and layout
 * fields come from BasePullListViewFragment. Pull-up is switched off in initView, and onSuccess
 * enables it again when a page comes back non-empty.
 */
package com.garvator.bluesharktv.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.DefaultListAdapter;
import com.garvator.bluesharktv.e.VideoEntity;
import com.garvator.bluesharktv.e.VideoListResponse;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment;
import com.garvator.bluesharktv.g.DataCallback;
import com.garvator.bluesharktv.i.a.ApiClient;
import com.garvator.bluesharktv.util.ActionRouter;

import java.util.List;

public class VideoHistroyFragment extends BasePullListViewFragment<VideoEntity> {


    @Override
    protected void initListener() {
        super.initListener();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Casts the adapter item to VideoEntity; the adapter is the DefaultListAdapter
                // built in getAdapter.
                ActionRouter.openVideo(getActivity(), (VideoEntity) adapter.getItem(position));
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Blocks load-more until a first page has arrived, so nothing can be paged past an empty
        // or unloaded list.
        layout.setPullUpEnable(false);
    }


    @Override
    public BaseListAdapter<VideoEntity> getAdapter() {
        return new DefaultListAdapter(context, 6);
    }

    @Override
    protected int getLayoutID() {
        return 2130968658;
    }

    @Override
    public void onLoadData() {
        // The callback reads pageIndex when the reply arrives to decide between replacing and
        // appending.
        ApiClient.getInstance().getHistoryApi().loadVideoHistory(String.valueOf(pageIndex), "20", new DataCallback<VideoListResponse>() {
            @Override
            public void onError(Throwable e) {
                // pageIndex goes back by one only above page 1, so the failed page can be
                // requested again; e.g. a failed page 3 leaves it at 2, while page 1 stays 1.
                pullFinish(false);
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // The network message appears only when the adapter has no list at all; an already
                // loaded list stays visible after a failed refresh.
                if (getVideos() == null) {
                    layout.showEmptyView();
                    layout.setEmptyContent("当前网络不可用，请检查网络设置");
                }
            }

            @Override
            public void onSuccess(VideoListResponse result) {
                List<VideoEntity> list = result.getList();
                if (list != null) {
                    // Page 1 is a refresh: its result replaces the adapter contents, and an empty
                    // result shows the empty view and blocks pull-up.
                    if (pageIndex == 1) {
                        adapter.setList(list);
                        if (list.size() == 0) {
                            layout.showEmptyView();
                            layout.setPullUpEnable(false);
                        } else {
                            layout.hideEmptyView();
                            layout.setPullUpEnable(true);
                        }

                    } else {
                        // Later pages are appended; an empty page means the end was reached, so a
                        // toast is shown and pull-up is disabled to stop further requests.
                        adapter.addList(list);
                        if (list.size() == 0) {
                            showToast("已经到底啦");
                            layout.setPullUpEnable(false);
                        }else {
                            layout.setPullUpEnable(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A null list from the server is treated like an empty history.
                    layout.showEmptyView();
                    layout.setPullUpEnable(false);
                }
                // pullFinish(true) runs after the adapter update in every success branch, ending
                // the pull gesture.
                pullFinish(true);

            }
        });
    }

    /**
     * Returns null when either the adapter or its list is missing; onError relies on that null to
     * decide whether to show the network message.
     */
    public List<VideoEntity> getVideos(){
        return (adapter!=null&& adapter.getList()!=null)?adapter.getList():null;
    }
}
