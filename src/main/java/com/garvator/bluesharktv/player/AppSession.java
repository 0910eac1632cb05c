/*
 * Keeps a process-wide token and ready flag in one lazily created instance; getInstance is
 * synchronized so only one instance is made, but the getters and setters use no locking.
 */
package com.garvator.bluesharktv.player;

/**
 * app session.
 */
public class AppSession {

    private static AppSession instance;

    private String token;
    private boolean ready = false;

    private AppSession() {
    }

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
