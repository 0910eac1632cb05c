/*
 * Ties the video view's player to its drawing surface: creation stores the holder, opens the video
 * (which setVideoURI cannot do before a surface exists), attaches the controller and picks the
 * showFlower argument from orientation. A size change may start playback, and destruction drops
 * the holder and releases the player unless suspended.
 */
package com.lanlabex.media.widget;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {
	private final VideoView videoView;

	SurfaceCallback(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        videoView.mSurfaceHolder = holder;
        if (videoView.mMediaPlayer != null) {
            videoView.mMediaPlayer.setDisplay(videoView.mSurfaceHolder);
        }
        videoView.mSurfaceWidth = w;
        videoView.mSurfaceHeight = h;
        // Starts only when a start was requested and the surface now matches the video size;
        // setVideoLayout asks the holder for exactly that size, so this is the callback
        // PreparedListener leaves the start to when sizes differed.
        boolean isValidState = (videoView.mTargetState == VideoView.STATE_PLAYING);
        boolean hasValidSize =  (videoView.mVideoWidth == w && videoView.mVideoHeight == h);
        if (videoView.mMediaPlayer != null && isValidState && hasValidSize) {
            videoView.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        videoView.mSurfaceHolder = holder;
        if (videoView.mMediaPlayer != null) {
            // 6: suspended, 7: resume requested
            if (videoView.mCurrentState == VideoView.STATE_SUSPEND
                    && videoView.mTargetState == VideoView.STATE_RESUME) {
                videoView.mMediaPlayer.setDisplay(videoView.mSurfaceHolder);
                videoView.resume();
            } else {
                videoView.openVideo();
            }
        } else {
            videoView.openVideo();
        }
        // Try to show media controller
        videoView.attachMediaController();
        
        if(videoView.orientation == 1) {
        	videoView.showFlower(false);
        } else {
        	videoView.showFlower(true);
        }
        
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // after we return from this we can't use the surface any more
        videoView.mSurfaceHolder = null;
        if (videoView.mCurrentState != VideoView.STATE_SUSPEND) {
            // Passing true also clears the target state, so a later surfaceCreated reopens the
            // video without auto-playing.
            videoView.release(true);
        }
    }
}
