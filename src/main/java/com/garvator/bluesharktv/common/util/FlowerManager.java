package com.garvator.bluesharktv.common.util;

/**
 * Keeps the logged-in viewer's free-flower stock for the live rooms. It belongs to the user, so it
 * is cleared on logout (LivePlaybackActivity.onUserUpdate).
 */
public class FlowerManager {

    private static final FlowerManager instance = new FlowerManager();

    private int flowerCount;

    private FlowerManager() {
    }

    public static FlowerManager getInstance() {
        return instance;
    }

    public synchronized void reset() {
        flowerCount = 0;
    }
}
