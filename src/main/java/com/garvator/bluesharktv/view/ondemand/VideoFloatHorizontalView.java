/*
 * A landscape overlay on the video that shows the title, play count and collect state. Taps on
 * collect, share and close go up through the inherited onChildViewClick as codes 36, 35 and 34.
 * The host fills the overlay with updateView and later changes only the icon with
 * updateCollection.
 */
package com.garvator.bluesharktv.view.ondemand;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.VideoEntity;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

/**
 * 横屏下视频上层悬浮视图
 */
public class VideoFloatHorizontalView extends BaseFrameLayout {
    /**
     * These are optional bindings, but updateView uses tvTitle, tvNum and ivCollection without
     * null checks.
     */
    @Nullable @BindView(R.id.iv_video_horizontal_collection) ImageView ivCollection;
    @Nullable @BindView(R.id.rl_video_float_hor_share) RelativeLayout rlShare;
    @Nullable @BindView(R.id.tv_video_play_num) TextView tvNum;
    @Nullable @BindView(R.id.tv_video_horizontal_title) TextView tvTitle;

    private VideoEntity entity;

    public VideoFloatHorizontalView(Context context) {
        super(context);
    }

    public VideoFloatHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_video_float_horizontal;
    }

    /**
     * Collect and close have click handlers but no fields, while share has both. Close sends the
     * same code as the portrait overlay's back area.
     */
    @OnClick({R.id.rl_video_horizontal_collection, R.id.rl_video_float_hor_share,
            R.id.rl_video_float_hor_close})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_video_horizontal_collection) {
            super.onChildViewClick(view, 36, null);
        } else if (id == R.id.rl_video_float_hor_share) {
            super.onChildViewClick(view, 35, null);
        } else if (id == R.id.rl_video_float_hor_close) {
            super.onChildViewClick(view, 34, null);
        }
    }

    public void updateView(VideoEntity videoEntity){
        this.entity = videoEntity;
        tvTitle.setText(videoEntity.getVideoName());
        // Shows the raw click number, so 1234 becomes 播放 1234, without the formatCount used by the
        // comment header.
        tvNum.setText("播放 " + videoEntity.getClickNumber());
        // Only an isCollection value of 1 shows the collected icon; 0 or any other value shows the
        // unselected one. In CommentHeadView, by contrast, any nonzero value counts as collected.
        ivCollection.setImageResource(videoEntity.getIsCollection() == 1
                ? R.mipmap.icon_collection : R.mipmap.icon_collection_unselected);
    }

    public void updateCollection(boolean isCollection){
        ivCollection.setImageResource(isCollection
                ? R.mipmap.icon_collection_unselected :R.mipmap.icon_collection);
    }
}
