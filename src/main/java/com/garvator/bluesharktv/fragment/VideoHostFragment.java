/*
 * Lists a host's videos, searched by room id through the search API ten per page, in a
 * pull-to-refresh list whose rows open the video when tapped. roomId and the refresh setting come
 * from setRoomId and setRefreshable, and roomId is read on every load. In horizontal mode the
 * empty state is a footer view added under the list; otherwise the layout's own empty view is
 * used. After each successful load, pull-down refreshing is set to the isRefreshable value.
 */
package com.garvator.bluesharktv.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.DefaultListAdapter;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.entity.VideoEntity;
import com.garvator.bluesharktv.entity.VideoListEntity;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.navigation.ActivityNavigator;

import java.util.List;

public class VideoHostFragment extends BasePullListViewFragment<VideoEntity>{

    /**
     * roomId is the search key passed to searchByHost on every load.
     */
    String type, roomId;
    /**
     * isRefreshable defaults to false, so pull-down is turned off after the first successful load
     * unless setRefreshable(true) was called.
     */
    boolean isHorizontal, isRefreshable;
    View emptyView;

    /**
     * Leaves every field unset, so isHorizontal is false and the layout's empty view is used.
     */
    public VideoHostFragment() {
    }

    /**
     * The annotation silences Android lint's check on fragments with non-default constructors.
     * Values given here are lost if the system recreates the fragment through the no-argument
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public VideoHostFragment(String type, boolean isHorizontal) {
        this.type = type;
        this.isHorizontal = isHorizontal;
    }

    @Override
    public void toFirst() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Footers sit after the rows, so a row's position still matches its adapter index.
                ActivityNavigator.startVideo(VideoHostFragment.this.getActivity(), adapter.getItem(position));
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Pull-up stays off until a page with items arrives.
        layout.setPullUpEnable(false);
        // Inflated once with no parent, so every add and remove below targets the same footer
        // instance.
        emptyView = LayoutInflater.from(context).inflate(R.layout.ly_empty_view_footer, null);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public BaseListAdapter<VideoEntity> getAdapter() {
        return new DefaultListAdapter(context, 4);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_histroy_video;
    }

    @Override
    public void onLoadData() {
        ApiFactory.getInstance().getSearchApi().searchByHost(roomId, pageIndex + "", "10", new ResultListener<VideoListEntity>() {
            @Override
            public void onError(Throwable throwable) {
                pullFinish(false);
                // Steps back after a failed load-more, so the same page is requested next time.
                if (pageIndex > 1)
                    pageIndex--;
                // The empty state is shown only when nothing was ever loaded.
                if (getVideos() == null) {
                    if (isHorizontal) {
                        listView.addFooterView(emptyView);
                    } else {
                        layout.showEmptyView();
                        layout.setEmptyContent("当前网络不可用，请检查网络设置");
                    }
                }
            }
            @Override
            public void onSuccess(VideoListEntity videoListEntity) {
                List<VideoEntity> list = videoListEntity.getList();
                if (list != null) {
                    // A non-empty first page removes the horizontal footer, and an empty one adds
                    // it.
                    if (pageIndex == 1) {
                        adapter.setList(list);
                        if (list.size() == 0) {
                            if (isHorizontal) {
                                listView.addFooterView(emptyView);
                            } else {
                                layout.showEmptyView();
                            }
                            layout.setPullUpEnable(false);
                        } else {
                            if (isHorizontal) {
                                listView.removeFooterView(emptyView);
                            } else {
                                layout.hideEmptyView();
                            }
                            layout.setPullUpEnable(true);
                        }
                    } else {
                        adapter.addList(list);
                        if (list.size() == 0) {
                            showToast("已经到底啦");
                            layout.setPullUpEnable(false);
                        } else {
                            layout.setPullUpEnable(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A null list counts as empty on every page, including load-more pages, and
                    // turns pull-up off.
                    if (isHorizontal) {
                        listView.addFooterView(emptyView);
                    } else {
                        layout.showEmptyView();
                    }
                    layout.setPullUpEnable(false);
                }
                pullFinish(true);
                // With the default of false, this turns pull-down off after the first successful
                // load.
                layout.setPullDownEnable(isRefreshable);
            }
        });
    }

    public List<VideoEntity> getVideos() {
        return adapter != null && adapter.getList() != null ? adapter.getList() : null;
    }

    /**
     * Takes effect at the next successful load, not immediately.
     */
    public void setRefreshable(boolean isRefreshable) {
        this.isRefreshable = isRefreshable;
    }
}
