/*
 * Keeps an ordered list of user-update listeners and passes each the login state on
 * notifyUserUpdated. removeListener drops only the first equal entry.
 */
package com.garvator.bluesharktv.session;

import java.util.ArrayList;

public abstract class UserObserverBase {
    protected ArrayList<UserUpdateListener> listeners = new ArrayList<>();

    public void addListener(UserUpdateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(UserUpdateListener listener) {
        int index = listeners.indexOf(listener);
        if (index >= 0) {
            listeners.remove(index);
        }
    }

    /**
     * A listener added twice is called twice.
     */
    public void notifyUserUpdated(boolean isUserLogin) {
        for (UserUpdateListener listener : listeners) {
            listener.onUserUpdate(isUserLogin);
        }
    }
}
