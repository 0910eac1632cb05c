/*
 * Shows HomeShowRoomEntity rows as cards with a FollowHeadView header (avatar, nickname, location,
 * count text) over a cover image. The online value picks the card's mode: "1" makes a live card
 * whose image gets a click listener, "0" a playback card whose overlay gets one. New listener
 * objects are built on every bind, each holding the holder and the current item.
 */
package com.garvator.bluesharktv.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.common.widget.FollowHeadView;
import com.garvator.bluesharktv.home.network.entity.HomeShowRoomEntity;

public class HomeRecreationAdapter extends BaseListAdapter<HomeShowRoomEntity> {

    public HomeRecreationAdapter(Context context) {
        super(context);
        isNeedViewGroup = true;
    }

    @Override
    protected ChildClickViewHolder<HomeShowRoomEntity> getViewHolder(int position, ViewGroup parent) {
        return new ViewHolder(context, parent);
    }

    protected class ViewHolder extends ChildClickViewHolder{
        final HomeRecreationAdapter adapter = HomeRecreationAdapter.this;

        public ViewHolder(Context context,ViewGroup parent) {
            super(parent, false, context);

        }

        @Override
        protected int layoutId() {
            return R.layout.home_item_recreation;
        }

        @Override
        protected void update(Object data) {
            bindShowRoom((HomeShowRoomEntity) data);
        }

        @BindView(R.id.home_show_item_live_head)
        FollowHeadView itemLiveHead;
        @BindView(R.id.home_show_item_liveImg)
        SimpleDraweeView itemLiveImg;
        @BindView(R.id.home_show_item_playback)
        RelativeLayout itemPlayback;
        @BindView(R.id.home_show_item_tips_img)
        View itemTipsImg;
        @BindView(R.id.home_show_item_tips)
        TextView itemTips;

        protected void bindShowRoom(HomeShowRoomEntity item) {

            // A null item leaves every view as the recycled row had it.
            if (item != null) {
                //头像
                itemLiveHead.setHeadPic(item.getHeadImg());
                //昵称
                itemLiveHead.setUserNameText(item.getNickName());
                //地址
                if ((TextUtils.isEmpty(item.getProvince()) || "null".equals(item.getProvince().toLowerCase()))
                        && (TextUtils.isEmpty(item.getCity()) || "null".equals(item.getCity().toLowerCase()))) {
                    // Location is hidden only when both province and city are empty or equal to
                    // "null" ignoring case, e.g. province "NULL" with city "" gives no location
                    // line.
                    itemLiveHead.setRoomNameImgVisibility(View.GONE);
                    itemLiveHead.setRoomNameText("");
                }

                else {
                    itemLiveHead.setRoomNameImgVisibility(View.VISIBLE);
                    // Examples: province "A" with city "null" gives "A"; province "" with city "B"
                    // gives "B" with no leading space; both present give "A B".
                    StringBuilder builder = new StringBuilder();
                    // Otherwise the text is the valid parts of province and city, joined by a space.
                    String province = item.getProvince();
                    String city = item.getCity();
                    if (!TextUtils.isEmpty(province) && !"null".equals(province.toLowerCase())) {
                        builder.append(province);
                    }
                    if (!TextUtils.isEmpty(city) && !"null".equals(city.toLowerCase())) {
                        // The space is added only when a province was already appended.
                        if (builder.length() > 0) {
                            builder.append(" ");
                        }
                        builder.append(city);
                    }
                    itemLiveHead.setRoomNameText(builder.toString());
                }
                //图片
                itemLiveImg.setImageURI(item.getImg());
                //头像监听
                itemLiveHead.setHeadViewOnClick(new RecreationHeadClickListener(this,item));
                //在线状态
                if ("1".equals(item.getOnline())) {
                    // Live mode: the viewer count plus "人在看", the tip image shown with "直播", the
                    // playback overlay hidden, and a click listener set on the cover image.
                    itemLiveHead.setOnlineNumberText(item.getNumber() + "人在看");
                    itemTipsImg.setVisibility(View.VISIBLE);
                    itemTips.setText("直播");
                    itemPlayback.setVisibility(View.GONE);
                    itemLiveImg.setOnClickListener(new RecreationImgClickListener(this,item));
                }
                else if ("0".equals(item.getOnline())) {
                    // Playback mode: the watch count, the tip image hidden with "回放", and the
                    // overlay shown with its own listener; the image listener is cleared so a
                    // handler from a recycled live card does not remain. Any other online value
                    // changes none of these views.
                    itemLiveHead.setOnlineNumberText(item.getWatchCount() + "人播放");
                    itemTipsImg.setVisibility(View.GONE);
                    itemTips.setText("回放");
                    itemPlayback.setVisibility(View.VISIBLE);
                    itemPlayback.setOnClickListener(new RecreationVideoClickListener(this,item));
                    itemLiveImg.setOnClickListener(null);
                }
            }

        }
    }
}
