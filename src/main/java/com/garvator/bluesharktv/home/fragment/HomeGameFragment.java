/*
 * Shows the game list in a pull-to-refresh grid filled from HomeApi.getGameList. The first load
 * shows a loading state, an empty result shows the empty view, and a failure shows an error state
 * whose retry reloads. Tapping a cell copies that game's ids and name into a GamesEntity, opens it
 * through ActivityNavigator and records an analytics event.
 */
package com.garvator.bluesharktv.home.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.CollectionUtils;
import com.garvator.bluesharktv.common.util.LoadingViewController;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.entity.GamesEntity;
import com.garvator.bluesharktv.fragment.base.BasePullGridViewFragment;
import com.garvator.bluesharktv.home.adapter.HomeGameAdapter;
import com.garvator.bluesharktv.home.network.HomeApi;
import com.garvator.bluesharktv.home.network.entity.HomeGameEntity;
import com.garvator.bluesharktv.player.Analytics;

public class HomeGameFragment extends BasePullGridViewFragment<HomeGameEntity.GameInfo> {
    @BindView(R.id.home_new_rootView)
    RelativeLayout homeNewRootView;

    LoadingViewController loadingUtil;

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_game;
    }

    @Override
    protected void initView() {
        super.initView();
        isAutoRefresh = false;
        loadingUtil = new LoadingViewController(getActivity().getLayoutInflater());
        // Only pull-down refresh is enabled; the whole list arrives in a single request with no
        // page index.
        layout.setPullUpEnable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        loadingUtil.showLoading(homeNewRootView, layout);
        onLoadData();
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        HomeApi.getGameList(new ResultCallback<HomeGameEntity>() {
            @Override
            public void onSuccess(HomeGameEntity entity, int code) {
                pullFinish(true);
                adapter.setList(entity.getGameList());
                adapter.notifyDataSetChanged();
                // Content is shown before the emptiness check, so an empty result leaves the
                // layout visible with its empty view shown.
                loadingUtil.showContent(layout);
                if (CollectionUtils.isEmpty(entity.getGameList())) {
                    layout.showEmptyView();
                } else {
                    layout.hideEmptyView();
                }
            }

            @Override
            public void onFail(RequestError error, int code) {
                pullFinish(true);
                // The grid layout is hidden so that only the error view shows; retry brings back
                // the loading state until the next response arrives.
                layout.setVisibility(View.GONE);
                loadingUtil.showError(new LoadingViewController.RetryListener() {
                    @Override
                    public void retry() {
                        loadingUtil.showLoading(homeNewRootView, layout);
                        onLoadData();
                    }
                });
            }
        });
    }

    @Override
    public void toFirst() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.logDebug("[SHPER] - position :" + position);
                GamesEntity entity = new GamesEntity();
                // The string id (getGameId), the int id (getGameIdInt) and the name are all copied
                // from the tapped position's item.
                entity.setId(adapter.getItem(position).getGameId());
                entity.setGameId(adapter.getItem(position).getGameIdInt());
                entity.setName(adapter.getItem(position).getGameName());
                ActivityNavigator.openGame(entity);
                Analytics.getInstance().trackHomeGameItem();
            }
        });
    }

    @Override
    public BaseListAdapter<HomeGameEntity.GameInfo> getAdapter() {
        // Returns a new HomeGameAdapter on every call.
        return new HomeGameAdapter(getContext());
    }
}
