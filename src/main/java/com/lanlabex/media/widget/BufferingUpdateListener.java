/*
 * Records each buffering percentage on the video view, where getBufferPercentage reads it, then
 * forwards the same event to the host's buffering listener if one is set.
 */
package com.lanlabex.media.widget;

import com.lanlabex.media.player.IMediaPlayer;

class BufferingUpdateListener implements IMediaPlayer.OnBufferingUpdateListener {
	private final VideoView videoView;

	BufferingUpdateListener(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onBufferingUpdate(IMediaPlayer mp, int percent) {
		videoView.mCurrentBufferPercentage = percent;
		if (videoView.mOnBufferingUpdateListener != null) {
			videoView.mOnBufferingUpdateListener.onBufferingUpdate(mp,
					percent);
		}
	}
}
