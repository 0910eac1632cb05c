/*
 * Wraps one page of comments in a list mapped from the list key. getList has no empty default, so
 * it can return null.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

/**
 * One page of a video's comments.
 */
public class CommentListEntity extends BaseEntity {
    @FieldName(fieldName = "list")
    private List<CommentEntity> list;

    public List<CommentEntity> getList() {
        return list;
    }

    public void setList(List<CommentEntity> list) {
        this.list = list;
    }
}
