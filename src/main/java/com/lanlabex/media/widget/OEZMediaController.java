package com.lanlabex.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;

import java.util.Locale;

/**
 * Playback controls: play/pause button, seek bar with elapsed and total time, full-screen button
 * and a flower button for full screen. It drives a {@link MediaPlayerControl} (the lanlabex
 * VideoView) or, through the PLDroid controller interface, a platform MediaPlayerControl such as
 * PLVideoView.
 * <p>
 * The host hears through OnChildViewClickListener: 33 when the play/pause button toggled
 * playback, 37 when the flower button was pressed, 39 when playback reached the end.
 */
public class OEZMediaController extends FrameLayout implements IMediaController,
        com.pili.pldroid.player.IMediaController {

    /** The player the controls act on. Times are in milliseconds. */
    public interface MediaPlayerControl {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();
    }

    /** Told when the full-screen button is pressed; the host switches the orientation. */
    public interface onClickIsFullScreenListener {
        void setOnClickIsFullScreen();
    }

    public static final int ACTION_PLAY_PAUSE = 33;
    public static final int ACTION_FLOWER = 37;
    public static final int ACTION_COMPLETED = 39;

    private static final int DEFAULT_TIMEOUT = 3000;
    private static final int PROGRESS_MAX = 1000;
    private static final int TICK_MS = 1000;
    /** A stop within this distance of the end counts as the end of playback. */
    private static final int END_TOLERANCE_MS = 1000;

    /** True when the host placed the controls in its layout; false lets setAnchorView add them. */
    private final boolean mInLayout;

    MediaPlayerControl mPlayer;

    private final ImageView mPauseButton;
    private final SeekBar mProgress;
    private final TextView mCurrentTime;
    private final TextView mEndTime;
    private final View mFlowerButton;
    private final TextView mFlowerNum;

    private boolean mDragging;
    /** What the play/pause button last showed; a drop to stopped at the end means completion. */
    private boolean mWasPlaying;

    private OnChildViewClickListener mOnChildViewClickListener;
    private onClickIsFullScreenListener mFullScreenListener;

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /** Keeps time, seek bar and button in step with the player, and notices the end. */
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && !mDragging) {
                boolean ended = mWasPlaying && !mPlayer.isPlaying() && reachedEnd();
                setProgress();
                updatePauseBtn();
                if (ended) {
                    notifyHost(OEZMediaController.this, ACTION_COMPLETED);
                }
            }
            postDelayed(this, TICK_MS);
        }
    };

    /**
     * @param inLayout true when the host places the controls in its own layout; false keeps them
     *                 hidden until setAnchorView lays them over the bottom of the anchor
     */
    public OEZMediaController(Context context, boolean inLayout) {
        this(context, null, inLayout, R.layout.oez_media_controller);
    }

    protected OEZMediaController(Context context, AttributeSet attrs, boolean inLayout, int layoutRes) {
        super(context, attrs);
        mInLayout = inLayout;
        LayoutInflater.from(context).inflate(layoutRes, this, true);

        mPauseButton = (ImageView) findViewById(R.id.mediacontroller_play_pause);
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer == null) {
                    return;
                }
                boolean start = !mPlayer.isPlaying();
                if (!start && !mPlayer.canPause()) {
                    return;
                }
                if (start) {
                    mPlayer.start();
                } else {
                    mPlayer.pause();
                }
                updatePauseBtn();
                show();
                notifyHost(v, ACTION_PLAY_PAUSE);
                onPlayPauseClicked(start);
            }
        });

        mProgress = (SeekBar) findViewById(R.id.mediacontroller_seekbar);
        mProgress.setMax(PROGRESS_MAX);
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Stay visible while the finger is on the bar.
                mDragging = true;
                show(0);
                onSeekStarted();
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && mPlayer != null) {
                    mCurrentTime.setText(stringForTime(positionOf(progress)));
                }
                onSeekProgress(progress, fromUser);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The seek happens once, on release, so the host already reads the new position.
                mDragging = false;
                if (mPlayer != null) {
                    mPlayer.seekTo(positionOf(bar.getProgress()));
                }
                setProgress();
                updatePauseBtn();
                show();
                onSeekStopped();
            }
        });

        mCurrentTime = (TextView) findViewById(R.id.mediacontroller_time_current);
        mEndTime = (TextView) findViewById(R.id.mediacontroller_time_total);

        View fullScreen = findViewById(R.id.mediacontroller_full_screen);
        if (fullScreen != null) {
            fullScreen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFullScreenListener != null) {
                        mFullScreenListener.setOnClickIsFullScreen();
                    }
                    show();
                }
            });
        }

        mFlowerButton = findViewById(R.id.mediacontroller_flower);
        if (mFlowerButton != null) {
            mFlowerButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyHost(v, ACTION_FLOWER);
                }
            });
        }
        mFlowerNum = (TextView) findViewById(R.id.mediacontroller_flower_num);
        // The flower button belongs to full screen; the host turns it on with showFlower(true).
        showFlower(false);

        if (!mInLayout) {
            setVisibility(GONE);
        }
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        updatePauseBtn();
    }

    /** The PLDroid side: adapts a platform MediaPlayerControl (PLVideoView). */
    @Override
    public void setMediaPlayer(final MediaController.MediaPlayerControl player) {
        setMediaPlayer(new MediaPlayerControl() {
            @Override
            public void start() {
                player.start();
            }

            @Override
            public void pause() {
                player.pause();
            }

            @Override
            public int getDuration() {
                return player.getDuration();
            }

            @Override
            public int getCurrentPosition() {
                return player.getCurrentPosition();
            }

            @Override
            public void seekTo(int pos) {
                player.seekTo(pos);
            }

            @Override
            public boolean isPlaying() {
                return player.isPlaying();
            }

            @Override
            public int getBufferPercentage() {
                return player.getBufferPercentage();
            }

            @Override
            public boolean canPause() {
                return player.canPause();
            }
        });
    }

    /**
     * Lays the controls over the bottom of the anchor (a ViewGroup). Controls that sit in the
     * host's layout stay where they are.
     */
    @Override
    public void setAnchorView(View view) {
        if (mInLayout || !(view instanceof ViewGroup) || getParent() == view) {
            return;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ((ViewGroup) view).addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    @Override
    public void show(int timeout) {
        setProgress();
        updatePauseBtn();
        setVisibility(VISIBLE);
        removeCallbacks(mFadeOut);
        if (timeout != 0) {
            postDelayed(mFadeOut, timeout);
        }
    }

    @Override
    public void hide() {
        removeCallbacks(mFadeOut);
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setEnabled(boolean enabled) {
        mPauseButton.setEnabled(enabled);
        mProgress.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    @Override
    public void showFlower(boolean showFlower) {
        if (mFlowerButton != null) {
            mFlowerButton.setVisibility(showFlower ? VISIBLE : GONE);
        }
    }

    public void updateFlowerNum(String flowerNum) {
        if (mFlowerNum != null) {
            mFlowerNum.setText(flowerNum);
        }
    }

    public void setClickIsFullScreenListener(onClickIsFullScreenListener listener) {
        mFullScreenListener = listener;
    }

    public void setOnChildViewClickListener(OnChildViewClickListener listener) {
        mOnChildViewClickListener = listener;
    }

    /** Starts (or resumes) playback and shows the controls. */
    public void startPlayer() {
        if (mPlayer != null) {
            mPlayer.start();
            updatePauseBtn();
            show();
        }
    }

    /** Sets the play/pause button from the player's state: pause while playing, else play. */
    public void updatePauseBtn() {
        mWasPlaying = mPlayer != null && mPlayer.isPlaying();
        mPauseButton.setImageResource(mWasPlaying
                ? R.mipmap.icon_controller_pause : R.mipmap.icon_controller_play);
        mPauseButton.setContentDescription(getResources().getString(mWasPlaying
                ? R.string.controller_pause : R.string.controller_play));
    }

    /** After the play/pause button asked the player to start (true) or to pause (false). */
    protected void onPlayPauseClicked(boolean started) {
    }

    protected void onSeekStarted() {
    }

    protected void onSeekProgress(int progress, boolean fromUser) {
    }

    /** After the seek to the released position. */
    protected void onSeekStopped() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mTicker);
        post(mTicker);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTicker);
        removeCallbacks(mFadeOut);
        super.onDetachedFromWindow();
    }

    private void notifyHost(View view, int action) {
        if (mOnChildViewClickListener != null) {
            mOnChildViewClickListener.onChildViewClick(view, action, null);
        }
    }

    private void setProgress() {
        if (mPlayer == null || mDragging) {
            return;
        }
        int position = Math.max(0, mPlayer.getCurrentPosition());
        int duration = Math.max(0, mPlayer.getDuration());
        mProgress.setProgress(duration > 0 ? (int) (PROGRESS_MAX * (long) position / duration) : 0);
        mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * PROGRESS_MAX / 100);
        mCurrentTime.setText(stringForTime(position));
        mEndTime.setText(stringForTime(duration));
    }

    private boolean reachedEnd() {
        int duration = mPlayer.getDuration();
        return duration > 0 && mPlayer.getCurrentPosition() >= duration - END_TOLERANCE_MS;
    }

    private int positionOf(int progress) {
        return (int) ((long) Math.max(0, mPlayer.getDuration()) * progress / PROGRESS_MAX);
    }

    private static String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
