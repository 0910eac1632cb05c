/*
 * Carries one hot search word as a single string, labelled through FieldName with the key "name",
 * and has only a getter and setter.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A hot search word.
 */
public class SearchItemEntity extends BaseEntity {
    @FieldName(fieldName = "name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
