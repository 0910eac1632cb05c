/*
 * Handles end of playback: current and target state both become completed, which isInPlaybackState
 * still accepts; it hides the controller, then tells the host's completion listener and the
 * child-view click listener (completed action), each only if set.
 */
package com.lanlabex.media.widget;

import com.lanlabex.media.player.IMediaPlayer;

class CompletionListener implements IMediaPlayer.OnCompletionListener {
	private final VideoView videoView;

	CompletionListener(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onCompletion(IMediaPlayer mp) {
		videoView.mCurrentState = VideoView.STATE_PLAYBACK_COMPLETED;
		videoView.mTargetState = VideoView.STATE_PLAYBACK_COMPLETED;
		if (videoView.mMediaController != null) {
			videoView.mMediaController.hide();
		}

		if (videoView.mOnCompletionListener != null) {
			videoView.mOnCompletionListener
					.onCompletion(videoView.mMediaPlayer);
		}
		// report the finished playback to the host
		if(videoView.onChildViewClickListener!=null){
			videoView.onChildViewClickListener.onChildViewClick(null, OEZMediaController.ACTION_COMPLETED, null);
		}
	}

}
