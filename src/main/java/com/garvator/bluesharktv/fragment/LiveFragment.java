/*
 * Shows one live category's rooms as a paged, pull-to-refresh grid and opens a live room when a
 * cell is tapped. A category passed in the arguments is shown at once. Without one, loading falls
 * back to the base class, and onLoadData asks the game API for page pageIndex of typeId. The
 * answer comes back to onSuccess or onError on this fragment. The first page replaces the grid and
 * later pages append to it. After any failure, the fragment stops filling the grid itself and
 * hands later results to the registered OnDataLoadCompleteListener.
 */
package com.garvator.bluesharktv.fragment;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.LiveCategoryEntity;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.common.adapter.DefaultGridAdapter;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;
import com.garvator.bluesharktv.fragment.base.BasePullGameFragment;
import com.garvator.bluesharktv.listener.OnDataLoadCompleteListener;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.listener.ResultListener;

import android.view.View;

import java.util.List;

public class LiveFragment extends BasePullGameFragment<DefaultGridItemEntity> implements ResultListener<LiveCategoryEntity> {

    /**
     * Read from the "LIVE_TYPE" argument in initView and sent with every list request.
     */
    private String typeId;
    /**
     * Starts as the preloaded argument and is replaced by each successful response; onError checks
     * it for null to decide whether to show the network message.
     */
    private LiveCategoryEntity liveCategoryEntity;
    private OnDataLoadCompleteListener onDataLoadCompleteListener;
    /**
     * Set to true on the first failure, and nothing in this class sets it back; while it is true,
     * onSuccess forwards results instead of updating the grid.
     */
    private boolean isNetworkError;

    @Override
    protected void initView() {
        super.initView();
        typeId = getArguments().getString("LIVE_TYPE");
    }

    @Override
    protected void initData() {
        // A category passed in the arguments is shown directly, so no request is made for it here.
        liveCategoryEntity = (LiveCategoryEntity) getArguments().get("LIVE_CATEGORY_ENTITY");
        if (liveCategoryEntity != null) {
            List<DefaultGridItemEntity> list = liveCategoryEntity.getRooms();
            if (list != null && list.size() > 0) {
                adapter.setList(liveCategoryEntity.getRooms());
                adapter.notifyDataSetChanged();
            } else {
                // A preloaded category with a null or empty room list shows the empty view and
                // turns off pull-up, since there is no page to continue from.
                layout.showEmptyView();
                layout.setPullUpEnable(false);
            }
        } else {
            super.initData();
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View view, int position, int id, Object entity) {
                // Reads the row from the adapter by position rather than using the entity
                // argument.
                DefaultGridItemEntity itemEntity = adapter.getItem(position);
                ActivityNavigator.openLiveGame(getActivity(),itemEntity.getId(),itemEntity.getRtmpHd(),itemEntity.getImg(),itemEntity.getOnP2p(),0);
            }
        });
    }

    public void setOnDataLoadCompleteListener(OnDataLoadCompleteListener onDataLoadCompleteListener) {
        this.onDataLoadCompleteListener = onDataLoadCompleteListener;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_default_pull_gridview;
    }

    @Override
    public DefaultGridAdapter getAdapter() {
        return new DefaultGridAdapter(context);
    }

    @Override
    public void onLoadData() {
        // The list URL is the configured server URL plus a fixed path; this fragment is passed as
        // the ResultListener, so the reply lands in onSuccess or onError.
        ApiFactory.getInstance().getGameApi().getLiveList(typeId, pageIndex,this, NetworkConfig.getServerUrl()+"/mobile/live/listv2.html");
    }


    public List<DefaultGridItemEntity> getRooms(){
        return adapter !=null ? adapter.getList():null;
    }


    @Override
    public void onError(Throwable e) {
        onToastError(e);
        pullFinish(false);
        // Undoes the page step so that pageIndex again names the last page that loaded; a failure
        // on page 3 leaves 2, and page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        isNetworkError = true;
        // The network message only replaces the view when no category is held; rooms already on
        // screen stay visible.
        if(liveCategoryEntity ==null) {
            layout.showEmptyView();
            layout.setEmptyContent("当前网络不可用，请检查网络设置");
        }
        layout.setPullUpEnable(false);
    }

    @Override
    public void onSuccess(LiveCategoryEntity liveCategoryEntity) {
        pullFinish(true);
        this.liveCategoryEntity = liveCategoryEntity;
        layout.hideEmptyView();
        List<DefaultGridItemEntity> datas = liveCategoryEntity.getRooms();
        // After an earlier error, the new category goes to the listener and the adapter is left
        // unchanged, so a listener must be set by then.
        if(isNetworkError){
            onDataLoadCompleteListener.onDataLoadComplete(liveCategoryEntity);
        }else {
            if (datas != null) {
                // Page 1 replaces the rows, and an empty first page shows the empty view; later
                // pages append.
                if (pageIndex == 1) {
                    adapter.setList(datas);
                    if (datas.size() == 0) {
                        layout.showEmptyView();
                        layout.setPullUpEnable(false);
                    } else {
                        layout.setPullUpEnable(true);
                    }
                } else {
                    adapter.addList(datas);
                    // An empty later page means the end was reached, so a toast is shown and
                    // pull-up is turned off.
                    if (datas.size() == 0) {
                        showToast("已经到底啦");
                        layout.setPullUpEnable(false);
                    } else {
                        layout.setPullUpEnable(true);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // A null room list is treated like an empty first page.
                layout.showEmptyView();
                layout.setPullUpEnable(false);
            }
        }
    }

    @Override
    public void toFirst() {

    }

}
