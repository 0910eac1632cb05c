/*
 * Shows a paged grid of recommended games for one game id. The list comes either from the
 * arguments or from the game API page by page. onLoadData sends the request with this fragment as
 * the callback, and onSuccess or onError then update the adapter, the empty view and whether
 * pull-up loading stays on. pageIndex, adapter and layout come from the base class, and onSuccess
 * uses pageIndex to decide whether to replace or append. Tapping any item opens that game.
 */
package com.garvator.bluesharktv.fragment;

import android.view.View;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.DefaultGridAdapter;
import com.garvator.bluesharktv.entity.GameEntity;
import com.garvator.bluesharktv.entity.GameListEntity;
import com.garvator.bluesharktv.fragment.base.BasePullGameFragment;
import com.garvator.bluesharktv.http.api.ApiManager;
import com.garvator.bluesharktv.listener.OnDataLoadCompleteListener;
import com.garvator.bluesharktv.listener.OnItemChildViewClickListener;
import com.garvator.bluesharktv.listener.OnRequestListener;
import com.garvator.bluesharktv.util.NavigationUtil;

import java.util.List;

public class RecGameFragment extends BasePullGameFragment<GameEntity> implements OnRequestListener<GameListEntity>{

    /**
     * Called only after a first page from the server comes back non-empty; a list passed in the
     * arguments never reaches it.
     */
    protected OnDataLoadCompleteListener onDataLoadCompleteListener;

    public void setOnDataLoadCompleteListener(OnDataLoadCompleteListener onDataLoadCompleteListener) {
        this.onDataLoadCompleteListener = onDataLoadCompleteListener;
    }

    private String gameId;

    @Override
    protected void initData() {
        // Arguments must be set, otherwise getArguments() returns null and this line throws.
        // GAME_ID is sent with every page request.
        gameId = getArguments().getString("GAME_ID");
        // A preloaded entity is shown directly; otherwise the list is loaded from the server
        GameListEntity gameListEntity = (GameListEntity)getArguments().getSerializable("REC_GAME_ENTITY");
        if(gameListEntity != null){
            List<GameEntity> list = gameListEntity.getList();
            // A passed-in entity with a null or empty list shows the empty view and makes no
            // request.
            if(list == null||list.size()==0){
                layout.showEmptyView();
            }else{
                adapter.setList(gameListEntity.getList());
                adapter.notifyDataSetChanged();
            }
        }else{
            super.initData();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildViewClickListener(new OnItemChildViewClickListener() {
            @Override
            public void onItemChildViewClick(View view, int position, int id, Object object) {
                // The item is looked up by position and the clicked view's id is ignored, so any
                // child view opens the game.
                GameEntity gameEntity = (GameEntity) adapter.getItem(position);
                NavigationUtil.openGame(getActivity(),gameEntity.getId());
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fmt_game_sublist_layout;
    }

    @Override
    public DefaultGridAdapter getAdapter() {
        return new DefaultGridAdapter(context);
    }

    @Override
    public void onLoadData() {
        // Results come back to this fragment's onSuccess or onError; the first argument is always
        // "1".
        ApiManager.getInstance().getGameApi().getGameList("1", pageIndex, gameId, this);
    }

    @Override
    public void onSuccess(GameListEntity gameListEntity) {
        List<GameEntity> list = gameListEntity.getList();
        if(list!=null){
            // Page 1 replaces the adapter's list; later pages are appended to it.
            if(pageIndex==1){
                adapter.setList(list);
                if(list.size()==0){
                    layout.showEmptyView();
                    layout.setPullUpEnable(false);
                }else{
                    layout.hideEmptyView();
                    layout.setPullUpEnable(true);
                    if(onDataLoadCompleteListener!=null){
                        onDataLoadCompleteListener.onDataLoadComplete(gameListEntity);
                    }
                }
            }else{
                adapter.addList(list);
                // An empty later page means there is no more data, so a toast is shown and pull-up
                // is turned off.
                if(list.size()==0){
                    showToast("已经到底啦");
                    layout.setPullUpEnable(false);
                }else{
                    layout.setPullUpEnable(true);
                }
            }
            adapter.notifyDataSetChanged();
        }else{
            // A null list shows the empty view even if earlier pages are still on screen.
            layout.showEmptyView();
            layout.setPullUpEnable(false);
        }
        // Every onSuccess branch reaches this line, so the pull gesture is always finished.
        pullFinish(true);
    }

    @Override
    public void onError(Throwable ex) {
        pullFinish(false);
        // Steps paging back after a failed load, e.g. pageIndex 3 becomes 2; page 1 stays at 1.
        if(pageIndex>1){
            pageIndex--;
        }
        // Only a null list counts as nothing loaded; an empty but non-null list keeps the screen
        // as it is, without the network message.
        if(getGames()==null){
            layout.showEmptyView();
            layout.setEmptyContent("当前网络不可用，请检查网络设置");
        }
    }

    /**
     * Returns null instead of an empty list when the adapter or its list is missing.
     */
    public List<GameEntity> getGames(){
        if(adapter!=null&&adapter.getList()!=null){
            return adapter.getList();
        }else{
            return null;
        }
    }
}
