/*
 * Home header view that holds an auto-turning image carousel and a horizontal list of recommended
 * anchors. update gives the carousel its pages, starts turning every 3000 ms and sets a flag that
 * lets play resume turning later; stop and onHiddenChanged pause or restart it. updateAnchorRooms
 * builds the anchor list and sends each tap to either a room or a user space, depending on the
 * anchor's online value. setVisibility also passes the visibility to the inner bannerLayout.
 */
package com.garvator.bluesharktv.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.AnchorRoomAdapter;
import com.garvator.bluesharktv.common.network.entity.BannerEntity;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.entity.AnchorRoomEntity;
import com.garvator.bluesharktv.home.widget.BannerImageHolderView;
import com.garvator.bluesharktv.player.Analytics;
import com.garvator.bluesharktv.view.base.BaseRelativeLayout;

import java.util.List;

/**
 * Description :首页Banner.
 */

public class BannerHeaderView extends BaseRelativeLayout {
    private final int INTERVAL = 3000;
    /**
     * Stays false until update has set pages; play checks it so turning does not start on a
     * carousel that has no pages yet.
     */
    private boolean updateFlag=false;
    /**
     * Kept from the constructor and used when an anchor tap opens a room.
     */
    Context context;

    @BindView(R.id.bannerLayout)
    protected LinearLayout bannerLayout;

    @BindView(R.id.rvAnchor)
    protected RecyclerView rvAnchors;                      //主播推荐
    private ConvenientBanner convenientBanner;


    public BannerHeaderView(Context context) {
        super(context);
        this.context=context;
    }

    public BannerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    @Override
    protected void initView() {
        super.initView();
        convenientBanner = (ConvenientBanner) rootView.findViewById(R.id.convenientBanner);
        // The height is one third of the screen width, so a 1080-pixel-wide screen gives a
        // 360-pixel-tall, 3:1 carousel.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth()/3);
        convenientBanner.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_banner;
    }

    /**
     * Pauses while hidden and restarts with a 3000 ms period when shown, without checking whether
     * update has run.
     */
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            convenientBanner.stopTurning();
        } else {
            convenientBanner.startTurning( 3000L);
        }
    }

    public void stop() {
        convenientBanner.stopTurning();
    }

    /**
     * Resumes turning only after update has set pages; before that it does nothing.
     */
    public void play() {
        if(updateFlag){
            convenientBanner.startTurning(3000L);
        }
    }

    /**
     * Replaces the pages with one BannerImageHolderView per entry and sets the normal and focused
     * indicator drawables. It then starts turning and marks the view as updated.
     */
    public void update(List<BannerEntity> data){
        convenientBanner.setPages(new CBViewHolderCreator<BannerImageHolderView>() {
                    @Override
                    public BannerImageHolderView createHolder() {
                        return new BannerImageHolderView();
                    }
                }, data)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        //设置点击事件
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        //开始自动翻页
        convenientBanner.startTurning(3000L);
        updateFlag=true;
    }

    /**
     * 热门主播
     */
    public void updateAnchorRooms(final List<AnchorRoomEntity> rooms) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAnchors.setLayoutManager(linearLayoutManager);
        AnchorRoomAdapter anchorRoomAdapter = new AnchorRoomAdapter(getContext(), rooms);
        rvAnchors.setAdapter(anchorRoomAdapter);
        rvAnchors.setOverScrollMode(OVER_SCROLL_NEVER);
        anchorRoomAdapter.setOnItemClickListener(new AnchorRoomAdapter.AnchorItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Copies the id, RtmpHd, image, OnP2p flag and room type from the tapped entry
                // into the entity that openRoom receives.
                RoomInfoEntity entity = new RoomInfoEntity();
                entity.setRoomId(rooms.get(position).getId());
                entity.setRtmpHd(rooms.get(position).getRtmpHd());
                entity.setLiveImg(rooms.get(position).getImg());
                entity.setOnP2p(rooms.get(position).getOnP2p());
                entity.setRoomType(rooms.get(position).getRoomType());
                // Only an online value of exactly "1" opens the room; any other value, null
                // included, opens the anchor's space by uid instead.
                if("1".equals(rooms.get(position).getOnline())){
                    ActivityNavigator.openRoom(context, entity);
                }else{
                    ActivityNavigator.openMySpace(rooms.get(position).getUidInt());
                }
                // Tracked after either kind of navigation.
                Analytics.getInstance().trackHomeHead();
            }
        });
    }

    public void hideAnchors() {
        rvAnchors.setVisibility(GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        // Guarded because bannerLayout may still be unbound when this is called.
        if (bannerLayout != null) {
            bannerLayout.setVisibility(visibility);
        }
        super.setVisibility(visibility);
    }
}
