/*
 * Shows one game category's live rooms as a pull-to-refresh list, paged through the base class's
 * pageIndex. initView turns off auto refresh and pull-up loading and creates the loading
 * controller. initData uses that controller, so it depends on initView running first; it shows the
 * loading view, reads the game id from the arguments and fetches the first page. Each response
 * replaces the list on page 1 or appends to it on later pages, and pull-up loading stays on only
 * while pages come back non-empty. Tapping a room opens it.
 */
package com.garvator.bluesharktv.common.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.adapter.RoomItemAdapter;
import com.garvator.bluesharktv.common.network.entity.DefaultRoomInfoListEntity;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.request.GameRoomListRequest;
import com.garvator.bluesharktv.common.util.LoadingViewController;
import com.garvator.bluesharktv.fragment.base.BasePullGameFragment;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;

import java.util.List;

/**
 * 推荐分类
 *
 */
public class RecGameFragment extends BasePullGameFragment<RoomInfoEntity> {

    @BindView(R.id.recgame_rootView)
    ViewGroup rootView;

    private String gameId;
    LoadingViewController loadingUtil;

    @Override
    protected int getLayoutID() {
        return R.layout.common_fragment_recgame;
    }

    @Override
    protected void initView() {
        super.initView();
        // Pull-up stays off until a first page with rooms arrives in onLoadData.
        isAutoRefresh = false;
        layout.setPullUpEnable(false);
        loadingUtil = new LoadingViewController(getActivity().getLayoutInflater());
    }

    @Override
    protected void initData() {
        loadingUtil.showLoading(rootView, layout);
        // getArguments must be non-null and carry "GAME_ID"; a missing key leaves gameId null for
        // the request.
        gameId = getArguments().getString("GAME_ID");
        super.initData();
        onLoadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View view, int position, int childPosition, Object object) {
                // The room is looked up by list position in the adapter at the moment of the
                // click.
                RoomInfoEntity item = adapter.getItem(position);
                ActivityNavigator.openRoom(context, item);
            }
        });
    }

    @Override
    public RoomItemAdapter getAdapter() {
        // Each call builds a new adapter, so callers should keep the returned instance rather than
        // call this again.
        return new RoomItemAdapter(context);
    }

    @Override
    public void onLoadData() {
        GameRoomListRequest.fetchGameRoomList(gameId, pageIndex, new ResultCallback<DefaultRoomInfoListEntity>() {
            @Override
            public void onSuccess(DefaultRoomInfoListEntity zhBoDefaultEntity, int id) {
                pullFinish(true);
                loadingUtil.showContent(layout);
                List<RoomInfoEntity> entityList = zhBoDefaultEntity.getRoomList();
                if (entityList != null) {
                    // Page 1 replaces the list, and an empty first page shows the empty view and
                    // disables pull-up. A later page appends, and an empty later page shows a
                    // toast and stops further pull-up.
                    if (pageIndex == 1) {
                        adapter.setList(entityList);
                        if (entityList.size() == 0) {
                            layout.showEmptyView();
                            layout.setPullUpEnable(false);
                        } else {
                            layout.hideEmptyView();
                            layout.setPullUpEnable(true);
                        }
                    } else {
                        adapter.addList(entityList);
                        if (entityList.size() == 0) {
                            showToast("已经到底啦");
                            layout.setPullUpEnable(false);
                        } else {
                            layout.setPullUpEnable(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A null room list on a later page changes nothing, so the current list and
                    // pull-up state are kept.
                    if (pageIndex == 1) {
                        layout.showEmptyView();
                        layout.setPullUpEnable(false);
                    }
                }
            }

            @Override
            public void onFail(RequestError e, int id) {
                loadingUtil.showContent(layout);
                pullFinish(false);
                // Rolls the page index back so the next pull-up requests the failed page again;
                // page 1 is never decremented. The empty view with the network message is shown on
                // every failure.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                layout.showEmptyView();
                layout.setEmptyContent("当前网络不可用，请检查网络设置");
            }
        });
    }

    @Override
    public void toFirst() {
    }
}
