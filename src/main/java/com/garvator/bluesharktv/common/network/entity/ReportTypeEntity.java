/*
 * Two plain string fields, each with a getter and setter; displayOrder stays text even though it
 * serves as the reason's number, so it is passed on as a string unless a caller parses it.
 */
package com.garvator.bluesharktv.common.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A report reason; displayOrder is sent back as the reason's number.
 */
public class ReportTypeEntity extends BaseEntity {
    private String content;
    private String displayOrder;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }
}
