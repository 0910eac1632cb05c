package com.garvator.bluesharktv.message.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Reply of /mobile/chat/chatRole.html.
 */
public class GroupRoleEntity extends BaseEntity {

    /**
     * Role in the group: "0" not joined, "1" member, "2" admin, "3" owner.
     */
    @FieldName(fieldName = "role")
    private String role;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
