/*
 * One-to-one chat screen built on the shared chat activity. It shows a detail icon in the title
 * bar, turns off time labels and always uses the account nickname as the sender name.
 */
package com.garvator.bluesharktv.message.activity;

import android.view.View;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.util.UrlBuilder;
import com.garvator.bluesharktv.entity.MinUserEntity;
import com.garvator.bluesharktv.message.chat.entity.ChatSessionType;

/**
 * 私聊Activity
 */
public class PrivateChatActivity extends BaseChatActivity {

    @Override
    protected void initData() {
        super.initData();
        rightImage.setImageResource(R.mipmap.icon_chat_detail_private);
        rightImage.setVisibility(View.VISIBLE);
        // Private chats hide the time label, while group chats turn it on.
        adapter.setShowTimeLabel(false);
    }

    @Override
    protected void doRightTitleClick() {
        MinUserEntity user = new MinUserEntity();
        user.setName(toName);
        // sessionId must be a decimal integer here, or Integer.parseInt throws
        // NumberFormatException; the same id is appended to the head-picture URL.
        user.setId(Integer.parseInt(sessionId));
        user.setIcon(UrlBuilder.buildUrlWithId(NetworkConfig.getServerUrl() + "/mobile/settings/headpic.html?id=", sessionId));
    }


    @Override
    protected String getFromName() {
        return userEntity.getNickName();
    }

    @Override
    protected int getSessionType() {
        return ChatSessionType.PrivateChat;
    }
}
