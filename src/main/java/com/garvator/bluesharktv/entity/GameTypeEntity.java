/*
 * Data holder for a category tab: an id and a name, both strings mapped by FieldName to same-named
 * keys, with plain accessors.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A tab of the game or live category pager.
 */
public class GameTypeEntity extends BaseEntity {
    /**
     * The id stays text and is never parsed to a number.
     */
    @FieldName(fieldName = "id")
    private String id;
    @FieldName(fieldName = "name")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
