package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * One prize record of the user. type "1" needs no delivery; for types "3" and "4" a prize with
 * statusM "0" can still be claimed.
 */
public class RecordEntity extends BaseEntity {
    @FieldName(fieldName = "title")
    private String title;
    @FieldName(fieldName = "date")
    private String date;
    @FieldName(fieldName = "type")
    private String type;
    /** Status text shown in the list. */
    @FieldName(fieldName = "status")
    private String status;
    @FieldName(fieldName = "statusM")
    private String statusM;
    /** Client side: time in seconds when the list was loaded. */
    private long now;
    /** Client side: the user's delivery address. */
    private AddressEntity addressEntity;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusM() {
        return statusM;
    }

    public void setStatusM(String statusM) {
        this.statusM = statusM;
    }

    public long getNow() {
        return now;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public AddressEntity getAddressEntity() {
        return addressEntity;
    }

    public void setAddressEntity(AddressEntity addressEntity) {
        this.addressEntity = addressEntity;
    }
}
