/*
 * Data holder for a named route option: an int changeDef, a key and a display name mapped by
 * FieldName, plus a position that has no mapping and starts at 0.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Declares only the three-argument constructor, so Java supplies no no-argument one. Every
 * instance must be built with changeDef, key and name.
 */
public class RouteDefinitionEntity extends BaseEntity {

    /**
     * Protected fields let subclasses read and write them without the accessors.
     */
    @FieldName(fieldName = "changeDef")
    protected int changeDef;

    @FieldName(fieldName = "key")
    protected String key;

    @FieldName(fieldName = "name")
    protected String name;

    /**
     * No FieldName key, so only setPosition or subclass code sets it; it stays 0 until then.
     */
    protected int position;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RouteDefinitionEntity(int changeDef, String key, String name) {
        this.changeDef = changeDef;
        this.key = key;
        this.name = name;
    }

    public int getChangeDef() {
        return changeDef;
    }

    public void setChangeDef(int changeDef) {
        this.changeDef = changeDef;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
