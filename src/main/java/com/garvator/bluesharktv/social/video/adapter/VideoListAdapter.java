/*
 * Shows video posts as rows built from ly_video_view. For each row, BaseListAdapter gets a
 * VideoViewHolder from getViewHolder. In initListener the holder attaches one listener object per
 * clickable view, and each listener forwards to onItemChildViewClick with a fixed action code; the
 * comment view passes its own code through. update hands the entity to bindData, which fills every
 * view inside a try block. If a step throws, the exception is logged and the views after that step
 * are not updated.
 */
package com.garvator.bluesharktv.social.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;
import com.garvator.bluesharktv.social.util.DynamicLevelIcons;
import com.garvator.bluesharktv.social.video.VideoDynamicEntity;
import com.garvator.bluesharktv.social.view.DynamicCommentView;

/**
 * List adapter for VideoDynamicEntity rows. Each clickable view in a row reports an action code
 * through its holder.
 */
public class VideoListAdapter extends BaseListAdapter<VideoDynamicEntity>{

    /**
     * BaseListAdapter stores the context, and bindData reads it as VideoListAdapter.this.context.
     */
    public VideoListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<VideoDynamicEntity> getViewHolder(int viewType) {
        // viewType is ignored, so every row uses the same holder type.
        return new VideoViewHolder(context);
    }

    /**
     * Inner rather than static, so bindData can reach the adapter's context.
     */
    protected class VideoViewHolder extends ChildClickViewHolder<VideoDynamicEntity>{

        @BindView(R.id.headerIcon)
        protected ImageView headerIcon;
        @BindView(R.id.vipView)
        protected View vipView;
        @BindView(R.id.userName)
        protected TextView userName;
        @BindView(R.id.userLevel)
        protected ImageView userLevel;
        @BindView(R.id.levelText)
        protected TextView levelText;
        @BindView(R.id.playingText)
        protected TextView playingText;
        @BindView(R.id.videoContent)
        protected TextView videoContent;
        @BindView(R.id.videoImage)
        protected ImageView videoImage;
        @BindView(R.id.videoTimeText)
        protected TextView videoTimeText;
        @BindView(R.id.videoLookText)
        protected TextView videoLookText;
        @BindView(R.id.videoCommentView)
        protected DynamicCommentView videoCommentView;
        @BindView(R.id.pointerView)
        protected View pointerView;
        @BindView(R.id.videoComment)
        protected View videoComment;
        @BindView(R.id.videoLayout)
        protected View videoLayout;
        @BindView(R.id.imageLayout)
        protected View imageLayout;

        public VideoViewHolder(Context context) {
            super(context);
        }

        // Redeclared here so the click listeners of this package may call it.
        @Override
        protected void onItemChildViewClick(View view, int viewId, Object tag) {
            super.onItemChildViewClick(view, viewId, tag);
        }

        @Override
        protected int layoutId() {
            // The layout must contain every id bound above, or binding throws.
            return R.layout.ly_video_view;
        }

        @Override
        protected void initListener() {
            // The base listeners are set up first, and then this row's click listeners are added.
            super.initListener();
            headerIcon.setOnClickListener(new HeaderClickListener(this));
            playingText.setOnClickListener(new PlayingClickListener(this));
            userName.setOnClickListener(new UserNameClickListener(this));
            videoLayout.setOnClickListener(new VideoLayoutClickListener(this));
            imageLayout.setOnClickListener(new ImageLayoutClickListener(this));
            videoComment.setOnClickListener(new VideoCommentClickListener(this));
            // Takes action codes from the comment view itself, not fixed ones.
            videoCommentView.setOnChildViewClickListener(new VideoChildClickListener(this));
        }

        /**
         * Fills the row's views from the entity in order: images, name, VIP badge, level icon and
         * margin, remark, upload time, view count, comments and playing label.
         */
        protected void bindData(VideoDynamicEntity entity){
            try{
                ImageLoader.getInstance().displayImage(entity.getHeadpic(), headerIcon, DisplayOptionsCache.getInstance().getHeaderOptions());
                ImageLoader.getInstance().displayImage(entity.getCoverAddress(), videoImage, DisplayOptionsCache.getInstance().getDynamicThumbOptions());
                userName.setText(entity.getNickname());
                // Compares the string "1", so the default "0" hides the badge.
                vipView.setVisibility(entity.getVip().equals("1") ? View.VISIBLE : View.GONE);
                userLevel.setImageResource(DynamicLevelIcons.getLevelIcon(VideoListAdapter.this.context, entity.getLevel()));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) levelText.getLayoutParams();
                // For example, level 9 gets a 20dp right margin and level 10 gets 16dp, so
                // two-digit levels get the smaller margin.
                if(entity.getLevel() < 10){
                    params.setMargins(0, 0, ScreenUtils.dipToPx(20.0F), 0);
                }else {
                    params.setMargins(0, 0, ScreenUtils.dipToPx(16.0F), 0);
                }
                levelText.setLayoutParams(params);
                levelText.setText(entity.getLevel()+"");
                videoContent.setText(entity.getVideoRemark());
                // INVISIBLE keeps the view's space in the layout when there is no date, unlike the
                // GONE used for the other views.
                if(!TextUtils.isEmpty(entity.getCreateDateStr())){
                    videoTimeText.setText("上传时间: "+entity.getCreateDateStr());
                    videoTimeText.setVisibility(View.VISIBLE);
                }else{
                    videoTimeText.setVisibility(View.INVISIBLE);
                }

                // The long count fills %s; for example, 1500 puts "1500" into the text.
                videoLookText.setText(String.format("浏览 %s次",entity.getClickNumber()));
                // The pointer is hidden when there are no comments.
                pointerView.setVisibility(entity.getComments().size() > 0 ? View.VISIBLE : View.GONE);
                videoCommentView.update(entity.getComments().size(), entity.getComments());
                // Only online == 1 shows the playing label.
                playingText.setVisibility(entity.getOnline() == 1 ?View.VISIBLE : View.GONE);
            }catch (Exception e){
                // The exception is logged and not rethrown, so one bad entity does not stop the
                // list.
                Logger.logException(e);
            }
        }

        @Override
        protected void update(VideoDynamicEntity data) {
            // Every data update goes through bindData.
            bindData(data);
        }
    }
}
