/*
 * Routes info events: when the host set an info listener it gets every event and the buffering
 * indicator is left alone; otherwise, with a live player, codes 701 and 702 show and hide the
 * indicator view. It returns true in every case.
 */
package com.lanlabex.media.widget;

import android.view.View;

import com.lanlabex.media.player.IMediaPlayer;

class InfoListener implements IMediaPlayer.OnInfoListener {
	private final VideoView videoView;

	InfoListener(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public boolean onInfo(IMediaPlayer mp, int what, int extra) {
		if (videoView.mOnInfoListener != null) {
			videoView.mOnInfoListener.onInfo(mp, what, extra);
		} else if (videoView.mMediaPlayer != null) {
			// 701: buffering started, 702: buffering ended
			if (what == 701) {
				if (videoView.mMediaBufferingIndicator != null) {
					videoView.mMediaBufferingIndicator
							.setVisibility(View.VISIBLE);
				}
			} else if (what == 702) {
				if (videoView.mMediaBufferingIndicator != null) {
					videoView.mMediaBufferingIndicator
							.setVisibility(View.GONE);
				}
			}
		}
		return true;
	}
}
