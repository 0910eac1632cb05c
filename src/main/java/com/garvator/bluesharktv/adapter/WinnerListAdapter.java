/*
 * List adapter for winners that renders each WinnerEntity in a holder row showing a head picture,
 * the nickname and an amount line. BaseListAdapter supplies the data and getView; this class only
 * creates an ItemViewHolder for each new row. The holder's fields are bound through ButterKnife
 * annotations carrying the row layout's ids.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.entity.WinnerEntity;

public class WinnerListAdapter extends BaseListAdapter<WinnerEntity> {
    public WinnerListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<WinnerEntity> getViewHolder(int position) {
        // Overrides the single-argument overload, which BaseHolderAdapter uses while
        // isNeedViewGroup stays false.
        return new ItemViewHolder(context);
    }

    protected class ItemViewHolder extends ChildClickViewHolder<WinnerEntity> {
        @BindView(R.id.tv_video_lv_cover)
        @Nullable
        protected ImageView ivCover;
        @BindView(R.id.tv_video_lv_title)
        @Nullable
        protected TextView tvTitle;
        @BindView(R.id.tv_video_lv_username)
        @Nullable
        protected TextView tvUsername;

        public ItemViewHolder(Context context) {
            super(context);
        }

        @Override
        protected void initListener() {
            super.initListener();
        }

        @Override
        protected int layoutId() {
            // Row layout whose ids match the BindView annotations above.
            return R.layout.item_light_winner;
        }

        @Override
        protected void update(WinnerEntity data) {
            bindEntity(data);
        }

        protected void bindEntity(WinnerEntity data) {

            // Loads the head picture as a center-cropped bitmap into ivCover through a
            // BitmapImageViewTarget, showing a placeholder while it loads, with the adapter's
            // context.
            Glide.with(WinnerListAdapter.this.context).load(data.getHeadpic()).asBitmap().centerCrop().placeholder(R.mipmap.icon_default_liveitem).into
                    (new com.bumptech.glide.request.target.BitmapImageViewTarget(ivCover));

            tvTitle.setText(data.getNickname());
            // Wraps the money value in fixed prefix and suffix text.
            tvUsername.setText("获得："+data.getMoney()+"蓝鲨币");
        }
    }
}
