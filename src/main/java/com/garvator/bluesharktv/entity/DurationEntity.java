package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Reply of the watch-duration heartbeat; its token is sent with the next beat.
 */
public class DurationEntity extends BaseEntity {
    @FieldName(fieldName = "token")
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
