/*
 * Opens browser pages from the web package by passing every argument unchanged to
 * ActivityNavigator.startBrowserWithToken, so both entry points behave the same.
 */
package com.garvator.bluesharktv.web;

import android.content.Context;

import com.garvator.bluesharktv.navigation.ActivityNavigator;

/**
 * Opens web pages (banner links) in BrowserActivity.
 */
public class WebNavigator {

    /** See navigation.ActivityNavigator.startBrowserWithToken. */
    public static void startBrowserWithToken(Context context, String url, String title, boolean backToMain,
                                             boolean withToken) {
        // The arguments are neither checked nor reordered here.
        ActivityNavigator.startBrowserWithToken(context, url, title, backToMain, withToken);
    }
}
