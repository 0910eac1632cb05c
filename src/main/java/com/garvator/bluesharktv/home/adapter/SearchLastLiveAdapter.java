/*
 * Lists rooms from a last-live search, one row per RoomInfoEntity. Each row shows the anchor's
 * head picture, the room name and the anchor name, plus a section title on the first row only. Its
 * follow button takes its state from the entity's relation flag. A tap on the head opens the
 * anchor's space. A tap on the follow button goes through AddFollowClickListener and
 * AddFollowCallback, and on success the callback calls back into showFollowed.
 */
package com.garvator.bluesharktv.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.util.ResourceUtils;

public class SearchLastLiveAdapter extends BaseListAdapter<RoomInfoEntity> {

    public SearchLastLiveAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder getViewHolder(int viewType) {
        return new SearchLastLiveAdapter.SearchListViewHolder(context);
    }

    class SearchListViewHolder extends ChildClickViewHolder {
        @BindView(R.id.home_search_live_title)
        TextView liveTitle;
        @BindView(R.id.home_item_head_pic)
        SimpleDraweeView homeItemHeadPic;
        @BindView(R.id.home_item_roomName)
        TextView homeItemRoomName;
        @BindView(R.id.home_item_userName)
        TextView homeItemUserName;
        @BindView(R.id.home_item_follow)
        TextView homeItemFollow;

        @Override
        protected void update(Object data) {
            // The base adapter passes the data untyped; anything other than a RoomInfoEntity
            // throws ClassCastException here.
            RoomInfoEntity entity = (RoomInfoEntity) data;
            bindEntity(entity);
        }

        public SearchListViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.home_item_search_last_live;
        }

        @Override
        protected void initView() {
            super.initView();
        }

        @Override
        protected void initListener() {
            super.initListener();
        }

        protected void bindEntity(RoomInfoEntity bean) {
            // Only the first row shows the title. The else branch is needed because holders are
            // reused, and a holder that once showed position 0 would otherwise keep the title
            // visible.
            if (position == 0) {
                liveTitle.setVisibility(View.VISIBLE);
            } else {
                liveTitle.setVisibility(View.GONE);
            }

            //设置头像
            homeItemHeadPic.setImageURI(bean.getAnchorHeadPic());
            homeItemHeadPic.setVisibility(View.VISIBLE);
            homeItemHeadPic.setOnClickListener(new SearchLastLiveHeadClickListener(this, bean));
            //设置直播间标题
            homeItemRoomName.setText(bean.getRoomName());
            //设置主播名
            homeItemUserName.setText(bean.getAnchorName());

            //是否已经关注
            if ("1".equals(bean.getIsRelation())) {
                // Only the exact string "1" shows the followed state; null or any other value
                // shows the follow button.
                showFollowed();
            } else {
                // getAnchorIdInt must return numeric text or parseInt throws
                // NumberFormatException; for example "1024" gives 1024, which is passed on to the
                // follow request.
                showFollowButton(Integer.parseInt(bean.getAnchorIdInt()));
            }
        }

        /**
         * Also called by AddFollowCallback after a successful follow. setClickable(false) stops
         * any listener left over from an earlier bind from firing on this row.
         */
        final void showFollowed() {
            homeItemFollow.setBackgroundResource(R.drawable.common_btn_black_normal);
            homeItemFollow.setTextColor(ResourceUtils.getColor(R.color.common_default_content));
            homeItemFollow.setText("\u5df2\u5173\u6ce8");
            homeItemFollow.setClickable(false);
        }

        private void showFollowButton(int id) {
            homeItemFollow.setBackgroundResource(R.drawable.common_btn_blue_normal);
            homeItemFollow.setTextColor(ResourceUtils.getColor(R.color.common_default_blue));
            homeItemFollow.setText("\u5173\u6ce8");
            // A new listener is set on every bind so that the id matches the row currently shown.
            homeItemFollow.setClickable(true);
            homeItemFollow.setOnClickListener(new AddFollowClickListener(this, id));
        }
    }
}
