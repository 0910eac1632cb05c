/*
 * List adapter for room cells showing a cover image, room name, anchor name, an optional game-name
 * badge, and either a viewer count or a not-live label. Each ItemViewHolder inflates
 * home_item_room_new and wires a touch listener and a RoomItemClickListener on its root. On
 * update, bindEntity first picks the badge background from the room type and living flag, then
 * bindRoomInfo fills the texts and the cover. Live rooms load the cover URI directly. Other rooms
 * go through a resized Fresco request with a grey postprocessor, reusing the view's previous
 * controller.
 */
package com.garvator.bluesharktv.common.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.home.postprocess.GreyPostprocessor;
import com.garvator.bluesharktv.listener.TouchListeners;

/**
 * 房间条目的Adapter
 *
 */
public class RoomItemAdapter extends BaseListAdapter<RoomInfoEntity> {

    public RoomItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<RoomInfoEntity> getViewHolder(int viewType) {
        // viewType is ignored; every row gets the same holder.
        return new ItemViewHolder(context);
    }

    protected class ItemViewHolder extends ChildClickViewHolder<RoomInfoEntity> {

        @BindView(R.id.home_item_rootView)
        ViewGroup rootView;
        @BindView(R.id.home_item_liveImg)
        SimpleDraweeView itemLiveImg;
        @BindView(R.id.home_item_live_gameName)
        TextView itemLiveGameName;

        @BindView(R.id.home_item_info_group)
        ViewGroup itemInfoGroup;
        @BindView(R.id.home_item_roomName)
        TextView itemRoomName;
        @BindView(R.id.home_item_onlineNumber_image)
        ImageView itemOnlineNumberImage;
        @BindView(R.id.home_item_onlineNumber)
        TextView itemOnlineNumber;
        @BindView(R.id.home_item_userName)
        TextView itemUserName;

        /**
         * One postprocessor per holder, shared by every offline-cover request the holder builds.
         */
        GreyPostprocessor loadListener = new GreyPostprocessor();
        /**
         * This field and controller hold the latest offline-cover request and controller. They are
         * rebuilt on each offline bind and left alone for live rooms.
         */
        ImageRequest imageRequest;

        DraweeController controller;

        @Override
        protected void update(RoomInfoEntity item) {
            bindEntity(item);
        }

        public ItemViewHolder(Context context) {
            super(context);
        }

        @Override
        protected void initListener() {
            super.initListener();
            getRootView().setOnTouchListener(TouchListeners.getTouchListener());
            getRootView().setOnClickListener(new RoomItemClickListener(this));
        }

        @Override
        protected int layoutId() {
            return R.layout.home_item_room_new;
        }

        protected void bindEntity(RoomInfoEntity item) {
            // Room types "1" and "2" pick different badge colours when live. Any other type leaves
            // the badge background the cell already had.
            if ("1".equals(item.getRoomType())) {
                styleAsHistory(item);
            } else if ("2".equals(item.getRoomType())) {
                styleAsShow(item);
            }

            bindRoomInfo(item);
        }

        private void styleAsHistory(RoomInfoEntity item) {
            if ("1".equals(item.getIsLiving())) {
                itemLiveGameName.setBackgroundResource(R.drawable.bg_rectangle_round_history_live_game);
            } else {
                itemLiveGameName.setBackgroundResource(R.drawable.bg_rectangle_round_alpha_black);
            }
        }

        private void styleAsShow(RoomInfoEntity item) {
            if ("1".equals(item.getIsLiving())) {
                itemLiveGameName.setBackgroundResource(R.drawable.bg_rectangle_round_history_live_show);
            } else {
                itemLiveGameName.setBackgroundResource(R.drawable.bg_rectangle_round_alpha_black);
            }
        }

        private void bindRoomInfo(RoomInfoEntity item) {
            if ("1".equals(item.getIsLiving())) {
                // The live cover is set straight from the URI string, with no postprocessing.
                itemLiveImg.setImageURI(item.getLiveImg());
                itemOnlineNumber.setText(item.getOnlineNumber());
                itemOnlineNumberImage.setVisibility(View.VISIBLE);
            } else {
                // Offline covers are decoded at half the screen width by 120 dp, then passed
                // through GreyPostprocessor; e.g. a 1080 px wide screen gives a 540 px resize
                // width.
                imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(item.getLiveImg()))
                        .setPostprocessor(loadListener)
                        .setResizeOptions(new ResizeOptions(ScreenUtils.getScreenWidth() / 2, ScreenUtils.dipToPx(120.0F))).build();
                // setOldController lets Fresco reuse the controller already on the view when the
                // holder is recycled.
                controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                        .setOldController(itemLiveImg.getController()).build();
                itemLiveImg.setController(controller);
                itemOnlineNumber.setText(item.getOnlineNumber());
                itemOnlineNumber.setText("未开播");
                itemOnlineNumberImage.setVisibility(View.GONE);
            }
            // The cover is shown in both states.
            itemLiveImg.setVisibility(View.VISIBLE);
            itemRoomName.setText(item.getRoomName());
            itemUserName.setText(item.getAnchorName());
            // A null or empty game name hides the badge and clears its text, so a recycled cell
            // never shows the previous room's game.
            if (!TextUtils.isEmpty(item.getGameName())) {
                itemLiveGameName.setText(item.getGameName());
                itemLiveGameName.setVisibility(View.VISIBLE);
            } else {
                itemLiveGameName.setText("");
                itemLiveGameName.setVisibility(View.GONE);
            }
        }
    }
}
