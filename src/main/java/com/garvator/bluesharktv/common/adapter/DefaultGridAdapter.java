/*
 * Grid adapter for cells that show a cover image, a head image, a nickname, a name, and either a
 * viewer count or a not-live label. Each row is an ItemViewHolder that inflates item_live and
 * attaches a shared touch listener and a GridItemClickListener. On update it loads both images
 * through Glide into ModeImageTarget, which greys the bitmap when the item is offline. The online
 * flag, the string "0" or "1", drives both the image mode and which texts appear.
 */
package com.garvator.bluesharktv.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;
import com.garvator.bluesharktv.listener.TouchListeners;
import com.garvator.bluesharktv.navigation.AppUtils;

/**
 * 默认栅格样式公用的Adapter
 *
 */
public class DefaultGridAdapter extends BaseListAdapter<DefaultGridItemEntity> {

    public DefaultGridAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<DefaultGridItemEntity> getViewHolder(int viewType) {
        // viewType is ignored; every row uses the same holder and layout.
        return new ItemViewHolder(context);
    }

    protected class ItemViewHolder extends ChildClickViewHolder<DefaultGridItemEntity> {

        /**
         * These are nullable because the binding looks them up optionally. bindEntity dereferences
         * each one, so the layout must supply all of them.
         */
        @Nullable @BindView(R.id.tv_def_gridview_icon) protected ImageView imageView;

        @Nullable @BindView(R.id.ivHead) protected ImageView ivHead;
        @Nullable @BindView(R.id.tv_def_gridview_name) protected TextView name;
        @Nullable @BindView(R.id.tv_def_gridview_people) protected TextView count;
        @Nullable @BindView(R.id.iv_def_gridview_people) protected ImageView iv_count;
        @Nullable @BindView(R.id.tv_def_gridview_content) protected TextView content;


        @Override
        protected void update(DefaultGridItemEntity item) {
            bindEntity(item);
        }

        public ItemViewHolder(Context context) {
            super(context);
        }

        @Override
        protected void initListener() {
            super.initListener();
            // Touch and click are set on the holder's root view, so a tap anywhere on the cell
            // reaches GridItemClickListener.
            getRootView().setOnTouchListener(TouchListeners.getTouchListener());
            getRootView().setOnClickListener(new GridItemClickListener(this));
        }

        @Override
        protected int layoutId() {
            return R.layout.item_live;
        }

        protected void bindEntity(DefaultGridItemEntity item) {
            // The online flag is parsed to pick the mode. A value that is not an integer makes
            // Integer.valueOf throw NumberFormatException before any view is set.
            Glide.with(DefaultGridAdapter.this.context).load( item.getImg())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.icon_default_liveitem)
                    .into(new ModeImageTarget(imageView, Integer.valueOf(item.getOnline())));

            // The head image uses the same mode, so an offline item shows both images in grey.
            Glide.with(DefaultGridAdapter.this.context).load( item.getHeadImg())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.anchor_head_default_small)
                    .into(new ModeImageTarget(ivHead, Integer.valueOf(item.getOnline())));


            // With online "0" the count icon is hidden and the count reads not live; with "1" the
            // icon shows beside the viewer number. Any other value leaves the texts and icon as
            // the holder last set them.
            if (item.getOnline().equals("0")) {
                iv_count.setVisibility(View.GONE);
                name.setText(item.getNickName());//昵称
                count.setText("未开播");
                content.setText(item.getName());

            } else if (item.getOnline().equals("1")) {
                iv_count.setVisibility(View.VISIBLE);
                name.setText(item.getNickName());//昵称
                count.setText( item.getNumber());//在线人数
                content.setText(item.getName());
            }
        }
    }

    /**
     * Glide target that chooses between the bitmap as loaded and a grey copy at the moment the
     * image arrives.
     */
    private class ModeImageTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
        /**
         * 0 for offline and 1 for online, set from the parsed online flag.
         */
        private Integer mode = 0;

        public ModeImageTarget(ImageView imageView, Integer mode) {
            super(imageView);
            this.mode = mode;
        }

        @Override
        protected void setResource(Bitmap resource) {
            // Mode 0 shows AppUtils.toGrayscale of the bitmap and mode 1 shows the bitmap itself.
            // Any other mode sets no bitmap, so the placeholder stays.
            if (mode == 0) {
                view.setImageBitmap(AppUtils.toGrayscale(resource));
            } else if (mode == 1) {
                view.setImageBitmap(resource);
            }
        }
    }
}
