package com.garvator.bluesharktv.social.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * One picture of a dynamic.
 */
public class DynamicImageEntity extends BaseEntity {

    /**
     * Address of the picture; a local file path while the dynamic is being released.
     */
    @FieldName(fieldName = "url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
