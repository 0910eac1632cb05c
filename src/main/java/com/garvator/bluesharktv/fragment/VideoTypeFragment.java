/*
 * Lists the videos of one type within one game as a pull-to-refresh list, and opens a video on
 * tap. The type comes from the constructor and is parsed as an integer in getAdapter. The game id
 * comes from the GAME_ID argument read in initData. onLoadData sends page pageIndex with a page
 * size of 10 to the shared listener, which replaces the list on page 1 and appends on later pages.
 * initData defers to the base initData only when arguments are set and entityList is null; a
 * non-null entityList is displayed without contacting the server.
 */
package com.garvator.bluesharktv.fragment;

import android.annotation.SuppressLint;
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

public class VideoTypeFragment extends BasePullListViewFragment<VideoEntity> {
    /**
     * Numeric type string; parsed in getAdapter and sent unchanged in every request.
     */
    private String type;
    private String gameId;

    public VideoTypeFragment() {
    }

    /**
     * Stores the type that getAdapter passes to Integer.parseInt, so it must be a decimal integer
     * string such as "3"; SuppressLint silences the lint check on non-default fragment
     * constructors.
     */
    @SuppressLint("ValidFragment")
    public VideoTypeFragment(String type) {
        this.type = type;
    }

    /**
     * Preloaded videos; when non-null, initData shows them instead of requesting a page, and
     * onError checks them to decide on the empty view.
     */
    List<VideoEntity> entityList;

    @Override
    protected void initListener() {
        super.initListener();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActionRouter.openVideo(getActivity(), (VideoEntity) adapter.getItem(position));
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
    }


    @Override
    public BaseListAdapter<VideoEntity> getAdapter() {
        // Sets the adapter type from the parsed type string, e.g. "2" becomes 2.
        DefaultListAdapter adapter = new DefaultListAdapter(context);
        adapter.setType(Integer.parseInt(type));
        return adapter;
    }

    @Override
    protected int getLayoutID() {
        return 2130968658;
    }


    @Override
    protected void initData() {
        if (getArguments() != null) {
            // GAME_ID is read only when arguments exist; without arguments this method neither
            // shows nor loads anything.
            gameId = (String) getArguments().get("GAME_ID");
            if (entityList != null) {
                // An empty preloaded list shows the empty view instead of an empty adapter.
                if (entityList != null && entityList.size() > 0) {
                    adapter.setList(entityList);
                    adapter.notifyDataSetChanged();
                } else {
                    layout.showEmptyView();
                }
            } else {
                super.initData();
            }
        }
    }

    @Override
    public void onLoadData() {
        // Runs the base implementation first, then requests page pageIndex with page size 10 for
        // gameId and type.
        super.onLoadData();
        ApiClient.getInstance().getVideoApi().loadVideosByType(gameId, type, String.valueOf(pageIndex), "10", listener);
    }

    /**
     * One callback instance serves every request, so it reads pageIndex at the moment each reply
     * arrives.
     */
    private DataCallback<VideoListResponse> listener = new DataCallback<VideoListResponse>() {
        @Override
        public void onError(Throwable e) {
            pullFinish(false);
            // A failed page above 1 steps pageIndex back by one, e.g. 4 becomes 3, so that page
            // can be requested again.
            if (pageIndex > 1) {
                pageIndex--;
            }
            // The network message depends on entityList being null or empty, not on what the
            // adapter currently holds.
            if (entityList == null||entityList.size()==0) {
                layout.showEmptyView();
                layout.setEmptyContent("当前网络不可用，请检查网络设置");
            }
        }

        @Override
        public void onSuccess(VideoListResponse result) {
            List<VideoEntity> list = result.getList();
            if (list != null) {
                // Page 1 replaces the adapter contents; an empty first page shows the empty view
                // and disables pull-up.
                if (pageIndex == 1) {
                    adapter.setList(list);
                    if (list.size() == 0) {
                        layout.showEmptyView();
                        layout.setPullUpEnable(false);
                    }else {
                        layout.hideEmptyView();
                        layout.setPullUpEnable(true);
                    }

                } else {
                    // Later pages append; an empty page shows the end-of-list toast and disables
                    // further pull-up.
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
                // A null list is handled like an empty result.
                layout.showEmptyView();
                layout.setPullUpEnable(false);
            }
            pullFinish(true);
        }
    };
}
