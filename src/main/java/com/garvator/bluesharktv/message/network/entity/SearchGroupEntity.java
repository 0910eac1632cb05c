/*
 * Holds one group from GroupApi.searchGroup. id, name and headpic are mapped from the reply, while
 * cacheContent has no @FieldName and is set only through its setter.
 */
package com.garvator.bluesharktv.message.network.entity;

import android.text.SpannableStringBuilder;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class SearchGroupEntity extends BaseEntity {
    @FieldName(fieldName = "id")
    public String id;
    @FieldName(fieldName = "name")
    public String name;
    @FieldName(fieldName = "headpic")
    public String headpic;

    /**
     * Null until setCacheContent is called; getCacheContent returns it as it is.
     */
    private SpannableStringBuilder cacheContent;//消息过滤值

    public SpannableStringBuilder getCacheContent() {
        return cacheContent;
    }

    public void setCacheContent(SpannableStringBuilder cacheContent) {
        this.cacheContent = cacheContent;
    }
}
