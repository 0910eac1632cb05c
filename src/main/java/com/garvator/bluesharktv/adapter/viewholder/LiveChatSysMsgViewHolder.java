/*
 * Renders system chat lines. For muzzle and unmuzzle messages, the text is rebuilt from the
 * executor and user names and an operator icon is laid over a label. Any other system message
 * shows its content as given. The text is colored by system type, emoji tokens are parsed at 17dp,
 * and the result is cached per message (up to 10).
 */
package com.garvator.bluesharktv.adapter.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.LruCache;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.chat.entity.ChatMuzzledMsg;
import com.garvator.bluesharktv.chat.entity.ChatSysMsgType;
import com.garvator.bluesharktv.chat.entity.ChatUnMuzzledMsg;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;

public class LiveChatSysMsgViewHolder extends BadgeViewHolder {
    @BindView(R.id.text_content)
    @Nullable protected TextView content;
    /**
     * Four-character placeholder, fully covered by the operator icon when one is used.
     */
    private final String label = "系统消息";
    private LruCache<ChatMsg, SpannableStringBuilder> builderCache = new LruCache<ChatMsg, SpannableStringBuilder>(10);

    public LiveChatSysMsgViewHolder(Context rootView) {
        super(rootView);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_live_chat_sys;
    }

    @Override
    protected void update(Object obj) {
        bindMessage((ChatMsg)obj);
    }

    protected void bindMessage(ChatMsg msg) {
        if (msg != null) {
            SpannableStringBuilder builder = builderCache.get(msg);
            if (builder == null) {
                builder = new SpannableStringBuilder();
                // Null content is shown as empty text.
                String temp = msg.getContent() == null ? "" : msg.getContent();
                String tagPlaceholder = "";
                Drawable tagDrawable = null;
                if (msg instanceof ChatMuzzledMsg || msg instanceof ChatUnMuzzledMsg) {
                    if (msg instanceof ChatMuzzledMsg) {
                        ChatMuzzledMsg muzzledMsg = (ChatMuzzledMsg) msg;
                        // Example: executor "A" and user "B" give "管理员 A 将 B 禁言了", which is 13
                        // characters.
                        temp = "管理员 " + muzzledMsg.getExecName() + " 将 " + muzzledMsg.getuName() + " 禁言了";
                    } else if (msg instanceof ChatUnMuzzledMsg) {
                        ChatUnMuzzledMsg unMuzzledMsg = (ChatUnMuzzledMsg) msg;
                        temp = "管理员 " + unMuzzledMsg.getExecName() + " 将 " + unMuzzledMsg.getuName() + " 解除禁言了";
                    }
                    // The icon's bounds are set to its intrinsic size, because ImageSpan measures
                    // and draws the drawable by its bounds.
                    tagDrawable = getRootView().getResources().getDrawable(R.mipmap.live_chat_sys_oper_icon);
                    tagDrawable.setBounds(0, 0, tagDrawable.getIntrinsicWidth(), tagDrawable.getIntrinsicHeight());
                    tagPlaceholder = label;
                }

                // For other messages tagPlaceholder stays empty, so the text starts at index 0.
                builder
                        .append(tagPlaceholder)
                        .append(temp).append("");
                builder.setSpan(new ImageSpan(tagDrawable, ImageSpan.ALIGN_BOTTOM), 0, tagPlaceholder.length(), 0);
                // SYSTEM_MESSAGE_WEL colors the text blue; any other value makes it red.
                if(msg.getSysType() == ChatSysMsgType.SYSTEM_MESSAGE_WEL){ //蓝色
                    // With a muzzle message the label takes 4 characters, so in the example above
                    // the color span covers 4–16.
                    builder.setSpan(new ColorSpan(R.color.color_29ADFF), tagPlaceholder.length(), tagPlaceholder.length() + temp.length(), 0);
                } else {//红色
                    builder.setSpan(new ColorSpan(R.color.live_chat_red), tagPlaceholder.length(), tagPlaceholder.length() + temp.length(), 0);
                }
                builder.setSpan(new ImageSpan((Drawable) null, ImageSpan.ALIGN_BOTTOM), tagPlaceholder.length() + temp.length(), builder.length(), 0);
                // A 17dp square in the inherited boundsRect sets the emoji image size.
                boundsRect = new Rect(0, 0, ScreenUtils.dipToPx(17.0F), ScreenUtils.dipToPx(17.0F));
                EmojiSpanHelper.parseEmojis(getRootView().getContext(), builder, boundsRect, 0);
                builderCache.put(msg, builder);
            }
            // content is an optional binding; when it is absent the built text is still cached.
            if (content != null) {
                content.setText(builder);
            }
        }
    }
}
