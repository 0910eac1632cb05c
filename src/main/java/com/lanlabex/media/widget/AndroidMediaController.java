package com.lanlabex.media.widget;

import android.content.Context;

import com.garvator.bluesharktv.view.ondemand.VideoFloatView;

/**
 * The on-demand video's controls, handed to PLVideoView.setMediaController. The video's float
 * view (title, back, share) comes and goes together with them.
 */
public class AndroidMediaController extends OEZMediaController {

    private VideoFloatView mVideoFloatView;

    /**
     * @param inLayout true when the host places the controls in its own layout; false lays them
     *                 over the video once it anchors them
     */
    public AndroidMediaController(Context context, boolean inLayout) {
        super(context, inLayout);
    }

    public void setVideoFloatView(VideoFloatView videoFloatView) {
        mVideoFloatView = videoFloatView;
    }

    @Override
    public void show(int timeout) {
        super.show(timeout);
        if (mVideoFloatView != null) {
            mVideoFloatView.show();
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (mVideoFloatView != null) {
            mVideoFloatView.hide();
        }
    }
}
