/*
 * Holds three String values, status, lanshaStock and errorMsg, each tagged with a @FieldName key
 * matching its name and passed through unchecked getters and setters.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class CjExEntity extends BaseEntity {
    /**
     * Nothing here checks status or links it to errorMsg, so callers read the combination
     * themselves; any field never set stays null.
     */
    @FieldName(fieldName = "status")
    private String status;
    @FieldName(fieldName = "lanshaStock")
    private String lanshaStock;
    @FieldName(fieldName = "errorMsg")
    private String errorMsg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLanshaStock() {
        return lanshaStock;
    }

    public void setLanshaStock(String lanshaStock) {
        this.lanshaStock = lanshaStock;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
