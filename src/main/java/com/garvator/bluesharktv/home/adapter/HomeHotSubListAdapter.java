/*
 * Feeds a sticky-header list with RoomInfoEntity rows: each row is drawn as a room card by
 * ContentViewHolder, and each group gets a header drawn by TitleViewHolder. The list groups rows
 * by the value from getHeaderId, so consecutive rows with the same nav-bar group id share one
 * header. That header's content is read from the row item at the position the list passes in, not
 * from a separate header list. Both holders are built against the parent view the list supplies.
 */
package com.garvator.bluesharktv.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class HomeHotSubListAdapter extends BaseListAdapter<RoomInfoEntity>
        implements StickyListHeadersAdapter {

    public HomeHotSubListAdapter(Context context) {
        super(context);
        // Set together with the getViewHolder override that takes a parent; SearchHistoryAdapter,
        // which leaves this flag unset, overrides the parent-less variant instead.
        isNeedViewGroup = true;
    }

    @Override
    protected ChildClickViewHolder<RoomInfoEntity> getViewHolder(int position, ViewGroup parent) {
        // Every row gets the same holder type whatever its position; the room type checked in
        // bindRoom decides how the card looks.
        return new ContentViewHolder(parent, context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TitleViewHolder holder;
        if (convertView == null) {
            // A new header holder is created only when there is no view to recycle; otherwise the
            // holder is read back from the recycled view's tag stored under the R.string.app_name
            // key.
            holder = new TitleViewHolder(parent,context);
        } else {
            holder = (TitleViewHolder) convertView.getTag(R.string.app_name);
        }
        // The header is redrawn from the row item at this position on every call, whether the
        // holder is new or reused.
        holder.update(position, getItem(position));
        return holder.getRootView();
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with equal ids fall under one header, e.g. ids 5, 5, 7 give two headers. The list
        // is indexed directly, so position must be within its bounds.
        return list.get(position).getNavBarGroupId();
    }

    protected class TitleViewHolder extends ChildClickViewHolder {

        @BindView(R.id.home_hot_nav_bar_rootView)
        ViewGroup rootView;
        @BindView(R.id.home_hot_nav_bar_hot_image)
        ImageView navBarHotImage;
        @BindView(R.id.home_hot_nav_bar_title)
        TextView navBarTitle;
        @BindView(R.id.home_hot_nav_bar_more)
        IconTextView navBarMore;

        @Override
        protected int layoutId() {
            return R.layout.home_item_room_nav_bar;
        }

        @Override
        protected void update(Object data) {
            bindNavBar((RoomInfoEntity) data);
        }

        /**
         * A row with no nav-bar title hides the whole header root; any other row makes it visible
         * again, so a recycled header hidden for one row does not stay hidden for the next. Only
         * the title text is set here.
         */
        protected void bindNavBar(RoomInfoEntity item) {
            if (item.getNavBarTitle() == null) {
                rootView.setVisibility(View.GONE);
            }
            else {
                rootView.setVisibility(View.VISIBLE);
                navBarTitle.setText(item.getNavBarTitle().getGameName());
            }
        }

        public  TitleViewHolder(ViewGroup root,Context context) {
            super(root, false, context);
        }
    }

    protected class ContentViewHolder extends ChildClickViewHolder{

        @BindView(R.id.home_item_rootView)
        ViewGroup rootView;
        @BindView(R.id.home_item_liveImg)
        SimpleDraweeView itemLiveImg;
        @BindView(R.id.home_item_Bottom_group)
        ViewGroup itemBottomGroup;
        @BindView(R.id.home_item_head_pic)
        SimpleDraweeView itemHeadPic;
        @BindView(R.id.home_item_roomName)
        TextView itemRoomName;
        @BindView(R.id.home_item_onlineNumber)
        TextView itemOnlineNumber;
        @BindView(R.id.home_item_userName)
        TextView itemUserName;

        @Override
        protected int layoutId() {
            return R.layout.home_item_room;
        }

        @Override
        protected void update(Object data) {
            bindRoom((RoomInfoEntity) data);
        }

        @Override
        protected void initListener() {
            super.initListener();

        }

        /**
         * The room type picks one of two card styles: "1" gives a 100dp cover, shows the anchor
         * head picture, a gray rounded bottom and an 8-em name limit; "2" gives a 140dp cover,
         * hides the head picture, a white rounded bottom and an 11-em limit. Any other value
         * changes none of these, so the card keeps the height, background and limit the recycled
         * view last had.
         */
        protected void bindRoom(RoomInfoEntity item) {
            ViewGroup.LayoutParams layoutParams = itemLiveImg.getLayoutParams();
            if ("1".equals(item.getRoomType())) {
                layoutParams.height = ScreenUtils.dipToPx(100);
                itemHeadPic.setImageURI(item.getAnchorHeadPic());
                itemHeadPic.setVisibility(View.VISIBLE);
                itemBottomGroup.setBackgroundResource(R.drawable.common_room_bg_rectangle_round_gray);
                itemRoomName.setMaxEms(8);
            }
            else if ("2".equals(item.getRoomType())) {
                layoutParams.height = ScreenUtils.dipToPx(140);
                itemHeadPic.setVisibility(View.GONE);
                itemBottomGroup.setBackgroundResource(R.drawable.common_room_bg_rectangle_round_99_white);
                itemRoomName.setMaxEms(11);
            }
            // The params are set back so a changed height takes effect; the cover, room name,
            // online count and anchor name below are set for every room type.
            itemLiveImg.setLayoutParams(layoutParams);
            itemLiveImg.setImageURI(item.getLiveImg());
            itemRoomName.setText(item.getRoomName());
            itemOnlineNumber.setText(item.getOnlineNumberFormat());
            itemUserName.setText(item.getAnchorName());
        }

        public  ContentViewHolder(ViewGroup root,Context context) {
            super(root, false, context);
        }
    }
}
