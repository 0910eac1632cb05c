package com.garvator.bluesharktv.navigation;

import android.content.Context;

/**
 * Page helpers of the splash screen and the message list; each is the same call as the
 * navigation.ActivityNavigator / root ActivityNavigator method it delegates to.
 */
public class PageNavigator {

    public static void startBrowser(Context context, String url, String title) {
        ActivityNavigator.startBrowser(context, url, title);
    }

    /** backToMain: the browser returns to the main screen when closed. */
    public static void startBrowserBackToMain(Context context, String url, String title, boolean backToMain) {
        com.garvator.bluesharktv.ActivityNavigator.openBrowser(context, url, title, backToMain);
    }

    public static void startBrowserWithToken(Context context, String url, String title, boolean backToMain,
                                             boolean withToken) {
        ActivityNavigator.startBrowserWithToken(context, url, title, backToMain, withToken);
    }

    public static void startVideoWithCmd(Context context, String videoId, String videoAddress, int cmd) {
        ActivityNavigator.startVideoWithCmd(context, videoId, videoAddress, cmd);
    }
}
