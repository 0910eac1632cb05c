/*
 * Lays out live rooms two to a row in a list. getCount turns the item count into a row count, and
 * each row holder maps its row position p to items 2p and 2p+1. The holder fills the two slot
 * views through bindItem and opens the live view for a tapped slot. Cover and head images load
 * through Glide into a target that picks the displayed bitmap from the room's online flag.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;
import com.garvator.bluesharktv.navigation.AppUtils;

public class GameRoomsAdapter extends BaseListAdapter<DefaultGridItemEntity> {

    protected GameRoomsAdapter() {
        super(null);
    }

    @Override
    protected ChildClickViewHolder<DefaultGridItemEntity> getViewHolder(int position) {
        return new GameRoomsViewHolder(context);
    }

    // Two rooms are shown per row.
    @Override
    public int getCount() {
        // The count rounds up: 5 rooms give 5/2 + 5%2 = 2 + 1 = 3 rows, and the last row holds one
        // room.
        return list != null ? list.size() / 2 + list.size() % 2 : 0;
    }

    class GameRoomsViewHolder extends ChildClickViewHolder {

        @Nullable
        @BindView(R.id.layout_item1)
        protected View layout_item1;

        @Nullable
        @BindView(R.id.layout_item2)
        protected View layout_item2;

        @Override
        protected void update(Object o) {
            bindEntity((DefaultGridItemEntity) o);
        }

        public GameRoomsViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_game_room;
        }

        @OnClick({R.id.layout_item1, R.id.layout_item2})
        protected void onClick(View view) {
            // These start empty, so a tap on a slot with no item leaves id empty and opens
            // nothing.
            String id = "";
            String rtmpHd = "";
            String onP2p = null;
            String img = "";
            // position is a row index, so the left item of row 2 is item 4.
            int index = position * 2;
            switch (view.getId()) {
                case R.id.layout_item1:
                    id = list.get(index).getId();
                    rtmpHd = list.get(index).getRtmpHd();
                    img = list.get(index).getImg();
                    onP2p = list.get(index).getOnP2p();
                    break;
                case R.id.layout_item2:
                    // On the last row of an odd count the right slot has no item. For example,
                    // with 5 rooms on row 2, index + 1 = 5, which is not below 5.
                    if (index + 1 < list.size()) {
                        id = list.get(index + 1).getId();
                        rtmpHd = list.get(index + 1).getRtmpHd();
                        img = list.get(index + 1).getImg();
                        onP2p = list.get(index + 1).getOnP2p();
                    }
                    break;
            }
            if (!TextUtils.isEmpty(id)) {
                ActivityNavigator.openLiveGame(GameRoomsAdapter.this.context, id, rtmpHd, img, onP2p, 0);
            }
        }


        protected void bindEntity(DefaultGridItemEntity entity) {
            // Reads both items from the list by row. The left slot always has an item because the
            // row count rounds up, which keeps index below the list size.
            int index = position * 2;
            bindItem(layout_item1, list.get(index));
            if (index + 1 < list.size()) {
                bindItem(layout_item2, list.get(index + 1));
                layout_item2.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, keeps the empty slot's space in the row. The slot is
                // made visible again above when a reused holder later gets a full row.
                layout_item2.setVisibility(View.INVISIBLE);
            }
        }

        private void bindItem(View view, DefaultGridItemEntity entity) {
            ImageView icon = (ImageView) view.findViewById(R.id.tv_def_gridview_icon);
            ImageView head = (ImageView) view.findViewById(R.id.ivHead);
            TextView name = (TextView) view.findViewById(R.id.tv_def_gridview_name);
            TextView people = (TextView) view.findViewById(R.id.tv_def_gridview_people);
            ImageView people_img = (ImageView) view.findViewById(R.id.iv_def_gridview_people);
            TextView content = (TextView) view.findViewById(R.id.tv_def_gridview_content);
            // getOnline must parse as an integer, or Integer.valueOf throws NumberFormatException
            // before any image loads. The parsed value tells the target how to show the bitmap.
            Glide.with(GameRoomsAdapter.this.context).load(entity.getImg()).asBitmap().centerCrop().placeholder(R.mipmap.icon_default_liveitem).into(new GlideImageTarget(icon, Integer.valueOf(entity.getOnline())));
            Glide.with(GameRoomsAdapter.this.context).load(entity.getHeadImg()).asBitmap().centerCrop().placeholder(R.mipmap.icon_default_header).into(new GlideImageTarget(head, Integer.valueOf(entity.getOnline())));
            // Only "0" and "1" set the texts. With any other value the views keep whatever a
            // reused holder showed before.
            if (entity.getOnline().equals("0")) {
                people_img.setVisibility(View.GONE);
                name.setText(entity.getNickName());
                people.setText("未开播");
                content.setText(entity.getName());
            } else if (entity.getOnline().equals("1")) {
                people_img.setVisibility(View.VISIBLE);
                name.setText(entity.getNickName());
                people.setText(entity.getNumber());
                content.setText(entity.getName());
            }

        }

        // Shows the image converted by AppUtils when the room is offline, as is when online.
        private class GlideImageTarget extends BitmapImageViewTarget {
            private Integer online = 0;

            public GlideImageTarget(ImageView view, Integer online) {
                super(view);
                this.online = online;
            }

            @Override
            protected void setResource(Bitmap resource) {
                // Values other than 0 and 1 set no bitmap, so the Glide placeholder stays in the
                // view.
                if (this.online == 0) {
                    view.setImageBitmap(AppUtils.toGrayscale(resource));
                } else if (this.online == 1) {
                    view.setImageBitmap(resource);
                }
            }


        }

    }
}
