/*
 * Copies the player's reported video size and sample aspect ratio into the view, then, when both
 * dimensions are non-zero, reapplies the current layout so view and surface are resized to the new
 * video.
 */
package com.lanlabex.media.widget;

import com.lanlabex.media.player.IMediaPlayer;

class VideoSizeChangedListener implements IMediaPlayer.OnVideoSizeChangedListener {
	private final VideoView videoView;

	VideoSizeChangedListener(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
			int sarNum, int sarDen) {
		videoView.mVideoWidth = mp.getVideoWidth();
		videoView.mVideoHeight = mp.getVideoHeight();
		videoView.mVideoSarNum = sarNum;
		videoView.mVideoSarDen = sarDen;
		if (videoView.mVideoWidth != 0 && videoView.mVideoHeight != 0) {
			videoView.setVideoLayout(videoView.mVideoLayout);
		}
	}
}
