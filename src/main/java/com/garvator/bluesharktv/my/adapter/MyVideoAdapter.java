/*
 * Lists MyVideoEntity items in common_item_video rows. getViewHolder supplies a new
 * ItemViewHolder, and its update casts each item and calls bindEntity. bindEntity loads the cover
 * and title, bindStats fills in the play count and upload age, and a tap on the row opens the
 * video. The tap handler casts the adapter's context to Activity, so the adapter must be created
 * with an Activity.
 */
package com.garvator.bluesharktv.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.my.network.entity.MyVideoEntity;
import com.garvator.bluesharktv.navigation.AppUtils;

public class MyVideoAdapter extends BaseListAdapter<MyVideoEntity>{

    public MyVideoAdapter(Context context){
        super(context);
    }

    @Override
    protected ChildClickViewHolder<MyVideoEntity> getViewHolder(int position) {
        return new ItemViewHolder(context);
    }

    protected class ItemViewHolder extends ChildClickViewHolder {

        @Nullable @BindView(R.id.main_layout)
        protected FrameLayout layout;
        @Nullable @BindView(R.id.tv_video_lv_cover)
        protected ImageView ivCover;
        @Nullable @BindView(R.id.tv_video_lv_title)
        protected TextView tvTitle;
        @Nullable @BindView(R.id.tv_video_lv_username)
        protected TextView tvUsername;
        @Nullable @BindView(R.id.ll_video_lv_playnum)
        LinearLayout llPlaynum1;
        @Nullable @BindView(R.id.tv_video_lv_playnum)
        TextView tvPlaynum;
        @BindView(R.id.tv_video_lv_day)
        protected TextView tvDay;
        @Nullable @BindView(R.id.ll_video_lv_playnum2)
        LinearLayout llPlaynum2;
        @Nullable @BindView(R.id.iv_video_lv_playnum2)
        ImageView ivPlaynum2;
        @Nullable @BindView(R.id.tv_video_lv_playnum2)
        TextView tvPlaynum2;
        @Nullable @BindView(R.id.tv_video_lv_length)
        protected TextView tvLength;

        public ItemViewHolder(Context context) {
            super(context);
        }

        @Override
        protected void initListener() {
            super.initListener();
        }

        @Override
        protected int layoutId() {
            return R.layout.common_item_video;
        }

        protected void bindEntity(final MyVideoEntity entity) {

            // Glide decodes the cover as a bitmap, center-crops it into ivCover, and shows
            // icon_default_liveitem until it loads. entity must be non-null, since nothing here
            // checks it.
            Glide.with(MyVideoAdapter.this.context).load(entity.getVideoPic()).asBitmap().centerCrop().placeholder(R.mipmap.icon_default_liveitem).into(new BitmapImageViewTarget(ivCover));
            tvTitle.setText(entity.getVideoName());
            bindStats(entity);

            // The listener is replaced on every bind, so a recycled row opens the video it
            // currently shows. entity is final so the anonymous class can capture it.
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // This cast throws ClassCastException if the adapter was built with any
                    // Context that is not an Activity.
                    ActivityNavigator.openVideo((Activity) MyVideoAdapter.this.context, entity.getVideoId(), entity.getVideoAddress());
                }
            });
        }

        private void bindStats(MyVideoEntity entity) {

            // On every bind the first play-count block is shown and the uploader name is hidden.
            llPlaynum1.setVisibility(View.VISIBLE);
            tvUsername.setVisibility(View.GONE);
            // Appends 次 (times) to the formatted watch count and 上传 (uploaded) to the relative
            // upload time. The formatting itself comes from AppUtils.
            tvPlaynum.setText(AppUtils.formatCount(entity.getWatchTimes()) + "次");
            tvDay.setText(AppUtils.formatTimeAgo(entity.getUploadTime()) + "上传");
        }

        @Override
        protected void update(Object o) {
            bindEntity((MyVideoEntity) o);
        }
    }

}
