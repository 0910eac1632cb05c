/*
 * Drives an auto-scrolling image carousel. play hands a list of banner entities to an inner
 * adapter, which reports a virtually endless page count and maps each page back to a real entry by
 * modulo. Autoplay runs only when there is more than one banner, and pause and resume stop and
 * restart it. Tapping a page calls imageClick, which picks an action from the entity's numeric
 * type (open a live room or an in-app browser) and then records an analytics event.
 */
package com.garvator.bluesharktv.common.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.controller.BaseController;
import com.garvator.bluesharktv.common.network.entity.BannerEntity;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.widget.banner.CommonBannerAdapter;
import com.garvator.bluesharktv.common.widget.banner.SliderBannerLayout;
import com.garvator.bluesharktv.player.Analytics;

import java.util.List;

/** 循环图 */
public class SliderBannerController extends BaseController {

    public static final int S_HEIGHT = 160;
    public static final int M_HEIGHT = 180;
    public static final int L_HEIGHT = 200;

    private Context context;
    private SliderBannerLayout sliderBanner;
    /**
     * The single adapter instance given to the banner layout; play refills this same instance
     * rather than creating a new one.
     */
    private InnerAdapter bannerAdapter = new InnerAdapter();

    public SliderBannerController(Context context, SliderBannerLayout sliderBanner) {
        super(context);
        this.context = context;

        this.sliderBanner = sliderBanner;
        sliderBanner.setAdapter(bannerAdapter);
    }

    /**
     * bannerList must not be null, because its size is read directly. With 0 or 1 entries autoplay
     * is paused, and with 2 or more the dot indicator is sized to the count and playback starts.
     */
    public void play(List<BannerEntity> bannerList) {
        bannerAdapter.setEntityList(bannerList);
        bannerAdapter.notifyDataSetChanged();

        if (bannerList.size() > 1) {
            sliderBanner.setDotNum(bannerList.size());
            sliderBanner.beginPlay();
        } else {
            sliderBanner.pausePlay();
        }
    }

    public void pause() {
        if (sliderBanner != null) {
            sliderBanner.pausePlay();
        }
    }

    public void resume() {
        // This mirrors play: with 0 or 1 banners the carousel stays paused, so resume never starts
        // a single image cycling.
        if (sliderBanner != null && sliderBanner.getSize() > 1) {
            sliderBanner.resumePlay();
        }
    }

    /**
     * The type string must parse as an integer. A value of 0 opens a room built from the banner's
     * room fields, and 1 opens the link in the browser with the banner name as title. Any other
     * number does nothing, and a parse failure is caught and printed. The analytics call sits
     * after the try block, so every tap is tracked whatever the outcome.
     */
    public void imageClick(final BannerEntity bannerEntity){
        try {
            switch (Integer.parseInt(bannerEntity.getType())){
                case 0:
                    RoomInfoEntity roomInfoEntity = new RoomInfoEntity();
                    roomInfoEntity.setRoomType(bannerEntity.getRoomType());
                    roomInfoEntity.setRoomId(bannerEntity.getRoomId());
                    roomInfoEntity.setRtmpHd(bannerEntity.getRtmpHd());
                    roomInfoEntity.setLiveImg(bannerEntity.getImg());
                    roomInfoEntity.setOnP2p(bannerEntity.getOnP2p());
                    ActivityNavigator.openRoom(context, roomInfoEntity);
                    break;
                case 1:
                    String link = bannerEntity.getLink();
                    String name = bannerEntity.getName();
                    com.garvator.bluesharktv.navigation.ActivityNavigator.startBrowserWithToken(context, link, name, false, true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Analytics.getInstance().trackHomeBanner();
    }

    /** Banner 适配器 */
    class InnerAdapter extends CommonBannerAdapter {

        private List<BannerEntity> entityList;

        private InnerAdapter() {}

        public void setEntityList(List<BannerEntity> entityList) {
            this.entityList = entityList;
        }

        public BannerEntity getItem(int position) {
            // Maps the virtual page position to a real entry. For example, with 3 banners,
            // position 7 becomes 7 % 3 = 1. The method returns null when the list is null or
            // empty.
            return (entityList != null && entityList.size() != 0) ? entityList.get(getPositionForIndicator(position)) : null;
        }

        @Override
        public int getPositionForIndicator(int position) {
            // Also drives the dot indicator, so the dots cycle with the same modulo as the images;
            // an empty or null list maps everything to 0.
            return (entityList != null && entityList.size() != 0) ? (position % entityList.size()) : 0;
        }

        public class ViewHolder {
            ImageView imageView;
        }

        /**
         * Shared field reassigned on each getView call to the holder of the view being bound. It
         * holds no state between calls.
         */
        private ViewHolder viewHolder;

        @Override
        public View getView(LayoutInflater inflater, View convertView, int position) {
            // A fresh view gets a holder stored in its tag, and a recycled view reuses that tag
            // instead of calling findViewById again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_banner, null);
                viewHolder = new ViewHolder();

                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.banner_item_image);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            /** 获取数据 */
            final BannerEntity item = getItem(position);

            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // With no data only the placeholder image is shown and no click listener is set. A
            // real item gets a new listener each bind, capturing that item for imageClick.
            if (item == null) {
                Glide.with(SliderBannerController.this.context).load("").dontAnimate().placeholder(R.mipmap.icon_default_banner).into(viewHolder.imageView);
            } else {
                Glide.with(SliderBannerController.this.context).load(item.getImg()).dontAnimate().placeholder(R.mipmap.icon_default_banner).into(viewHolder.imageView);

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        imageClick(item);
                    }
                });
            }

            return convertView;
        }

        @Override
        public int getRealCount() {
            return entityList != null ? entityList.size() : 0;
        }

        @Override
        public int getCount() {
            // Reports Integer.MAX_VALUE for any non-null list, even an empty one, so the pager can
            // keep scrolling in one direction. getRealCount gives the true size.
            return entityList == null ? 0 : Integer.MAX_VALUE;
        }

    }

}
