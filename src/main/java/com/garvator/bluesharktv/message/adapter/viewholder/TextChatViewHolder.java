/*
 * Shows a text message with emoji rendered as images. update asks the message for its cached
 * spannable, builds it through EmojiSpanHelper on first display, stores it back on the message and
 * sets it. The emoji bounds Rect is static, so all text holders share one, computed on the first
 * build. initListener always adds a long press on the text. Subclasses add a send-indicator
 * listener for the user's own messages or a tap on the text for others'.
 */
package com.garvator.bluesharktv.message.adapter.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgExtend;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;

/**
 * Text message row (emoji shown as images). Long press opens the copy/delete menu (30012).
 */
public abstract class TextChatViewHolder<T extends ChatMsgExtend> extends BaseChatViewHolder<T> {

    /**
     * A required binding; initListener and update use it without a null check.
     */
    @BindView(R.id.tv_content)
    protected TextView tv_content;

    /** Emoji size, read once from R.dimen.comments_face_size1. */
    private static Rect faceBounds;

    public TextChatViewHolder(Context context) {
        super(context);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Long press is on the text view itself, for both sides.
        tv_content.setOnLongClickListener(new TextLongClickListener(this));
    }

    @Override
    protected void update(T data) {
        // Base update first; null data then leaves the text unchanged.
        super.update(data);
        if (data == null) {
            return;
        }
        // The spans are built once per message and kept on it, so scrolling reuses them.
        SpannableStringBuilder content = data.getCacheContent();
        // The cache belongs to the message object, so another instance of the same message builds
        // its spans again.
        if (content == null) {
            if (faceBounds == null) {
                // getDimension returns pixels as a float, and the cast truncates; for example,
                // 20.6 becomes 20.
                int size = (int) getRootView().getResources().getDimension(R.dimen.comments_face_size1);
                faceBounds = new Rect(0, 0, size, size);
            }
            content = EmojiSpanHelper.buildEmojiText(getRootView().getContext(), data.getContent(), faceBounds, 0);
            // Stored on the message so later binds of this object skip the emoji parsing.
            data.setCacheContent(content);
        }
        tv_content.setText(content);
    }

    /**
     * The current user's text, right side, with the send indicator (tap on error: resend, 30007).
     */
    public static class MyTextChatViewHolder<T extends ChatMsgExtend> extends TextChatViewHolder<T> {

        public MyTextChatViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_chat_text_my;
        }

        @Override
        protected void initListener() {
            super.initListener();
            // sendIndicator comes from an optional lookup, so a layout without it simply gets no
            // resend listener.
            if (sendIndicator != null) {
                sendIndicator.setOnChildViewClickListener(new MyTextChildClickListener(this));
            }
        }
    }

    /**
     * Another user's text, left side.
     */
    public static class TaTextChatViewHolder<T extends ChatMsgExtend> extends TextChatViewHolder<T> {

        public TaTextChatViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_chat_text_ta;
        }

        @Override
        protected void initListener() {
            super.initListener();
            // Only others' text rows get a tap listener on the text.
            tv_content.setOnClickListener(new TextClickListener(this));
        }
    }
}
