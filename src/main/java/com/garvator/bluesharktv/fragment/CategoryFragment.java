/*
 * Shows the games of one category in a grid that can be refreshed by pulling down but not paged
 * further. initView reads the type id from the arguments. initData shows a loading view, starts
 * the category request for that type, and at once fills the grid from any category entity passed
 * in the arguments. The request answers through onSuccess or onError, and isNetworkError links the
 * two: the first success after a failure goes to the OnDataLoadCompleteListener instead of the
 * grid. Tapping a cell opens that game.
 */
package com.garvator.bluesharktv.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.GameCategoryAdapter;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.util.LoadingViewController;
import com.garvator.bluesharktv.entity.GameCategoryEntity;
import com.garvator.bluesharktv.entity.GamesEntity;
import com.garvator.bluesharktv.fragment.base.BasePullGameFragment;
import com.garvator.bluesharktv.listener.OnDataLoadCompleteListener;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.navigation.ActivityNavigator;

import java.util.List;

public class CategoryFragment extends BasePullGameFragment<GamesEntity> implements ResultListener<GameCategoryEntity> {

    private GameCategoryEntity gameCategoryEntity;
    private String typeId;
    /**
     * Set by onError, then read and cleared by onSuccess. It survives across requests, so a
     * pull-to-refresh success after any failed request counts as a recovery.
     */
    private boolean isNetworkError;
    /**
     * May stay null; onSuccess then fills the grid even after a failure.
     */
    private OnDataLoadCompleteListener onDataLoadCompleteListener;

    @BindView(R.id.category_rootView)
    ViewGroup rootView;
    private LoadingViewController loadingUtil;

    @Override
    protected void initView() {
        super.initView();
        // getArguments() must hold a Bundle with "GAME_TYPE". This string is the type id sent by
        // every onLoadData call.
        typeId = (String) getArguments().get("GAME_TYPE");
        isAutoRefresh = false;
        loadingUtil = new LoadingViewController(getActivity().getLayoutInflater());
    }

    @Override
    protected void initListener() {
        super.initListener();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityNavigator.startGame(getActivity(), adapter.getItem(position));
            }
        });
    }

    @Override
    protected void initData() {
        loadingUtil.showLoading(rootView, layout);
        // The request starts before the argument entity is read, so that entity is shown at once
        // and a later successful response with games replaces it.
        onLoadData();
        gameCategoryEntity = (GameCategoryEntity) getArguments().getSerializable("GAME_CATEGORY_ENTITY");
        if (gameCategoryEntity != null) {
            List<GamesEntity> games = gameCategoryEntity.getGames();
            if (games != null && games.size() > 0) {
                adapter.setList(gameCategoryEntity.getGames());
                adapter.notifyDataSetChanged();
            } else {
                layout.showEmptyView();
            }
        } else {
            super.initData();
        }
        layout.setPullUpEnable(false);
    }

    public void setOnDataLoadCompleteListener(OnDataLoadCompleteListener onDataLoadCompleteListener) {
        this.onDataLoadCompleteListener = onDataLoadCompleteListener;
    }

    @Override
    public BaseListAdapter<GamesEntity> getAdapter() {
        return new GameCategoryAdapter(context);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_category;
    }

    @Override
    public void onLoadData() {
        // Asks for page "1" of the typeId category at the server's /mobile/game/type.html path;
        // the answer comes back to this fragment's onSuccess or onError.
        ApiFactory.getInstance().getGameApi().getGameCategory(typeId, "1", this, NetworkConfig.getServerUrl() + "/mobile/game/type.html");
    }

    @Override
    public void onError(Throwable e) {
        loadingUtil.showContent(layout);
        pullFinish(false);
        isNetworkError = true;
        // An entity already shown, from the arguments or an earlier success, stays on screen. Only
        // when there is none does the empty view get a network-unavailable notice.
        if (gameCategoryEntity == null) {
            layout.showEmptyView();
            layout.setEmptyContent("当前网络不可用，请检查网络设置");
        }
    }

    @Override
    public void onSuccess(GameCategoryEntity gameCategoryEntity) {
        pullFinish(true);
        this.gameCategoryEntity = gameCategoryEntity;
        layout.hideEmptyView();
        // the flag is cleared here, so only the first success after a failure takes this path.
        boolean wasNetworkError = isNetworkError;
        isNetworkError = false;
        if (wasNetworkError && onDataLoadCompleteListener != null) {
            // after an earlier failure the whole category is handed back to the listener
            onDataLoadCompleteListener.onDataLoadComplete(gameCategoryEntity);
        } else {
            // A null entity leaves the grid unchanged. A null or empty game list shows the empty
            // view without clearing the grid.
            if(gameCategoryEntity != null) {
                List<GamesEntity> games = gameCategoryEntity.getGames();
                if(games != null && games.size() > 0) {
                    adapter.setList(games);
                    adapter.notifyDataSetChanged();
                } else {
                    layout.showEmptyView();
                }
            }
        }
        loadingUtil.showContent(layout);
    }

    public List<GamesEntity> getGames() {
        // Null before the adapter exists, otherwise the list the adapter currently holds.
        return adapter != null ? adapter.getList() : null;
    }

    @Override
    public void toFirst() {
    }
}
