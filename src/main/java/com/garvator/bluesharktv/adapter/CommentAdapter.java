/*
 * List adapter for comments. Each row loads the commenter's avatar with Glide and shows the
 * nickname, the raw creation date text and the comment body, with emoji turned into image spans by
 * EmojiSpanHelper. The emoji size is read once in the constructor and kept in faceBounds, which
 * every row reuses.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.entity.CommentEntity;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;

public class CommentAdapter extends BaseListAdapter<CommentEntity> {
    private int faceSize;
    private Rect faceBounds;

    public CommentAdapter(Context context) {
        super(context);
        // getDimension returns pixels as a float; the cast truncates, so 20.6 becomes 20.
        this.faceSize = (int) context.getResources().getDimension(R.dimen.comments_face_size);
        // A square box at the origin, e.g. faceSize 20 gives (0, 0, 20, 20), used as the drawable
        // bounds for each emoji.
        faceBounds = new Rect(0, 0, faceSize, faceSize);
    }
    
    @Override
    protected ChildClickViewHolder<CommentEntity> getViewHolder(int type) {
        return new CommentViewHolder(context);
    }
    
    class CommentViewHolder extends ChildClickViewHolder{
        @Nullable
        @BindView(R.id.iv_comment_head)
        RoundedImageView ivHead;
        @Nullable
        @BindView(R.id.tv_comment_username)
        TextView tvUsername;
        @Nullable
        @BindView(R.id.tv_comment_time)
        TextView tvTime;
        @Nullable
        @BindView(R.id.tv_comment_content)
        TextView tvContent;

        public CommentViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_comment;
        }

        @Override
        protected void update(Object comment) {
            bindComment((CommentEntity) comment);
        }

        protected void bindComment(CommentEntity comment) {
            Glide.with(CommentAdapter.this.context)
                    .load(comment.getHeadpic())
                    .asBitmap()
                    .placeholder(R.mipmap.anchor_head_default_small)
                    .into(ivHead);
            tvUsername.setText(comment.getUserNickname());
            // The date string is shown exactly as the entity holds it, with no formatting.
            tvTime.setText(comment.getCreatDate());
            // a pid of -1 marks a top-level comment, anything else is a reply
            if (comment.getPid() != -1){
                // Example: parent nickname "Ann" and comment "hi" produce "回复@Ann:hi" before the
                // emoji spans are applied.
                SpannableStringBuilder builder = EmojiSpanHelper.buildEmojiText(CommentAdapter.this.context, "回复@" + comment.getPuserNickname() + ":" + comment.getComment(), faceBounds, 0);
                tvContent.setText(builder);
            }else {
                SpannableStringBuilder builder = EmojiSpanHelper.buildEmojiText(CommentAdapter.this.context, comment.getComment(), faceBounds, 0);
                tvContent.setText(builder);
            }
        }
    }

    @Override
    public int getCount() {
        // Counts the inherited list, treating a null list as empty.
        return list != null ? list.size() : 0;
    }
}
