/*
 * Callback for user changes; login tells whether a user is signed in.
 */
package com.garvator.bluesharktv.session;

public interface UserUpdateListener {
    void onUserUpdate(boolean login);
}
