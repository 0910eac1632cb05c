/*
 * Lazily created singleton that builds platform share handlers by type. It remembers the handler
 * it built last, so activity results and release go to that handler.
 */
package com.garvator.bluesharktv.socialize;

import android.app.Activity;
import android.content.Intent;

public final class ShareManager {

    public static ShareManager instance = null;
    /**
     * Only the most recently created handler, replaced on each createHandler call with a known
     * type.
     */
    private Sharer handler;
    private ShareManager() {
    }

    /**
     * The lock is taken only while no instance exists, and the second check stops two threads from
     * each creating one.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    // 0: QQ, 1: WeChat, 2: Weibo
    public Sharer createHandler(int type, Activity activity) {
        // An unknown type leaves the previous handler in place and returns it, or null if none has
        // been created yet.
        switch (type) {
            case 0:
                handler = new QqSharer(activity);
                break;
            case 1:
                handler = new ProfileFetcher(activity);
                break;
            case 2:
                handler = new WeiboPlatform(activity);
                break;
        }
        return handler;
    }

    /**
     * Ignored until a handler has been created.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if ( handler != null)
            handler.handleActivityResult(requestCode, resultCode, data);
    }

    public void release() {
        if ( handler != null) {
            handler.release();
        }
    }
}
