/*
 * Lists the rooms of one game category in a pull-to-refresh list with a banner header. The
 * category arrives in the GAME_ENTITY intent extra. Each page load asks the game API for that
 * category's rooms at the base class's pageIndex. The reply's banners fill or hide the header, and
 * its rooms are passed to the inherited onSuccess for the list.
 */
package com.garvator.bluesharktv.activity;

import android.view.View;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.GameRoomsAdapter;
import com.garvator.bluesharktv.entity.GameCategoryEntity;
import com.garvator.bluesharktv.entity.GameEntity;
import com.garvator.bluesharktv.entity.GameListEntity;
import com.garvator.bluesharktv.listener.DataCallback;
import com.garvator.bluesharktv.net.client.ApiClient;
import com.garvator.bluesharktv.util.DensityUtil;
import com.garvator.bluesharktv.view.BannerHeaderView;

public class GameActivity extends BasePullListViewActivity<GameEntity> {

    protected BannerHeaderView bannerHeaderView;
    private GameCategoryEntity gamesEntity;

    @Override
    protected int getContentView() {
        return R.layout.activity_game;
    }

    @Override
    protected void initView() {
        // The header is created and added to the list before super.initView() runs.
        bannerHeaderView = new BannerHeaderView(this);
        bannerHeaderView.hideAnchors();
        listView.addHeaderView(bannerHeaderView);
        super.initView();
        // This category gives the title here and the id for every page request in onLoadData.
        gamesEntity = (GameCategoryEntity)getIntent().getSerializableExtra("GAME_ENTITY");
        titleText.setText(gamesEntity.getName());
        // 10 dp of horizontal and 5 dp of vertical padding, converted to pixels by DensityUtil for
        // this screen.
        int x = DensityUtil.dip2px(10,this);
        int y = DensityUtil.dip2px(5,this);
        listView.setPadding(x,y,x,y);
    }

    @Override
    public BaseListAdapter<GameEntity> getAdapter() {
        return new GameRoomsAdapter(this);
    }

    @Override
    public void onLoadData() {
        // The first argument is the fixed string "1"; pageIndex comes from the base class and the
        // id from the GAME_ENTITY category.
        ApiClient.getInstance().getGameApi().getGameRooms("1",pageIndex,gamesEntity.getId(),new DataCallback<GameListEntity>() {
            @Override
            public void onError(Throwable error) {
                onToastError(error);
            }

            @Override
            public void onSuccess(GameListEntity entity) {
                // A null reply changes nothing: neither the header nor the list is updated.
                if(entity!=null){
                    // The header is shown only when there is at least one banner; a null or empty
                    // list sets it to GONE so it takes no space.
                    if (entity.getBanners() != null && entity.getBanners().size() > 0) {
                        bannerHeaderView.setVisibility(View.VISIBLE);
                        bannerHeaderView.update(entity.getBanners());
                    } else {
                        bannerHeaderView.setVisibility(View.GONE);
                    }
                    // The qualified call reaches the activity's inherited onSuccess, which this
                    // callback's own onSuccess would otherwise shadow.
                    GameActivity.this.onSuccess(entity.getRooms());
                }
            }
        });
    }
}
