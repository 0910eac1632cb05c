/*
 * Runs an auto-playing banner carousel on a SliderBannerLayout. The constructor attaches one inner
 * adapter, and play swaps its list, refreshes it, and starts autoplay only when there is more than
 * one banner. pause and resume follow the host's lifecycle, and resume restarts only a carousel
 * with more than one page. The adapter reports Integer.MAX_VALUE pages and maps each position back
 * with a modulo, so scrolling never runs out. A click on a page goes to imageClick, which routes
 * by the banner's type.
 */
package com.garvator.bluesharktv.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.a.a.h_2;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.controller.base.BaseController;
import com.garvator.bluesharktv.entity.BannerEntity;
import com.garvator.bluesharktv.util.ActionRouter;
import com.garvator.bluesharktv.util.AppInfo;
import com.garvator.bluesharktv.view.banner.CommonBannerAdapter;
import com.garvator.bluesharktv.view.banner.SliderBannerLayout;

import java.util.List;

public class SliderBannerController  extends BaseController {
    public static final int L_HEIGHT = 200;
    public static final int M_HEIGHT = 180;
    public static final int S_HEIGHT = 160;
    Context context;
    private SliderBannerLayout sliderBanner;

    /**
     * Created at field initialisation so it already exists when the constructor passes it to
     * setAdapter.
     */
    private InnerAdapter bannerAdapter = new InnerAdapter();


    public SliderBannerController(Context context, SliderBannerLayout sliderBanner) {
        super(context);
        this.context = context;
        this.sliderBanner = sliderBanner;
        sliderBanner.setAdapter(bannerAdapter);
    }

    /**
     * 进行播放广告栏
     * @param data
     */
    public void play(List<BannerEntity> data) {
        bannerAdapter.setEntityList(data);
        bannerAdapter.notifyDataSetChanged();
        // With zero or one banner the dots are left unchanged and autoplay is paused, because
        // there is nothing to slide to.
        if (data.size() > 1) {
            sliderBanner.setDotNum(data.size());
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
        // Checks the layout's own size so that resuming a single-banner carousel does not start it
        // sliding.
        if (sliderBanner != null && sliderBanner.getSize() > 1) {
            sliderBanner.resumePlay();
        }
    }

    class InnerAdapter extends CommonBannerAdapter {
        private List<BannerEntity> entityList;
        public void setEntityList(List<BannerEntity> entityList) {
            this.entityList = entityList;
        }


        public BannerEntity getItem(int position) {
            // Maps the virtual position to a real index, for example position 7 with three banners
            // gives 7 % 3 = 1.
            return entityList == null || entityList.size() == 0
                    ? null : entityList.get(getPositionForIndicator(position));
        }

        @Override
        public int getRealCount() {
            return entityList != null ? entityList.size() : 0;
        }

        @Override
        public int getCount() {
            // Only a null list gives zero pages. An empty list still reports Integer.MAX_VALUE,
            // and getItem then returns null, so every page shows the default image.
            return entityList == null ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public int getPositionForIndicator(int position) {
            return entityList == null || entityList.size() == 0
                    ? 0
                    : position % entityList.size();
        }

        @Override
        public View getView(LayoutInflater inflater, int position) {
            // Inflated without a parent, and a new view is made for each request.
            View view = inflater.inflate(R.layout.item_slider_banner, null);
            final BannerEntity item = getItem(position);
            ImageView imageView = ((ImageView) view.findViewById(R.id.iv_image));
            imageView.setAdjustViewBounds(false);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A page without an entity gets the default banner image but no tag and no click
            // listener.
            if(item == null) {
                h_2.b(context).a("").a(R.mipmap.icon_banner_default).a(imageView);
            }else {
                h_2.b(context).a(item.getImageUrl()).a(R.mipmap.icon_banner_default).a(imageView);
                view.setTag(item);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageClick(item);
                    }
                });
            }
            return view;
        }



    }

    /**
     * 封面点击
     * @param item
     */
    public void imageClick(BannerEntity item) {
        try {
            // The type string is parsed on every click. A null or non-numeric type throws, the
            // catch below prints the trace, and the click does nothing. Values other than 0 and 1
            // are ignored.
            switch (Integer.parseInt(item.getType())) {
                case 0:
                    //地址跳转：0
                    ActionRouter.openUrl(context, item.getUrl());
                    break;
                case 1:
                    //游戏跳转：1
                    String gameNo = item.getGameNo();
                    // The game number is converted through AppInfo.parseId, and anything that
                    // throws during the conversion or the open is caught below.
                    ActionRouter.openGame(context, AppInfo.parseId(gameNo));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
