/*
 * Data holder for a chat user: a numeric id plus name and head-picture strings, each mapped by
 * FieldName to a key of the same name.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A chat room member or chat partner: id, name and head picture.
 */
public class MinUserEntity extends BaseEntity {
    /**
     * Unlike most ids in these entities, id is an int, so an unset id reads as 0.
     */
    @FieldName(fieldName = "id")
    private int id;
    @FieldName(fieldName = "name")
    private String name;
    @FieldName(fieldName = "icon")
    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
