/*
 * Wraps the list stored under the "tagList" key as TagItemEntity items. The getter returns the
 * stored list itself, which is null until setTagList runs.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

public class TagListEntity extends BaseEntity {
    @FieldName(fieldName = "tagList")
    private List<TagItemEntity> tagList;

    public List<TagItemEntity> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagItemEntity> tagList) {
        this.tagList = tagList;
    }
}
