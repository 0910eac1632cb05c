/*
 * Wraps a replay's chat log as a list of ImListBean rows, each message kept as raw strings: the
 * time text, the sender name and an unparsed JSON body. No date or JSON parsing happens here, so
 * readers must parse logTime and body themselves.
 */
package com.garvator.bluesharktv.common.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

/**
 * Chat messages logged during a stretch of a replay (/m/live/liveVideoIm.html).
 */
public class IMListEntity extends BaseEntity {
    private List<ImListBean> imList;

    public List<ImListBean> getImList() {
        return imList;
    }

    public void setImList(List<ImListBean> imList) {
        this.imList = imList;
    }

    /** One message: sending time ("yyyy-MM-dd HH:mm:ss"), sender name and the JSON body. */
    public static class ImListBean extends BaseEntity {
        private String logTime;
        private String nickname;
        /**
         * Raw JSON text, not an object; it stays a string until a reader parses it.
         */
        private String body;

        public String getLogTime() {
            return logTime;
        }

        public void setLogTime(String logTime) {
            this.logTime = logTime;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }
}
