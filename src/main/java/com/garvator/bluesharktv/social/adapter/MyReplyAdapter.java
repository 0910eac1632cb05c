/*
 * Lists DynamicReplyEntity items, each a praise or a comment, with the replier's avatar and name,
 * the post image and a time. A praise row shows only the praise icon, while a comment row shows
 * the content text with emoji spans. The span text is built once per entity and cached on it, so
 * rebinding the same entity reuses it. Taps on the row and on the avatar go to separate listener
 * objects built around the holder.
 */
package com.garvator.bluesharktv.social.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.listener.TouchListeners;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.social.entity.DynamicReplyEntity;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;

/**
 * 我的动态-评论或点赞列表Adapter
 */

public class MyReplyAdapter extends BaseListAdapter<DynamicReplyEntity> {
    public MyReplyAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<DynamicReplyEntity> getViewHolder(int type) {
        return new MyReplyViewHolder(context);
    }

    protected class MyReplyViewHolder extends ChildClickViewHolder<DynamicReplyEntity> {

        @BindView(R.id.userIcon)
        protected ImageView userIcon;

        @BindView(R.id.dynamicIcon)
        protected ImageView dynamicIcon;

        @BindView(R.id.userName)
        protected TextView userName;

        @BindView(R.id.contentText)
        protected TextView contentText;

        @BindView(R.id.praiseView)
        protected ImageView praiseView;

        @BindView(R.id.timeText)
        protected TextView timeText;

        @BindView(R.id.rootView)
        protected View rootView;
        /**
         * Square bounds for emoji images, created on the first comment this holder binds and
         * reused for all later ones.
         */
        private Rect faceBounds = null;

        public MyReplyViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_dynamic_reply;

        }

        @Override
        protected void update(DynamicReplyEntity item) {
            bindEntity(item);
        }

        @Override
        protected void initListener() {
            super.initListener();
            userIcon.setOnTouchListener(TouchListeners.createTouchListener());
            rootView.setOnClickListener(new MyReplyClickListener(this));
            userIcon.setOnClickListener(new MyReplyItemClickListener(this));
        }

        protected void bindEntity(DynamicReplyEntity item) {
            if(item != null) {
                ImageLoader.getInstance().displayImage(item.getHeadpic(), userIcon, DisplayOptionsCache.getInstance().getHeaderOptions());
                ImageLoader.getInstance().displayImage(item.getImage(), dynamicIcon, DisplayOptionsCache.getInstance().getDynamicOptions());
                userName.setText(item.getNickname());
                // getIspraise must be non-null, since equals is called on it. Only "1" marks a
                // praise; any other value is shown as a comment.
                if(item.getIspraise().equals("1")) {
                    praiseView.setVisibility(View.VISIBLE);
                    // Content is hidden here and made visible again in the else branch, so a
                    // recycled row switches correctly either way.
                    contentText.setVisibility(View.GONE);
                } else {
                    praiseView.setVisibility(View.GONE);
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    SpannableStringBuilder contentBuilder = item.getNoteBuidler();
                    // A null cached builder means this entity has not been rendered yet, and the
                    // built text is stored back on the entity.
                    if(contentBuilder == null) {
                        if (faceBounds == null) {
                            // getDimension returns pixels as a float, which is truncated here; for
                            // example 20.6 gives a 20-by-20 rectangle.
                            int faceSize = (int) MyReplyAdapter.this.context.getResources().getDimension(R.dimen.comments_face_size);
                            faceBounds = new Rect(0, 0, faceSize, faceSize);
                        }
                        int shiftStepping = 0;
                        contentBuilder = EmojiSpanHelper.buildEmojiText(getRootView().getContext(), item.getContent(), faceBounds, shiftStepping);
                        item.setNoteBuidler(contentBuilder);
                    }
                    // Appending copies the cached text and spans into a new builder, so the
                    // TextView is not handed the instance kept on the entity.
                    ssb.append(contentBuilder);
                    contentText.setText(ssb);
                    contentText.setVisibility(View.VISIBLE);
                }
                // Date and time are joined with a single space.
                timeText.setText(item.getDate() + " " + item.getTime());
            }
        }
    }

}
