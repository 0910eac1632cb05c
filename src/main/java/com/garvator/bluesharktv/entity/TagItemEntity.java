/*
 * Carries the text of one hot tag in a single string, labelled through FieldName as "tagName",
 * with only a getter and setter.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A hot video tag.
 */
public class TagItemEntity extends BaseEntity {
    @FieldName(fieldName = "tagName")
    private String tagName;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
