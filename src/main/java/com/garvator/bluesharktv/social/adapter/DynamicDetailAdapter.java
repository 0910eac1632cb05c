/*
 * Adapter for a post's comment list. Each row holder inflates item_dynamic_comment_detail and
 * wires its click listeners and a TextLinkBuilder in initListener. In bindComment it fills the
 * avatar, timestamp and name, then composes the comment text. That text is an optional reply link
 * followed by the emoji-rendered note, which is parsed once and stored back on the entity. Clicks
 * on the row, the name, the avatar, the text and the links inside it each go to a separate
 * listener given the holder.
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
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.social.entity.DynamicCommentEntity;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;
import com.garvator.bluesharktv.social.util.LinkTouchMovement;
import com.garvator.bluesharktv.social.util.TextLinkBuilder;

public class DynamicDetailAdapter extends BaseListAdapter<DynamicCommentEntity> {

    public DynamicDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<DynamicCommentEntity> getViewHolder(int position) {
        return new DynamicDetailViewHolder(context);
    }

    class DynamicDetailViewHolder extends ChildClickViewHolder {
        @BindView(R.id.tv_comment)
        protected TextView tv_comment;
        @BindView(R.id.commentLayout)
        protected View commentLayout;
        @BindView(R.id.user_header)
        protected ImageView user_header;
        @BindView(R.id.info_timer)
        protected TextView info_timer;
        @BindView(R.id.user_name)
        protected TextView user_name;
        /**
         * Square bounds for emoji images, computed on first use from comments_face_size and reused
         * for every later bind of this holder.
         */
        private Rect faceBounds = null;
        /**
         * Created only in initListener, so bindComment depends on initListener having run before
         * the first update.
         */
        protected TextLinkBuilder commentHelper;

        public DynamicDetailViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_dynamic_comment_detail;
        }

        @Override
        protected void update(Object data) {
            bindComment((DynamicCommentEntity) data);
        }

        @Override
        protected void initListener() {
            super.initListener();
            commentLayout.setOnClickListener(new DynamicDetailClickListener(this));
            commentLayout.setOnLongClickListener(new DynamicDetailLongClickListener(this));
            user_name.setOnClickListener(new DynamicDetailHeaderClickListener(this));
            user_header.setOnClickListener(new DynamicDetailPraiseListClickListener(this));
            commentHelper = new TextLinkBuilder(DynamicDetailAdapter.this.context);
            commentHelper.setClickListener(new DynamicDetailChildClickListener(this));
            tv_comment.setOnClickListener(new DynamicDetailSpanClickListener(this));
        }

        protected void bindComment(DynamicCommentEntity commentEntity) {
            // Runs on each bind, before this row's reply link is appended through the same helper.
            commentHelper.recycleSpans();
            ImageLoader.getInstance().displayImage(commentEntity.getHeadpic(), user_header, DisplayOptionsCache.getInstance().getHeaderOptions());
            // The timestamp is the entity's date and time joined by one space.
            info_timer.setText(commentEntity.getDate() + " " + commentEntity.getTime());
            user_name.setText(commentEntity.getName());
            SpannableStringBuilder builder = new SpannableStringBuilder();

            // A non-zero reply id prefixes the text with a reply marker, a link to the replied-to
            // user, and ": ". With an id of 0 the text is the note alone.
            if(commentEntity.getReplyId() != 0) {
                builder.append(" 回复 ");
                // Besides the name, the link receives this holder's position and the code 10029.
                commentHelper.appendLink(commentEntity.getReplyName(),position,10029,builder);
                builder.append(": ");
            }

            // the parsed note is cached on the entity so it is only built once
            SpannableStringBuilder noteBuidler = commentEntity.getNoteBuidler();
            if(noteBuidler == null) {
                if (faceBounds == null) {
                    // getDimension returns pixels as a float, and the cast truncates, so 20.6
                    // becomes 20.
                    int size = (int) DynamicDetailAdapter.this.context.getResources().getDimension(R.dimen.comments_face_size);
                    faceBounds = new Rect(0, 0, size, size);
                }
                noteBuidler = EmojiSpanHelper.buildEmojiText(getRootView().getContext(), commentEntity.getNote(), faceBounds, 0);
                commentEntity.setNoteBuidler(noteBuidler);
            }
            builder.append(noteBuidler);
            tv_comment.setText(builder);
            tv_comment.setMovementMethod(LinkTouchMovement.getInstance());
        }
    }

}
