/*
 * Extends ChatUnMuzzledMsg with one extra @Transient text field, timeDes, which xUtils' database
 * mapping skips.
 */
package com.garvator.bluesharktv.chat.entity;

import com.lidroid.xutils.db.annotation.Transient;

public class ChatMuzzledMsg extends ChatUnMuzzledMsg {
    @Transient
    private String timeDes;

    public String getTimeDes() {
        return timeDes;
    }

    public void setTimeDes(String timeDes) {
        this.timeDes = timeDes;
    }
}
