// Stand-in for the Umeng Push SDK's PushAgent (no registry serves the push SDK): only the members this app calls.
package com.umeng.message;

import android.content.Context;

/**
 * No push service runs here: nothing is registered, so no device token exists and the register and
 * enable callbacks are kept but never fired. No messages arrive for the handlers.
 */
public class PushAgent {
    private static PushAgent instance;

    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;
    private IUmengRegisterCallback registerCallback;
    private IUmengCallback enableCallback;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    public void register(IUmengRegisterCallback callback) {
        this.registerCallback = callback;
    }

    public void enable(IUmengCallback callback) {
        this.enableCallback = callback;
    }

    public void disable(IUmengCallback callback) {
        this.enableCallback = null;
    }

    /** Empty: no device was ever registered. */
    public String getRegistrationId() {
        return "";
    }
}
