/*
 * Shows live-room search results for one keyword in a pull-to-refresh grid. setKeyWords must be
 * called before a load, because onLoadData sends the stored keyword to searchLive with this
 * controller as the callback. initData is overridden to do nothing. After the base class handles a
 * success, pull-up is switched off so the results stay a single batch. Tapping a cell opens that
 * live room by the entity's ID.
 */
package com.garvator.bluesharktv.controller.search;

import android.content.Context;
import android.view.View;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.DefaultGridAdapter;
import com.garvator.bluesharktv.controller.base.BasePullGridViewController;
import com.garvator.bluesharktv.entity.GameEntity;
import com.garvator.bluesharktv.listener.ItemChildClickListener;
import com.garvator.bluesharktv.network.api.ApiClient;
import com.garvator.bluesharktv.util.ActionRouter;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;
import com.garvator.bluesharktv.view.pullableview.PullableGridView;

import java.util.List;

public class SearchResaultLiveController extends BasePullGridViewController<GameEntity> {

    private String mKeyWords;

    public SearchResaultLiveController(Context context, PullableGridView gridView, PullToRefreshLayout layout) {
        super(context);
        this.gridView = gridView;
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
        adapter.setOnItemChildViewClickListener(new ItemChildClickListener() {

            @Override
            public void onItemChildViewClick(View childView, int groupPosition, int childPosition, Object values) {
                // The tapped item is looked up in the adapter by groupPosition.
                ActionRouter.openLiveRoom(context, ((GameEntity)adapter.getItem(groupPosition)).getId());
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLoadData() {
        ApiClient.getInstance().getSearchApi().searchLive(mKeyWords,this);
    }

    @Override
    public void onSuccess(List<GameEntity> list) {
        super.onSuccess(list);
        // Pull-up is disabled after every success, so no further pages are requested for this
        // search.
        layout.setPullUpEnable(false);
        gridView.setVisibility(View.VISIBLE);
    }

    @Override
    public BaseListAdapter<GameEntity> getAdapter() {
        return new DefaultGridAdapter(context);
    }

    public void setKeyWords(String mKeyWords) {
        this.mKeyWords = mKeyWords;
    }
}
