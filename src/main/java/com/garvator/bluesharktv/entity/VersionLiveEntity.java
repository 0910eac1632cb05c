/*
 * Holds only the recorder app's download address, under the key "address" rather than the "url"
 * that VersionEntity uses, with a plain getter and setter.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Latest version of the recorder app.
 */
public class VersionLiveEntity extends BaseEntity {
    /** APK download address. */
    @FieldName(fieldName = "address")
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
