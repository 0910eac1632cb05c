// Stand-in for PLDroid Player's PLVideoView (no registry serves PLDroid): a FrameLayout around a SurfaceView,
// playing with android.media.MediaPlayer; only the members this app calls.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

/** The picture always fills the view; setDisplayAspectRatio is kept but not applied. */
public class PLVideoView extends FrameLayout implements MediaController.MediaPlayerControl {
    private final PlayerCore core = new PlayerCore();
    private IMediaController controller;
    private int aspectRatio;

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                core.setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                core.setSurface(null);
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDisplayAspectRatio(int ratio) {
        this.aspectRatio = ratio;
    }

    public void setVideoPath(String path) {
        core.setVideoPath(path);
    }

    public void setMediaController(IMediaController mediaController) {
        if (controller != null) {
            controller.hide();
        }
        controller = mediaController;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        core.infoListener = listener;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
        core.errorListener = listener;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        core.completionListener = listener;
    }

    public void stopPlayback() {
        core.release();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && controller != null) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
        }
        return true;
    }

    @Override
    public void start() {
        core.start();
    }

    @Override
    public void pause() {
        core.pause();
    }

    @Override
    public int getDuration() {
        return core.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return core.getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {
        core.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return core.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Always 0 in this stub, unlike PLDroid's PLVideoView, which reports how much of the
        // stream has been buffered.
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return core.getAudioSessionId();
    }
}
