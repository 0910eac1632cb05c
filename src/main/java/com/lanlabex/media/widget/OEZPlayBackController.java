package com.lanlabex.media.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garvator.bluesharktv.R;

/**
 * The replay controls, placed in the live chat panel's layout (R.id.playback_ctrl) and handed to
 * the replay's PLVideoView. Besides the host codes of {@link OEZMediaController} it reports the
 * user's seeking and play/pause presses to an {@link OnControlClickListener}, so the replayed
 * chat can follow the video.
 */
public class OEZPlayBackController extends OEZMediaController {

    public interface OnControlClickListener {
        void onStartTrackingTouch();

        void onProgressChanged(int progress, boolean fromUser);

        /** The video has already been moved to the released position. */
        void onStopTrackingTouch();

        /** The play/pause button started playback. */
        void onStart();

        /** The play/pause button paused playback. */
        void onPause();
    }

    private OnControlClickListener mOnControlClickListener;

    public OEZPlayBackController(Context context, AttributeSet attrs) {
        super(context, attrs, true, R.layout.oez_playback_controller);
    }

    public void setOnControlClickListener(OnControlClickListener listener) {
        mOnControlClickListener = listener;
    }

    /** The controls sit in the panel, so they stay until hide() instead of fading out. */
    @Override
    public void show() {
        show(0);
    }

    @Override
    protected void onPlayPauseClicked(boolean started) {
        if (mOnControlClickListener != null) {
            if (started) {
                mOnControlClickListener.onStart();
            } else {
                mOnControlClickListener.onPause();
            }
        }
    }

    @Override
    protected void onSeekStarted() {
        if (mOnControlClickListener != null) {
            mOnControlClickListener.onStartTrackingTouch();
        }
    }

    @Override
    protected void onSeekProgress(int progress, boolean fromUser) {
        if (mOnControlClickListener != null) {
            mOnControlClickListener.onProgressChanged(progress, fromUser);
        }
    }

    @Override
    protected void onSeekStopped() {
        if (mOnControlClickListener != null) {
            mOnControlClickListener.onStopTrackingTouch();
        }
    }
}
