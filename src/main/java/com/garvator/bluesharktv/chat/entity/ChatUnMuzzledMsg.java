package com.garvator.bluesharktv.chat.entity;

import com.lidroid.xutils.db.annotation.Transient;

/**
 * System message: a user may talk again (ChatSysMsgType.SYSTEM_MESSAGE_UNMUZZLED).
 */
public class ChatUnMuzzledMsg extends ChatMsg {

    /** The user the muzzle was lifted from. */
    @Transient
    private String uId;
    @Transient
    private String uName;
    /** Who lifted it. */
    @Transient
    private String execName;

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public String getExecName() {
        return execName;
    }

    public void setExecName(String execName) {
        this.execName = execName;
    }
}
