/*
 * Holds one group from the list GroupApi.getChatList returns, with its IM connection fields kept
 * as strings. cacheContent has no @FieldName, so it is not one of the mapped reply keys; it is
 * read and written only through its getter and setter.
 */
package com.garvator.bluesharktv.message.network.entity;

import android.text.SpannableStringBuilder;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * 群组List
 */
public class GroupEntity extends BaseEntity {
    @FieldName(fieldName = "id")
    public String id;//群ID  格式 g+id 或 t+id
    @FieldName(fieldName = "name")
    public String name;
    @FieldName(fieldName = "icon")
    public String icon;
    @FieldName(fieldName = "top")
    public String top;
    @FieldName(fieldName = "isOwner")
    public String isOwner;
    @FieldName(fieldName = "reject")
    public String reject;
    @FieldName(fieldName = "imUrl")
    public String imUrl;
    /**
     * imPort is a String here, unlike the int in ChatDetailEntity, so it must be parsed before use
     * as a port number.
     */
    @FieldName(fieldName = "imPort")
    public String imPort;
    @FieldName(fieldName = "imRoom")
    public String imRoom;
    @FieldName(fieldName = "imConference")
    public String imConference;

    /**
     * 消息最后的内容
     */
    private SpannableStringBuilder cacheContent;

    public SpannableStringBuilder getCacheContent() {
        return cacheContent;
    }

    public void setCacheContent(SpannableStringBuilder cacheContent) {
        this.cacheContent = cacheContent;
    }

}
