/*
 * A plain holder for the one string flag of the privilege reply, set and read only through its
 * getter and setter.
 */
package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Reply of /m/my/myPrivilege.html.
 */
public class PrivilegeEntity extends BaseEntity {

    /** "0" VIP not opened yet. */
    private String isOpen;

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }
}
