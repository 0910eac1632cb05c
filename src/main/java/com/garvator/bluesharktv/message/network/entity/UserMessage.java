package com.garvator.bluesharktv.message.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

/**
 * Reply of /mobile/user/getMyMessage.html: one page of news messages.
 */
public class UserMessage extends BaseEntity {

    @FieldName(fieldName = "list")
    private List<UserMessageInfo> list;
    /** False while there is an unread message. */
    @FieldName(fieldName = "read")
    private boolean read;
    /** Title of the latest message. */
    @FieldName(fieldName = "msg")
    private String msg;

    public List<UserMessageInfo> getList() {
        return list;
    }

    public void setList(List<UserMessageInfo> list) {
        this.list = list;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
