/*
 * Maps one report reason from the server through FieldName: id identifies the reason and content
 * is the text shown for it. Both are plain strings passed through getters and setters with no
 * checks.
 */
package com.garvator.bluesharktv.social.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A report reason offered by /mobile/news/reportType.html.
 */
public class DynamicReportEntity extends BaseEntity {

    @FieldName(fieldName = "id")
    private String id;
    /** Text of the report reason. */
    @FieldName(fieldName = "content")
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
