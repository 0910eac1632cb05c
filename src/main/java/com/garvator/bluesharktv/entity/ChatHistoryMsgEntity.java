/*
 * Data holder for one past chat line: sender name, sender type and text, each a string mapped by
 * FieldName to a key of the same name.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * One earlier chat line of a live room (LiveRoomInfoEntity chatList).
 */
public class ChatHistoryMsgEntity extends BaseEntity {
    @FieldName(fieldName = "username")
    private String username;
    /**
     * userType is kept as raw text; no values are checked or decoded here.
     */
    @FieldName(fieldName = "userType")
    private String userType;
    @FieldName(fieldName = "content")
    private String content;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
