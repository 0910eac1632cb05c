/*
 * Video list adapter whose single row layout serves several display styles. Every row loads the
 * cover, sets the title and shows the formatted duration. The adapter's type field, set through
 * the constructor or setType, picks which bind method fills the secondary line: uploader and
 * upload time, a play or flower count, or the last update time. All holders are inner classes, so
 * they read type at bind time.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.entity.VideoEntity;
import com.garvator.bluesharktv.navigation.AppUtils;

public class DefaultListAdapter extends BaseListAdapter<VideoEntity> {

    /**
     * Stays 0 with the one-argument constructor; 0 falls to the default branch, which renders like
     * type 3.
     */
    private int type;

    public DefaultListAdapter(Context context) {
        super(context);
    }

    public DefaultListAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * Does not refresh the list; the new style shows only as rows are next bound.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected ChildClickViewHolder<VideoEntity> getViewHolder(int type) {
        return new ItemViewHolder(context);
    }

    protected class ItemViewHolder extends ChildClickViewHolder {
        @Nullable
        @BindView(R.id.tv_video_lv_cover)
        protected ImageView ivCover;
        @Nullable
        @BindView(R.id.tv_video_lv_title)
        protected TextView tvTitle;
        @Nullable
        @BindView(R.id.tv_video_lv_username)
        protected TextView tvUsername;
        @BindView(R.id.tv_video_lv_day)
        protected TextView tvDay;
        @Nullable
        @BindView(R.id.tv_video_lv_length)
        protected TextView tvLength;
        @Nullable
        @BindView(R.id.ll_video_lv_playnum)
        LinearLayout llPlaynum1;
        @Nullable
        @BindView(R.id.tv_video_lv_playnum)
        TextView tvPlaynum;
        @Nullable
        @BindView(R.id.ll_video_lv_playnum2)
        LinearLayout llPlaynum2;
        @Nullable
        @BindView(R.id.iv_video_lv_playnum2)
        ImageView ivPlaynum2;
        @Nullable
        @BindView(R.id.tv_video_lv_playnum2)
        TextView tvPlaynum2;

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

        @Override
        protected void update(Object item) {
            bindVideo((VideoEntity) item);
        }

        protected void bindVideo(VideoEntity item) {
            Glide.with(DefaultListAdapter.this.context)
                    .load(item.getCoverAddress())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.icon_default_liveitem)
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(ivCover));
            tvTitle.setText(item.getVideoName());
            // Style by type: 1 click count, 2 flower count, 3 and unknown values uploader plus
            // upload time, 4 light colours with play count, 5 uploader plus upload time, 6 play
            // count with last update time, 7 play count with upload time.
            switch (type){
                case 3:
                    bindDefaultInfo(item);
                    break;
                case 1:
                    bindClickCount(item);
                    break;
                case 2:
                    bindFlowerCount(item);
                    break;
                case 5:
                    bindUserAndDate(item);
                    break;
                case 4:
                    bindLightPlayCount(item);
                    break;
                case 6:
                    bindLastUpdate(item);
                    break;
                case 7:
                    bindPlayCountAndDate(item);
                    break;
                default:
                    bindDefaultInfo(item);
            }
            // Duration is set after the switch, so every style shows it.
            tvLength.setText(AppUtils.formatDuration(item.getVideoTime()));

        }

        private void bindDefaultInfo(VideoEntity item){
            tvUsername.setText(item.getNickname());
            tvDay.setText(AppUtils.formatTimeAgo(item.getCreateDate()) + "上传");
        }

        private void bindClickCount(VideoEntity item){
            tvUsername.setText(item.getNickname());
            // The upload time is hidden and the second counter row is shown in its place.
            tvDay.setVisibility(View.GONE);
            llPlaynum2.setVisibility(View.VISIBLE);
            // The count text from AppUtils.formatCount is followed by a fixed unit suffix.
            tvPlaynum2.setText(AppUtils.formatCount(item.getClickNumber()) + "次");
        }

        private void bindFlowerCount(VideoEntity item){
            tvUsername.setText(item.getNickname());
            tvDay.setVisibility(View.GONE);
            llPlaynum2.setVisibility(View.VISIBLE);
            // The same second counter row is reused with a flower icon, and the count has no unit
            // suffix.
            ivPlaynum2.setImageResource(R.mipmap.icon_flower_small);
            tvPlaynum2.setText(AppUtils.formatCount(item.getFlowerNumber()));
        }

        private void bindLightPlayCount(VideoEntity item){
            // This style hides the uploader, shows the first counter row and recolours the title
            // and secondary text with lighter colours.
            tvTitle.setTextColor(DefaultListAdapter.this.context.getResources().getColor(R.color.white_light));
            tvUsername.setTextColor(DefaultListAdapter.this.context.getResources().getColor(R.color.fontDarkWhite));
            tvUsername.setVisibility(View.GONE);
            llPlaynum1.setVisibility(View.VISIBLE);
            tvPlaynum.setTextColor(DefaultListAdapter.this.context.getResources().getColor(R.color.fontDarkWhite));
            tvPlaynum.setText(AppUtils.formatCount(item.getClickNumber()) + "次");
            tvDay.setTextColor(DefaultListAdapter.this.context.getResources().getColor(R.color.fontDarkWhite));
            tvDay.setText(AppUtils.formatTimeAgo(item.getCreateDate()) + "上传");
        }

        private void bindUserAndDate(VideoEntity item){
            tvUsername.setText(item.getNickname());
            tvDay.setText(AppUtils.formatTimeAgo(item.getCreateDate()) + "上传");
        }

        private void bindPlayCountAndDate(VideoEntity item){
            tvUsername.setVisibility(View.GONE);
            llPlaynum1.setVisibility(View.VISIBLE);
            // Only the play count is recoloured here; the title and date keep their layout
            // colours.
            tvPlaynum.setTextColor(DefaultListAdapter.this.context.getResources().getColor(R.color.fontDarkWhite));
            tvPlaynum.setText(AppUtils.formatCount(item.getClickNumber()) + "次");
            tvDay.setText(AppUtils.formatTimeAgo(item.getCreateDate()) + "上传");
        }

        private void bindLastUpdate(VideoEntity item){
            llPlaynum1.setVisibility(View.VISIBLE);
            tvUsername.setVisibility(View.GONE);
            tvPlaynum.setText(AppUtils.formatCount(item.getClickNumber()) + "次");
            // Uses the last update date rather than the creation date that the other styles show.
            tvDay.setText(AppUtils.formatTimeAgo(item.getLastDate()) + "上传");
        }

    }
}
