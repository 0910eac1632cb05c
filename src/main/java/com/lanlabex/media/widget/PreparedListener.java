package com.lanlabex.media.widget;

import com.lanlabex.media.player.IMediaPlayer;

class PreparedListener implements IMediaPlayer.OnPreparedListener {
	private final VideoView videoView;

	PreparedListener(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onPrepared(IMediaPlayer mp) {
		videoView.mCurrentState = VideoView.STATE_PREPARED;
		// Preparation always sets the target to playing, overriding any earlier pause request made
		// while preparing.
		videoView.mTargetState = VideoView.STATE_PLAYING;
		if (videoView.mOnPreparedListener != null) {
			videoView.mOnPreparedListener
					.onPrepared(videoView.mMediaPlayer);
		}

		if (videoView.mMediaController != null) {
			videoView.mMediaController.setEnabled(true);
		}
		videoView.mVideoWidth = mp.getVideoWidth();
		videoView.mVideoHeight = mp.getVideoHeight();

		// A pending seek is applied before any start. 0 means none.
		int seekToPosition = videoView.mSeekWhenPrepared;
		if (seekToPosition != 0) {
			videoView.seekTo(seekToPosition);
		}

		if (videoView.mVideoWidth != 0 && videoView.mVideoHeight != 0) {
			videoView.setVideoLayout(videoView.mVideoLayout);

			// setVideoLayout() has just copied the video size into the surface size, so this
			// branch runs whenever the size is known.
			if (videoView.mSurfaceWidth == videoView.mVideoWidth
					&& videoView.mSurfaceHeight == videoView.mVideoHeight) {
				// We didn't actually change the size (it was already at the
				// size
				// we need), so we won't get a "surface changed" callback, so
				// start the video here instead of in the callback.

				if (videoView.mTargetState == VideoView.STATE_PLAYING) {
					videoView.start();
					if (videoView.mMediaController != null) {
						videoView.mMediaController.show();
					}
				} else if (!videoView.isPlaying()
						&& (seekToPosition != 0 || videoView
								.getCurrentPosition() > 0)) {
					if (videoView.mMediaController != null) {
						// Show the media controls when we're paused into a
						// video and make
						// 'em stick.
						videoView.mMediaController.show(0);
					}
				}
			}
		} else {
			// We don't know the video size yet, but should start anyway.
			// The video size might be reported to us later.
			if (videoView.mTargetState == VideoView.STATE_PLAYING) {
				videoView.start();
			}
		}
	}
}
