/*
 * Lists games from a url in a pull-to-refresh grid. onLoadData requests the list with this
 * fragment as the result listener, and onSuccess or onError fill the adapter, toggle the empty
 * view and end the pull. Pull-up loading is disabled, so each load replaces the whole list.
 * Tapping a child view of an item opens that game by its id.
 */
package com.garvator.bluesharktv.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.DefaultGridAdapter;
import com.garvator.bluesharktv.entity.GameEntity;
import com.garvator.bluesharktv.fragment.base.BasePullGameFragment;
import com.garvator.bluesharktv.listener.OnItemChildViewClickListener;
import com.garvator.bluesharktv.listener.OnResultListener;
import com.garvator.bluesharktv.net.api.ApiManager;
import com.garvator.bluesharktv.util.JumpUtil;

import java.util.List;

public class GameHistroyFragment extends BasePullGameFragment<GameEntity> implements OnResultListener<List<GameEntity>> {

    private List<GameEntity> entityList;

    private String url = "http://androidapi.example/mobile/user/history.html";

    public GameHistroyFragment() {
    }

    /**
     * The url is also kept in the arguments, which the system hands back when it recreates the
     * fragment with the empty constructor.
     */
    @SuppressLint("ValidFragment")
    public GameHistroyFragment(String url) {
        this();
        this.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    protected void initView() {
        super.initView();
        layout.setPullUpEnable(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildViewClickListener(new OnItemChildViewClickListener() {
            @Override
            public void onItemChildViewClick(View v, int position, int flag, Object data) {
                GameEntity entity = (GameEntity) adapter.getItem(position);
                JumpUtil.open(getActivity(), entity.getId());
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_game_list;
    }

    @Override
    public DefaultGridAdapter getAdapter() {
        return new DefaultGridAdapter(context);
    }

    @Override
    public void onLoadData() {
        if (getArguments() != null) {
            // Arguments win over the field, so a fragment recreated through the empty constructor
            // still loads the url it was created with.
            url = getArguments().getString("url", url);
        }
        ApiManager.getInstance().getGameApi().getGameList(this, url);
    }

    @Override
    public void onSuccess(List<GameEntity> v) {
        if (v != null) {
            this.entityList = v;
            adapter.setList(entityList);
            // A list with no items shows the empty view, as a null list does below;
            // pullFinish(true) runs in every success case.
            if (entityList.size() == 0) {
                layout.showEmptyView();
            } else {
                layout.hideEmptyView();
            }
            adapter.notifyDataSetChanged();
        } else {
            layout.showEmptyView();
        }
        pullFinish(true);
    }

    @Override
    public void onError(Throwable e) {
        pullFinish(false);
        // The network message only fills an empty screen; if an earlier load brought items, they
        // stay visible.
        if (entityList == null || entityList.size() == 0) {
            layout.showEmptyView();
            layout.setEmptyContent("当前网络不可用，请检查网络设置");
        }
    }
}
