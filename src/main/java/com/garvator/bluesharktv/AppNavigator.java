package com.garvator.bluesharktv;

/**
 * Screen helpers of the live rooms; the same calls as the ActivityNavigator methods of that name.
 */
public class AppNavigator {

    /** Ranking page; rankType "4" is a room's diamond ranking, which needs roomId. */
    public static void openRanking(String title, String rankType, String roomId) {
        ActivityNavigator.openRanking(title, rankType, roomId);
    }
}
