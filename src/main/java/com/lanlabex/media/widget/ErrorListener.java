/*
 * Moves current and target state to error, so isInPlaybackState turns false and start only records
 * a target; it hides the controller and passes the codes to the host's listener if set, returning
 * true whatever that listener answers.
 */
package com.lanlabex.media.widget;

import com.lanlabex.media.player.IMediaPlayer;

class ErrorListener implements IMediaPlayer.OnErrorListener {
	private final VideoView videoView;

	ErrorListener(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
		videoView.mCurrentState = VideoView.STATE_ERROR;
		videoView.mTargetState = VideoView.STATE_ERROR;

		if (videoView.mMediaController != null) {
			videoView.mMediaController.hide();
		}

        /* If an error handler has been supplied, use it and finish. */
		if (videoView.mOnErrorListener != null) {
			if (videoView.mOnErrorListener.onError(videoView.mMediaPlayer,
					framework_err, impl_err)) {
				return true;
			}
		}
		return true;
	}
}
