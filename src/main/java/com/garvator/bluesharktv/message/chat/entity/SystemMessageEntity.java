package com.garvator.bluesharktv.message.chat.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * The "msg_data" of a system notice: what it is about and which kind it is.
 */
public class SystemMessageEntity extends BaseEntity {

    /** The user (or other object) the notice is about. */
    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
