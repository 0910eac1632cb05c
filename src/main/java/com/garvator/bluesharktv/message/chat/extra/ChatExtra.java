package com.garvator.bluesharktv.message.chat.extra;

import com.garvator.bluesharktv.chat.connection.ChatConfig;

/**
 * Chat configuration of the private/group chat client; extraInfo carries the login password
 * (the user's token).
 */
public class ChatExtra extends ChatConfig {

    private String extraInfo;
    private String nickName;

    public void setImHost(String imHost) {
        this.host = imHost;
    }

    public void setServerPort(int serverPort) {
        this.port = serverPort;
    }

    public void setUid(String uid) {
        this.userId = uid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
