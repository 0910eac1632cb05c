/*
 * Holds the one list tagged "existed" of DynamicIdEntity items; the getter returns the stored list
 * itself, which is null until it is set.
 */
package com.garvator.bluesharktv.social.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

/**
 * 动态列表里已存在的id
 */
public class DynamicExistsEntity extends BaseEntity {

    @FieldName(fieldName = "existed")
    private List<DynamicIdEntity> existed;

    public List<DynamicIdEntity> getExisted() {
        return existed;
    }

    public void setExisted(List<DynamicIdEntity> existed) {
        this.existed = existed;
    }
}
