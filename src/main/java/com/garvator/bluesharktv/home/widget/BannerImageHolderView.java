/*
 * Draws one banner slide for the ConvenientBanner carousel and routes a tap on it to a live room
 * or a web page. createView builds a single stretched ImageView and keeps it in a field. UpdateUI
 * loads the entry's image into that view with Glide and attaches a click listener, so createView
 * must run first. On a click, imageClick switches on the entry's numeric type: 0 opens a room
 * built from the banner's room fields, 1 opens its link in a browser with a token, and any other
 * value does nothing.
 */
package com.garvator.bluesharktv.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.network.entity.BannerEntity;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.player.Analytics;
import com.garvator.bluesharktv.web.WebNavigator;

public class BannerImageHolderView implements Holder<BannerEntity> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the image to the view bounds in both directions, so the aspect ratio is
        // not kept.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, int position, final BannerEntity entity) {
        // A null entry still shows the placeholder; if it is clicked, imageClick throws on
        // entity.getType(), the catch below absorbs it, and only the analytics event fires.
        if (entity == null){
            Glide.with(context).load("").dontAnimate().placeholder(R.mipmap.icon_default_banner).into(imageView);
        } else {
            Glide.with(context)
                    .load(entity.getImg())
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_default_banner)
                    .into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageClick(context, entity);
            }
        });
    }

    public void imageClick(Context context, BannerEntity entity) {
        try {
            // parseInt throws NumberFormatException for a null or non-numeric type; the catch
            // swallows it, so no navigation happens.
            switch (Integer.parseInt(entity.getType())) {
                case 0: {
                    RoomInfoEntity roomInfoEntity = new RoomInfoEntity();
                    roomInfoEntity.setRoomType(entity.getRoomType());
                    roomInfoEntity.setRoomId(entity.getRoomId());
                    roomInfoEntity.setRtmpHd(entity.getRtmpHd());
                    roomInfoEntity.setLiveImg(entity.getImg());
                    roomInfoEntity.setOnP2p(entity.getOnP2p());
                    ActivityNavigator.openRoom(context, roomInfoEntity);
                    break;
                }
                case 1:
                    WebNavigator.startBrowserWithToken(context, entity.getLink(), entity.getName(), false, true);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits after the try/catch, so the banner click is tracked even when parsing or
        // navigation fails.
        Analytics.getInstance().trackHomeBanner();
    }
}
