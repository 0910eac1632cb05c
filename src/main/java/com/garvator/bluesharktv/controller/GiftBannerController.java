/*
 * Drives a sliding banner of BannerEntity items. The constructor attaches an inner adapter, and
 * play() swaps in a list, starting auto-sliding only when there is more than one item. pause()
 * stops the sliding and resume() restarts it. The adapter reports a huge page count and maps each
 * page back onto the list by modulo, so the banner scrolls on without an end. A tap on a page is
 * routed through imageClick according to the item's type.
 */
package com.garvator.bluesharktv.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.controller.BaseController;
import com.garvator.bluesharktv.common.network.entity.BannerEntity;
import com.garvator.bluesharktv.common.widget.banner.CommonBannerAdapter;
import com.garvator.bluesharktv.common.widget.banner.SliderBannerLayout;
import com.garvator.bluesharktv.navigation.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftBannerController extends BaseController {

    public static final int S_HEIGHT = 160;
    public static final int M_HEIGHT = 180;
    public static final int L_HEIGHT = 200;

    private SliderBannerLayout sliderBanner;
    private InnerAdapter bannerAdapter = new InnerAdapter();
    private Context context;

    public GiftBannerController(Context context, SliderBannerLayout bannerLayout) {
        super(context);
        this.context = context;
        this.sliderBanner = bannerLayout;
        bannerLayout.setAdapter(bannerAdapter);
    }

    /**
     * entities must be non-null because its size is read. A single item is shown without auto-play
     * and without setting a dot count.
     */
    public void play(List<BannerEntity> entities) {
        bannerAdapter.setEntityList(entities);
        bannerAdapter.notifyDataSetChanged();
        if(entities.size() > 1) {
            sliderBanner.setDotNum(entities.size());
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
        // Resumes only when getSize() is above one, the same more-than-one rule that play() uses.
        if (sliderBanner != null && sliderBanner.getSize() > 1) {
            sliderBanner.resumePlay();
        }
    }

    class InnerAdapter extends CommonBannerAdapter {

        private List<BannerEntity> entityList;

        private InnerAdapter() {

        }

        public void setEntityList(List<BannerEntity> entityList) {
            this.entityList = entityList;
        }

        public BannerEntity getItem(int position) {
            if (entityList == null || entityList.size() == 0)
                return null;
            return entityList.get(getPositionForIndicator(position));
        }

        @Override
        public int getRealCount() {
            return entityList != null ? entityList.size() : 0;
        }

        @Override
        public int getCount() {
            // A non-null list reports Integer.MAX_VALUE pages, even when it is empty, so paging
            // never reaches an end. Real indexes come from getPositionForIndicator.
            return entityList == null ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public int getPositionForIndicator(int position) {
            // Maps a virtual page to a list index; for example, with 3 items page 7 maps to 1. A
            // null or empty list maps to 0.
            return (entityList == null || entityList.size() == 0) ? 0 : position % entityList.size();
        }

        @Override
        public View getView(LayoutInflater inflater, View convertView, int position) {
            List<Integer> list  = new ArrayList<>();
            list.add(R.mipmap.anchor_head_default);
            list.add(R.mipmap.anchor_head_default);
            list.add(R.mipmap.anchor_head_default);
            list.add(R.mipmap.anchor_head_default);
            list.add(R.mipmap.anchor_head_default);
            // A new view is inflated on every call, regardless of convertView.
            convertView = inflater.inflate(R.layout.item_gift_banner, null);
            final BannerEntity item = getItem(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.banner_item_image);
            image.setAdjustViewBounds(false);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // With no item, as with an empty list, only the default banner placeholder is shown
            // and no click handler is attached.
            if (item == null) {
                Glide.with(context).load("").placeholder(R.mipmap.icon_default_banner).into(image);
            } else {
                Glide.with(context).load(item.getImg()).placeholder(R.mipmap.icon_default_banner).into(image);
                convertView.setTag(item);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageClick(item);
                    }
                });
            }
            return convertView;
        }


    }

    public void imageClick(BannerEntity entity) {
        try {
            // The type string is parsed as an int. 0 opens the live room with its stream and image
            // data, 1 opens the link in a browser with the name as its flag, and any other value
            // does nothing. A null or non-numeric type throws, and the exception is caught and
            // printed.
            switch (Integer.parseInt(entity.getType())) {
                case 0:
                    //直播
                    ActivityNavigator.openLiveGame(context, entity.getRoomId(), entity.getRtmpHd(),entity.getImg(),entity.getOnP2p(),0);
                    break;
                case 1:
                    //跳转web
                    String url = entity.getLink();
                    String flag = entity.getName();
                    // Uses the navigation package's ActivityNavigator, not the one imported for
                    // case 0.
                    com.garvator.bluesharktv.navigation.ActivityNavigator.startBrowser(context, AppUtils.formatUrl(url),flag);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
