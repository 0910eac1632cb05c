package com.garvator.bluesharktv.social.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A user who praised a dynamic.
 */
public class DynamicPraiseEntity extends BaseEntity {

    /**
     * User id of the praiser; "-1" marks the "more" cell of the praise grid.
     */
    @FieldName(fieldName = "id")
    private String id;
    @FieldName(fieldName = "name")
    private String name;
    @FieldName(fieldName = "headpic")
    private String headpic;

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

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }
}
