package com.garvator.bluesharktv.message.chat.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * One file uploaded by /mobile/message/uploadMessage.html.
 */
public class IMImageUploadEntity extends BaseEntity {

    /** Address of the uploaded file. */
    @FieldName(fieldName = "path")
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
