package com.garvator.bluesharktv.message.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

/**
 * Reply of /mobile/chat/userList.html: the members of a group.
 */
public class ChatGroupMemberEntity extends BaseEntity {

    /** Number of owner and admins; they come first in users. */
    @FieldName(fieldName = "admins")
    private String admins;
    /** Number of the other members. */
    @FieldName(fieldName = "members")
    private String members;
    @FieldName(fieldName = "users")
    private List<ChatUserEntity> users;

    public String getAdmins() {
        return admins;
    }

    public void setAdmins(String admins) {
        this.admins = admins;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public List<ChatUserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<ChatUserEntity> users) {
        this.users = users;
    }
}
