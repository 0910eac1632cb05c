package com.garvator.bluesharktv.social.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Id of a dynamic the server already holds (/mobile/news/existedNews.html).
 */
public class DynamicIdEntity extends BaseEntity {

    @FieldName(fieldName = "id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
