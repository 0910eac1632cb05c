/*
 * Holds the list stored under the "hot" key as SearchItemEntity items; the getter returns that
 * list itself, and it is null until setHot runs.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

public class SearchEntity extends BaseEntity {
    @FieldName(fieldName = "hot")
    private List<SearchItemEntity> hot;

    public List<SearchItemEntity> getHot() {
        return hot;
    }

    public void setHot(List<SearchItemEntity> hot) {
        this.hot = hot;
    }
}
