/*
 * Shows the user's collected videos in a pull-to-refresh list, loaded ten per page from the data
 * API, and lets the user remove them in an edit mode. A ToggleState event from EventBus switches
 * edit mode. While edit mode is on, tapping a row ticks or unticks its check box and records the
 * video in selectedVideos. When edit mode turns off, the ticked videos are dropped from the
 * adapter's list and their ids are sent to the server in one request. Outside edit mode a tap
 * opens the video. Events reach the fragment only between registration in initView and
 * unregistration in onDestroy.
 */
package com.garvator.bluesharktv.fragment;

import android.view.View;
import android.widget.CheckBox;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.CollectionListAdapter;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.entity.VideoEntity;
import com.garvator.bluesharktv.entity.VideoListEntity;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.listener.ToggleState;
import com.garvator.bluesharktv.navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoCollectionFragment extends BasePullListViewFragment<VideoEntity>{

    /**
     * Videos ticked while edit mode is on. Videos leave this list only after the server confirms
     * their deletion.
     */
    List<VideoEntity> selectedVideos = new ArrayList<>();
    /**
     * True while edit mode is on. Only onEvent sets it, and the row click listener reads it to
     * choose between ticking a row and opening its video.
     */
    boolean visible;

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View childView, int groupPosition, int childPosition, Object object) {
                if (visible) {
                    // groupPosition indexes the adapter's list directly, so it has to follow the
                    // row order the adapter shows.
                    VideoEntity videoEntity = getVideos().get(groupPosition);
                    // contains and remove go by VideoEntity.equals, so tapping the same row a
                    // second time unticks it.
                    if (selectedVideos.contains(videoEntity)) {
                        selectedVideos.remove(videoEntity);
                        ((CheckBox) childView.findViewById(R.id.cb_delete)).setChecked(false);
                    } else {
                        selectedVideos.add(videoEntity);
                        ((CheckBox) childView.findViewById(R.id.cb_delete)).setChecked(true);
                    }
                } else {
                    ActivityNavigator.startVideo(
                            getActivity(),
                            adapter.getItem(groupPosition)
                    );
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Pull-up loading stays off until onSuccess gets a non-empty first page and turns it on.
        layout.setPullUpEnable(false);
        // Without this registration onEvent never fires. It is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void toFirst() {

    }

    @Override
    public BaseListAdapter<VideoEntity> getAdapter() {
        return new CollectionListAdapter(context);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_histroy_video;
    }

    @Override
    public void onLoadData() {
        // BasePullFragment sets pageIndex before this runs: 1 on refresh, incremented on
        // load-more. It is sent as a string, with a fixed page size of ten.
        ApiFactory.getInstance().getDataApi().getCollectionVideos(pageIndex + "", "10", new ResultListener<VideoListEntity>() {
            @Override
            public void onError(Throwable throwable) {
                pullFinish(false);
                // This undoes the load-more increment, so the next pull asks for the same page
                // again. Page 1 is never stepped below 1.
                if (pageIndex > 1)
                    pageIndex--;
                // The network message appears only when no list has ever been loaded. A failed
                // load-more keeps the rows already shown.
                if (getVideos() == null) {
                    layout.showEmptyView();
                    layout.setEmptyContent("当前网络不可用，请检查网络设置");
                }
            }

            @Override
            public void onSuccess(VideoListEntity videoListEntity) {
                List<VideoEntity> list = videoListEntity.getList();
                if (list != null) {
                    // Page 1 replaces the list and later pages append to it. For example, a
                    // refresh with 0 items shows the empty view and disables pull-up, while page 3
                    // with 0 items toasts that the end was reached and disables pull-up.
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
                        adapter.addList(list);
                        if (list.size() == 0) {
                            showToast("已经到底啦");
                            layout.setPullUpEnable(false);
                        } else {
                            layout.setPullUpEnable(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else if (pageIndex == 1) {
                    layout.showEmptyView();
                    layout.setPullUpEnable(false);
                }
                // The indicator is finished as a success even when the list came back null.
                pullFinish(true);
            }
        });
    }

    public List<VideoEntity> getVideos() {
        // Returns null when the adapter or its list is missing, so callers check for null before
        // use.
        return adapter != null && adapter.getList() != null ? adapter.getList() : null;
    }

    /**
     * Removes the ticked videos from the displayed list at once, then asks the server to delete
     * them.
     */
    private void deleteCollection() {
        List<VideoEntity> videos = getVideos();
        if (videos != null) {
            videos.removeAll(selectedVideos);
        }
        // The list is refreshed even when nothing was ticked. The selection check only guards the
        // request below.
        adapter.notifyDataSetChanged();
        StringBuilder stringBuilder = new StringBuilder();
        int selectCount = selectedVideos.size();
        if (selectCount == 0) return;
        // comma-separated list of the selected video ids
        for (int i = 0; i < selectCount; i++) {
            // The last id gets no trailing comma. For example, ids 5, 8 and 9 give "5,8,9".
            if (i == selectCount - 1) {
                stringBuilder.append(selectedVideos.get(i).getVideoId());
            } else {
                stringBuilder.append(selectedVideos.get(i).getVideoId() + ",");
            }
        }
        // Snapshot of what was sent, so on success only these leave selectedVideos, even if more
        // rows are ticked while the request is in flight.
        final List<VideoEntity> sentVideos = new ArrayList<>(selectedVideos);
        ApiFactory.getInstance().getDataApi().deleteCollections(stringBuilder.toString(), new ResultListener<String>() {
            @Override
            public void onError(Throwable throwable) {
                // On failure the videos stay out of the displayed list but remain in
                // selectedVideos. The next time edit mode turns off, their ids are sent again.
                onToastError(throwable);
            }

            @Override
            public void onSuccess(String s) {
                // The sent videos leave the selection only once the server confirms.
                selectedVideos.removeAll(sentVideos);
            }
        });
    }

    @Subscribe
    public void onEvent(ToggleState state) {
        // When edit mode turns off, the delete runs before the adapter is told to leave edit mode.
        visible = state.getEnabled();
        if (!visible) {
            deleteCollection();
        }
        ((CollectionListAdapter) adapter).setEditMode(state.getEnabled());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering events to, or keeping a reference to, the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

}
