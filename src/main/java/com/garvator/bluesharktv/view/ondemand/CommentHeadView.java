/*
 * Shows a video's uploader, counts, title, remark and collect state above the comments, and passes
 * taps on the collect icon up through the inherited onChildViewClick with code 36. The host first
 * calls updateHeadView, which stores the entity. setCommentNum and updateFlowerNum then change
 * that stored entity's counts and redraw the matching text, so the view and the entity stay in
 * step. updateCollection and setCollectClickable let the host change the collect icon and whether
 * it takes taps without passing a new entity.
 */
package com.garvator.bluesharktv.view.ondemand;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.VideoEntity;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

/**
 * 视频评论头布局
 */
public class CommentHeadView extends BaseFrameLayout {
    /**
     * All bindings here are optional, so the binding leaves a field null when the layout lacks its
     * id. The update methods use these fields without null checks, so the layout must contain
     * every one of them.
     */
    @Nullable @BindView(R.id.iv_anchor_head) ImageView ivHead;
    @Nullable @BindView(R.id.tv_anchor_name) TextView tvName;
    @Nullable @BindView(R.id.iv_anchor_sex) ImageView ivSex;
    @Nullable @BindView(R.id.tv_video_videonum) TextView tvVideonum;
    @Nullable @BindView(R.id.tv_video_clicknum) TextView tvClicknum;
    @Nullable @BindView(R.id.tv_video_commentnum) TextView tvCommentnum;
    @Nullable @BindView(R.id.tv_video_flowernum) TextView tvFlowernum;
    @Nullable @BindView(R.id.tv_video_title) TextView tvTitle;
    @Nullable @BindView(R.id.tv_video_remark) TextView tvRemark;
    @Nullable @BindView(R.id.iv_video_collect) ImageView ivCollect;
    @Nullable @BindView(R.id.tv_video_collect) TextView tvCollect;


    /**
     * Set by updateHeadView. setCommentNum needs it to be set first, while updateFlowerNum does
     * nothing when it is null.
     */
    private VideoEntity videoEntity;

    public CommentHeadView(Context context) {
        super(context);
    }

    public CommentHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_comment_headview;
    }

    /**
     * Bound only to the collect icon, yet the id is still checked, so ids added to the annotation
     * later would not all forward code 36.
     */
    @OnClick({R.id.iv_video_collect})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_video_collect) {
            super.onChildViewClick(view, 36, null);
        }
    }

    public void updateHeadView(VideoEntity videoEntity){
        this.videoEntity = videoEntity;
        // Loads the avatar through the application context, so the request is not tied to this
        // view's activity lifecycle. The placeholder shows until the bitmap arrives.
        Glide.with(getContext().getApplicationContext())
                .load(videoEntity.getHeadpic()).asBitmap()
                .placeholder(R.mipmap.icon_default_header)
                .into(ivHead);
        tvName.setText(videoEntity.getNickname());
        // A sex value of 1 picks the boy icon. Any other value, including 0, picks the girl icon.
        ivSex.setImageResource(videoEntity.getSex() == 1 ? R.mipmap.icon_sex_boy : R.mipmap.icon_sex_girl);
        // Counts pass through AppUtils.formatCount, the same formatting that updateFlowerNum
        // reuses when it redraws.
        tvVideonum.setText(AppUtils.formatCount(videoEntity.getVideoNumber()));
        tvClicknum.setText(AppUtils.formatCount(videoEntity.getClickNumber()));
        tvCommentnum.setText(AppUtils.formatCount(videoEntity.getCommentNumber()));
        tvFlowernum.setText(AppUtils.formatCount(videoEntity.getFlowerNumber()));
        tvTitle.setText(videoEntity.getVideoName());
        tvRemark.setText(videoEntity.getVideoRemark());

        // An isCollection value of 0 shows the unselected icon and 收藏. Any nonzero value shows the
        // collected icon and 已收藏.
        ivCollect.setImageResource(this.videoEntity.getIsCollection()
                == 0 ? R.mipmap.icon_collection_unselected : R.mipmap.icon_collection);
        tvCollect.setText(this.videoEntity.getIsCollection() == 0
                ? "收藏" : "已收藏");
    }

    public void updateCollection(boolean isCollect){
        ivCollect.setImageResource(isCollect
                ? R.mipmap.icon_collection_unselected : R.mipmap.icon_collection);
        tvCollect.setText(isCollect ? "收藏" : "已收藏");
    }

    public void setCommentNum(int count) {
        videoEntity.setCommentNumber(count);
        tvCommentnum.setText(String.valueOf(count));
    }

    /**
     * Increments the count locally instead of refetching it. With 9 flowers stored, the entity
     * becomes 10 and the text shows formatCount(10).
     */
    public void updateFlowerNum() {
        if (videoEntity != null) {
            videoEntity.setFlowerNumber(videoEntity.getFlowerNumber()+1);
            tvFlowernum.setText(AppUtils.formatCount(videoEntity.getFlowerNumber()));
        }
    }

    /**
     * Only the icon's clickable state changes; tvCollect is left untouched.
     */
    public void setCollectClickable(boolean isClickable) {
        ivCollect.setClickable(isClickable);
    }
}
