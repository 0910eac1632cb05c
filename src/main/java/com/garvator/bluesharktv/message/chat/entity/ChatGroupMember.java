package com.garvator.bluesharktv.message.chat.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A group member as last seen in that group's messages, stored in the "chatgroupmember" table.
 */
@Table(name = "chatgroupmember")
public class ChatGroupMember {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /** The group. */
    @Column(name = "sessionid")
    private String sessionid;
    /** The member's user id. */
    @Column(name = "mid")
    private String mid;
    @Column(name = "name")
    private String name;
    /** Role in the group: 1 member, 2 admin, 3 owner. */
    @Column(name = "identity")
    private int identity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }
}
