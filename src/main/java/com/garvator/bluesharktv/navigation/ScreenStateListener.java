/*
 * Turns the system's screen-on, screen-off and user-present broadcasts into calls on one
 * ScreenStateCallback. startListening stores the callback and registers the receiver on the given
 * context at most once. stopListening unregisters it and drops the callback, so starts and stops
 * must be made on the same instance. The registered flag keeps repeated starts from registering
 * twice and repeated stops from unregistering a receiver that is not registered.
 */
package com.garvator.bluesharktv.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports screen on, screen off and unlock (user present) to one callback while listening.
 * setListener/release are startListening/stopListening under the names some callers use.
 */
public class ScreenStateListener {

    public interface ScreenStateCallback {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    private final Context context;
    private ScreenStateCallback callback;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast that arrives after stopListening has cleared the callback is dropped
            // here.
            if (callback == null) {
                return;
            }
            String action = intent.getAction();
            // Any action other than the three put in the filter falls through all branches and
            // does nothing.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                callback.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                callback.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                callback.onUserPresent();
            }
        }
    };

    public ScreenStateListener(Context context) {
        this.context = context;
    }

    /** Starts listening; calling it again only replaces the callback. */
    public void startListening(ScreenStateCallback callback) {
        this.callback = callback;
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(receiver, filter);
            registered = true;
        }
    }

    public void stopListening() {
        if (registered) {
            // Unregistering only while registered avoids the IllegalArgumentException that Android
            // throws for a receiver it does not know.
            context.unregisterReceiver(receiver);
            registered = false;
        }
        // Cleared even when nothing was registered, so a callback left from earlier is not
        // reached.
        callback = null;
    }

    public void setListener(ScreenStateCallback callback) {
        startListening(callback);
    }

    public void release() {
        stopListening();
    }
}
