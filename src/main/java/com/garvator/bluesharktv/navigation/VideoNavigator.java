/*
 * Starts the video screen for one list entry, turning the numeric video id into text and passing
 * command 0.
 */
package com.garvator.bluesharktv.navigation;

import android.content.Context;

import com.garvator.bluesharktv.entity.VideoEntity;

/**
 * Opens a video list entry in VideoActivity.
 */
public class VideoNavigator {

    public static void startVideo(Context context, VideoEntity entity) {
        ActivityNavigator.startVideoWithCmd(context, String.valueOf(entity.getVideoId()), entity.getVideoAddress(), 0);
    }
}
