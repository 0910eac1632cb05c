/*
 * Holds a tag's ID, its parent tag ID and its name. The fields have package access and no getters
 * or setters.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class TagEntity extends BaseEntity {
    //标签ID
    @FieldName(fieldName = "id")
    String id;
    //父标签ID
    @FieldName(fieldName = "pId")
    String pId;
    @FieldName(fieldName = "tagName")
    String tagName;
}
