/*
 * Wraps one page of VideoEntity items under the key "list"; no page number or total count is kept
 * here, only the items.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

/**
 * One page of videos.
 */
public class VideoListEntity extends BaseEntity {
    @FieldName(fieldName = "list")
    private List<VideoEntity> list;

    public List<VideoEntity> getList() {
        return list;
    }

    public void setList(List<VideoEntity> list) {
        this.list = list;
    }
}
