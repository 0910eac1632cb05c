package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Reply of the head picture upload (/mobile/user/infoIco.html).
 */
public class HeaderEntity extends BaseEntity {

    /** Address of the uploaded head picture. */
    private String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
