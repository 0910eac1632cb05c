/*
 * Holds one nearby place for the location list used when releasing a dynamic. Name and address are
 * filled from the server fields of the same names through FieldName. The checked flag has no
 * FieldName annotation, so only client code sets it. It starts false until setChecked marks a row
 * as picked.
 */
package com.garvator.bluesharktv.social.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A nearby place offered when releasing a dynamic (/mobile/news/nearby.html).
 */
public class DynamicLocationEntity extends BaseEntity {

    @FieldName(fieldName = "name")
    private String name;
    @FieldName(fieldName = "address")
    private String address;
    /** Picked in the location list. */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
