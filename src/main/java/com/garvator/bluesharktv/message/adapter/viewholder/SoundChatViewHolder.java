package com.garvator.bluesharktv.message.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatMsgStatus;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgExtend;

/**
 * Voice message row. data holds the length in seconds; the wave icon (an animation-list) runs
 * while the message plays. Tap: play/stop (30009 own, 30010 others, with the wave icon); long
 * press: delete menu (30012).
 */
public abstract class SoundChatViewHolder<T extends ChatMsgExtend> extends BaseChatViewHolder<T> {

    @BindView(R.id.layout_sound)
    protected View layoutSound;
    @BindView(R.id.imv_sound)
    protected ImageView soundAnimation;
    @Nullable
    @BindView(R.id.tv_sound_length)
    protected TextView tvSoundLength;
    /** Dot on others' voice messages not played yet (NoRead). */
    @Nullable
    @BindView(R.id.no_read_mark)
    protected View noReadMark;

    public SoundChatViewHolder(Context context) {
        super(context);
    }

    @Override
    protected void initListener() {
        super.initListener();
        layoutSound.setOnLongClickListener(new SoundLongClickListener(this));
    }

    @Override
    protected void update(T data) {
        super.update(data);
        if (data == null) {
            return;
        }
        if (tvSoundLength != null) {
            tvSoundLength.setText(TextUtils.isEmpty(data.getData()) ? "" : data.getData() + "\"");
        }
        Drawable drawable = soundAnimation.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            if (data.isPlaySound()) {
                animation.start();
            } else {
                animation.stop();
                animation.selectDrawable(0);
            }
        }
        if (noReadMark != null) {
            noReadMark.setVisibility(data.getStatus() == ChatMsgStatus.NoRead ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The current user's voice message, right side, with the send indicator (tap on error: resend,
     * 30007).
     */
    public static class MySoundChatViewHolder<T extends ChatMsgExtend> extends SoundChatViewHolder<T> {

        public MySoundChatViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_chat_sound_my;
        }

        @Override
        protected void initListener() {
            super.initListener();
            layoutSound.setOnClickListener(new MySoundClickListener(this));
            if (sendIndicator != null) {
                sendIndicator.setOnChildViewClickListener(new MySoundChildClickListener(this));
            }
        }
    }

    /**
     * Another user's voice message, left side; the unread dot goes once it is tapped.
     */
    public static class TaSoundChatViewHolder<T extends ChatMsgExtend> extends SoundChatViewHolder<T> {

        public TaSoundChatViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_chat_sound_ta;
        }

        @Override
        protected void initListener() {
            super.initListener();
            layoutSound.setOnClickListener(new TaSoundClickListener(this));
        }
    }
}
