package com.garvator.bluesharktv.common.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Reverse geocoding result of the Tencent map API (its "result" object).
 */
public class TencentLocationEntity extends BaseEntity {
    private AddressComponentBean address_component;

    public AddressComponentBean getAddress_component() {
        return address_component;
    }

    public void setAddress_component(AddressComponentBean address_component) {
        this.address_component = address_component;
    }

    /** Address parts of the location. */
    public static class AddressComponentBean extends BaseEntity {
        private String city;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
