package com.garvator.bluesharktv.message.chat.extra;

import com.garvator.bluesharktv.chat.connection.ChatConfig;

/**
 * Chat configuration plus one free-form string; extraInfo is null until set.
 */
public class ChatExtra extends ChatConfig {

    private String extraInfo;

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
