package com.garvator.bluesharktv;

import android.content.Context;

/**
 * Opens a game live room; the same call as ActivityNavigator.openLiveGame.
 */
public class LiveRoomNavigator {

    public static void openLiveGame(Context context, String liveId, String liveRtmp, String liveCover, String p2p,
                                    int cmd) {
        ActivityNavigator.openLiveGame(context, liveId, liveRtmp, liveCover, p2p, cmd);
    }
}
