package com.garvator.bluesharktv.chat.entity;

import com.lidroid.xutils.db.annotation.Transient;

/**
 * System message: a notice of the room (ChatSysMsgType.SYSTEM_MESSAGE_NOTICE).
 */
public class ChatNoticeMsg extends ChatMsg {

    @Transient
    private String message;
    /** Page opened when the notice is tapped; may be empty. */
    @Transient
    private String url;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
