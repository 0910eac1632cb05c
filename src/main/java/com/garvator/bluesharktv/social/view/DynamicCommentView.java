/*
 * Renders a post's comment preview as a vertical list of TextViews built in code. update adds one
 * row for each of the last three comments, made of an author link, an optional reply-target link
 * and the emoji-expanded note, then a "view all" row when the total exceeds three. Link clicks
 * return through the shared TextLinkBuilder listener with a comment index, while row clicks and
 * long presses pass the model; each ends in onChildViewClick with a numeric action.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.social.entity.adapter.BaseCommentModel;
import com.garvator.bluesharktv.social.entity.adapter.ICommentModel;
import com.garvator.bluesharktv.social.util.LinkTouchMovement;
import com.garvator.bluesharktv.social.util.TextLinkBuilder;
import com.garvator.bluesharktv.view.base.BaseLinearLayout;

import java.util.List;

public class DynamicCommentView extends BaseLinearLayout {
    List<? extends BaseCommentModel> commentModelList;

    /**
     * Emoji bounds, created on first need from comments_face_size and reused for every later row.
     */
    private Rect faceBounds = null;

    private final int MAX_COMMENT_SHOW = 3;
    private TextLinkBuilder clickableSpanUtil;

    /**
     * Creates the TextLinkBuilder on first call, so initListener and update share one instance and
     * one click listener.
     */
    public TextLinkBuilder getClickableSpanUtil() {
        if (clickableSpanUtil == null) {
            clickableSpanUtil = new TextLinkBuilder(getContext());
        }
        return clickableSpanUtil;
    }

    public DynamicCommentView(Context context) {
        super(context);
    }

    public DynamicCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        // Returns 0 instead of a layout resource; all children are inflated and added in update.
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        setOrientation(VERTICAL);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The obj is cast to Integer and used as an index into the current list, matching the i
        // that update passes to appendLink, so the list must still be the one those spans were
        // built from.
        getClickableSpanUtil().setClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View childView, int action, Object obj) {
                if (commentModelList != null && commentModelList.size() > 0) {
                    DynamicCommentView.this.onChildViewClick(childView, action, commentModelList.get((Integer) obj));
                }
            }
        });
    }

    public void update(int total, List<? extends BaseCommentModel> commentModelList) {
        this.commentModelList = commentModelList;
        removeAllViews();
        // Reset to visible first because an earlier call with an empty list may have left the view
        // GONE.
        setVisibility(VISIBLE);
        if (commentModelList == null || commentModelList.size() == 0) {
            setVisibility(GONE);
            return;
        }

        // only the last MAX_COMMENT_SHOW comments are shown
        int i = commentModelList.size() > MAX_COMMENT_SHOW ? commentModelList.size() - MAX_COMMENT_SHOW : 0;
        // Five comments give a start of 5 - 3 = 2, so rows are built for indexes 2, 3 and 4; two
        // comments start at 0.
        for (; i < commentModelList.size(); i++) {
            final ICommentModel model = commentModelList.get(i);
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_comment_list, null);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // When TextLinkBuilder.suppressClick is set, this one row click is swallowed
                    // and the static flag is cleared so the next click goes through.
                    if (TextLinkBuilder.suppressClick) {
                        TextLinkBuilder.suppressClick = false;
                        return;
                    }

                    onChildViewClick(v, 10012, model);
                }
            });
            textView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    onChildViewClick(v, 10013, model);
                    return true;
                }
            });
            textView.setBackgroundResource(R.drawable.textview_bg_selector);
            addView(textView);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The author link carries action 10000 and index i; the reply-target link with action
            // 10029 is added only when getReplyId is non-zero.
            getClickableSpanUtil().appendLink(model.getName(), i, 10000, builder);
            if (model.getReplyId() != 0) {
                builder.append(" 回复 ");
                getClickableSpanUtil().appendLink(model.getReplyName(), i, 10029, builder);
            }
            builder.append(": ");

            // The emoji-expanded note is cached on the model, so rebinding the same comment skips
            // EmojiSpanHelper; an empty result is still cached but not appended.
            if (model.getNoteBuidler() == null) {
                if (faceBounds == null) {
                    int size = (int) getResources().getDimension(R.dimen.comments_face_size);
                    faceBounds = new Rect(0, 0, size, size);
                }
                SpannableStringBuilder spb = EmojiSpanHelper.buildEmojiText(getRootView().getContext(), model.getNote(), faceBounds, 0);
                model.setNoteBuidler(spb);
                if (!TextUtils.isEmpty(spb)) {
                    builder.append(spb);
                }
            } else {
                builder.append(model.getNoteBuidler());
            }

            textView.setVisibility(VISIBLE);
            // A movement method is needed for the link spans in the text to receive touches.
            textView.setMovementMethod(LinkTouchMovement.getInstance());
            textView.setText(builder, TextView.BufferType.SPANNABLE);
        }
        // Depends on the total argument, not the list size, so three comments with total 12 still
        // get the row reading 查看全部12条评论, whose click sends action 10008 with -1.
        if (total > MAX_COMMENT_SHOW) {
            View more = LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_comment_list1, null);
            TextView textView = (TextView) more.findViewById(R.id.tv_comment);
            textView.setBackgroundResource(R.drawable.textview_bg_selector);
            textView.setGravity(Gravity.RIGHT);
            textView.setClickable(true);
            textView.setTextColor(getResources().getColor(R.color.color_999999));
            textView.setText("查看全部" + total + "条评论");
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChildViewClick(v, 10008, -1);
                }
            });
            addView(more);
        }

    }


    /**
     * Span that draws in the given colour resource without underline and reports its userId with
     * action 10000 when tapped.
     */
    class TextClickSpan extends ClickableSpan {
        protected int color;

        private int userId;

        public TextClickSpan(int color, int userId) {
            this.color = color;
            this.userId = userId;
        }

        @Override
        public void onClick(View widget) {
            onChildViewClick(widget, 10000, userId);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getRootView().getResources().getColor(color));
            ds.setUnderlineText(false);
        }
    }

}
