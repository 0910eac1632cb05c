/*
 * A SurfaceView that plays a URI through an OEZMediaPlayer and serves as the control target of a
 * media controller. mCurrentState holds what the player has reached and mTargetState what the
 * caller asked for. setVideoURI stores the URI; openVideo needs both URI and surface, builds the
 * player, installs the package's listener classes and prepares asynchronously; PreparedListener or
 * SurfaceCallback then start playback once the target is playing. Those listener classes read and
 * write this view's package-private fields directly, so they share its playback state.
 */
package com.lanlabex.media.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.lanlabex.media.player.IMediaPlayer;
import com.lanlabex.media.player.OEZMediaPlayer;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;

import java.io.IOException;

public class VideoView extends SurfaceView implements OEZMediaController.MediaPlayerControl {
    private final static String TAG = VideoView.class.getName();
    public final static int VIDEO_LAYOUT_ORIGIN = 0;
    public final static int VIDEO_LAYOUT_SCALE = 1;
    public final static int VIDEO_LAYOUT_STRETCH = 2;
    public final static int VIDEO_LAYOUT_ZOOM = 3;

    private Uri mUri;

    private long mDuration;

    /**
     * isInPlaybackState accepts every code except error, idle and preparing, so prepared, paused
     * and completed all allow start, pause and getDuration to reach the player.
     */
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_PLAYBACK_COMPLETED = 5;
    static final int STATE_SUSPEND = 6;
    static final int STATE_RESUME = 7;
    static final int STATE_SUSPEND_UNSUPPORTED = 8;

    /**
     * The target survives until preparation or the surface catches up, which is how a start
     * requested too early still takes effect.
     */
    int mCurrentState = STATE_IDLE;
    int mTargetState = STATE_IDLE;
    int mVideoLayout = VIDEO_LAYOUT_SCALE;
    private OnPlayerListener onPlayerListener;

    // All the stuff we need for playing and showing a video
    SurfaceHolder mSurfaceHolder = null;
    IMediaPlayer mMediaPlayer = null;
    int mVideoWidth;
    int mVideoHeight;
    int mVideoSarNum;
    int mVideoSarDen;
    /**
     * Last set by setVideoLayout or surfaceChanged; PreparedListener starts playback directly only
     * when these equal the video size.
     */
    int mSurfaceWidth;
    int mSurfaceHeight;
    int mSeekWhenPrepared;
    private boolean mCanPause = true;
    OnChildViewClickListener onChildViewClickListener;
    int orientation;
    int mCurrentBufferPercentage;
    /**
     * Position saved by setCurrentPosition(). The next start() seeks here before starting,
     * then clears it. 0 means nothing to restore.
     */
    private int mCurrentPosition;

    IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener =
            new VideoSizeChangedListener(this);

    IMediaPlayer.OnPreparedListener mPreparedListener = new PreparedListener(this);

    private IMediaPlayer.OnCompletionListener mCompletionListener = new CompletionListener(this);
    private IMediaPlayer.OnErrorListener mErrorListener = new ErrorListener(this);
    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new BufferingUpdateListener(this);
    private IMediaPlayer.OnInfoListener mInfoListener = 	new InfoListener(this);
    IMediaPlayer.OnErrorListener mOnErrorListener;
    IMediaPlayer.OnPreparedListener mOnPreparedListener;
    IMediaPlayer.OnCompletionListener mOnCompletionListener;
    IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    IMediaPlayer.OnInfoListener mOnInfoListener;

    IMediaController mMediaController;
    View mMediaBufferingIndicator;

    private Context mContext;

    public VideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize uses the video size as the preferred size: kept under UNSPECIFIED,
		// replaced by the spec size under AT_MOST or EXACTLY.
		int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
		int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

    /*
     * 用来监听触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	// Every event is consumed by returning true; only ACTION_DOWN in a playback state with a
    	// controller toggles its visibility.
    	switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isInPlaybackState() && mMediaController != null) {
				toggleMediaControlsVisiblity();
    		}
			break;

		default:
			break;
		}
    	return true;
    }

    private void toggleMediaControlsVisiblity() {
    	if(mMediaController.isShowing()) {
			mMediaController.hide();
		} else {
			mMediaController.show();
		}
    }

	public void setOnChildViewClickListener(OnChildViewClickListener onChildViewClickListener) {
		this.onChildViewClickListener = onChildViewClickListener;
	}

	/**
	 * Saves the position for the next start; with no player it saves 0, which means nothing to
	 * restore.
	 */
	public void setCurrentPosition() {
		this.mCurrentPosition = getCurrentPosition();
	}
    /**
     * Resizes the view and reapplies the scale layout.
     */
	public void setVideoLayout(int width, int height) {
		try {
			ViewGroup.LayoutParams pro = getLayoutParams();
			pro.width = width;
			pro.height = height;
			setLayoutParams(pro);
			// Example: for a 1280x720 video and 640x360 here, checkMediaRatio sees 360 != 720 and
			// copies 640x360 into the video size, so view params, holder fixed size and surface
			// size all become 640x360.
			setVideoLayout(VIDEO_LAYOUT_SCALE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * layoutType is only stored; sizing comes from checkMediaRatio, after which the params, the
     * holder's fixed size and mSurfaceWidth/Height all take the video size.
     */
    public void setVideoLayout(int layoutType) {
    	ViewGroup.LayoutParams params = getLayoutParams();
    	checkMediaRatio(params.width, params.height);
        if (mVideoWidth != 0 && mVideoHeight != 0) {
        	params.width = mVideoWidth;
        	params.height = mVideoHeight;
        	setLayoutParams(params);
        }
    	// Setting the surface size fields here is what lets PreparedListener see equal sizes and
    	// start without waiting for surfaceChanged.
    	mSurfaceWidth = mVideoWidth;
    	mSurfaceHeight = mVideoHeight;
        getHolder().setFixedSize(mVideoWidth, mVideoHeight);
        mVideoLayout = layoutType;
    }

    /**
     * Does nothing while the video size is unknown; otherwise, when the given height differs from
     * the video height, the given width and height replace the video size, so it tracks the view
     * rather than the stream.
     */
    public void checkMediaRatio(int width, int height) {
    	if (mVideoWidth == 0 || mVideoHeight == 0) {
    		return;
    	}
        float r = (float)mVideoWidth / (float)mVideoHeight;
        if (height != mVideoHeight) {
        	mVideoHeight = height;
        	mVideoWidth = width;
        }
    }
    
    private void initVideoView(Context context) {
        mContext = context;
    	mVideoWidth = 0;
    	mVideoHeight = 0;
    	mVideoSarNum = 0;
    	mVideoSarDen = 0;
        // The format and the surface callback are set before any surface exists, so surfaceCreated
        // reaches SurfaceCallback and opens the video.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(mSHCallback);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        mCurrentState = STATE_IDLE;
        mTargetState  = STATE_IDLE;
        if (context instanceof Activity) {
            ((Activity)context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    /**
     * openVideo returns early while no surface exists; surfaceCreated calls it again later, so the
     * URI stored here is still used.
     */
    public void setVideoURI(Uri uri) {
        mUri = uri;
        openVideo();
        requestLayout();
        invalidate();
    }

    final void openVideo() {
        if (mUri == null || mSurfaceHolder == null) {
            return;
        }
        // Drops any previous player but keeps mTargetState, so a start requested before this open
        // still happens once prepared.
        release(false);
        try {
            mDuration = -1;
            mCurrentBufferPercentage = 0;
            OEZMediaPlayer player = null;
            if (mUri != null) {
                player = new OEZMediaPlayer();
                // Options are set before the data source and prepareAsync so they apply to this
                // open.
                player.setOption(4, "overlay-format", 842225234L);
                player.setOption(4, "framedrop", 12L);
                player.setOption(1, "http-detect-range-support", 0L);
                player.setOption(2, "skip_loop_filter", 48L);
            }
            mMediaPlayer = player;
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            if (mUri != null) {
                mMediaPlayer.setDataSource(mUri.toString());
            }
            mMediaPlayer.setDisplay(mSurfaceHolder);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once; PreparedListener later moves the state to prepared and
            // starts if requested.
            mMediaPlayer.prepareAsync();
            // we don't set the target state here either, but preserve the
            // target state that was there before.
            mCurrentState = STATE_PREPARING;
            
        } catch (IOException ex) {
            // Open failures go through the same error path as player errors, so the host's error
            // listener hears about them too.
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, 1, 0);
            return;
        } catch (IllegalArgumentException ex) {
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, 1, 0);
            return;
        }
    }
    
    public void setMediaBufferingIndicator(View mediaBufferingIndicator) {
        if (mMediaBufferingIndicator != null) {
            // Hide original indicator first.
            mMediaBufferingIndicator.setVisibility(View.GONE);
        }
        mMediaBufferingIndicator = mediaBufferingIndicator;
    }

    /**
     * The new controller is wired to this view in attachMediaController, which runs from
     * surfaceCreated.
     */
    public void setMediaController(IMediaController controller) {
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
    }

	public void showFlower(boolean showFlower) {
    	if (mMediaController != null)
    		mMediaController.showFlower(showFlower);
	}
	
	public void updateO(int orientation) {
		this.orientation = orientation;
	}

    /**
     * Needs both a player and a controller; the controller anchors to the parent view when there
     * is one and stays disabled until a playback state, where PreparedListener enables it.
     */
    final void attachMediaController() {
        if (mMediaPlayer != null && mMediaController != null) {
            mMediaController.setMediaPlayer(this);
            View anchorView = this.getParent() instanceof View ?
                    (View)this.getParent() : this;
            mMediaController.setAnchorView(anchorView);
            mMediaController.show();
            mMediaController.setEnabled(isInPlaybackState());
        }
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
    	mOnErrorListener = listener;
    }

    /**
     * A null player makes this a no-op. True also clears the requested state, as on surface
     * destruction; false keeps it for openVideo and stop.
     */
    final void release(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (cleartargetstate) {
                mTargetState  = STATE_IDLE;
            }
        }
    }

    /**
     * With a saved position this seeks there first and then starts the player. Outside playback
     * state only the target is recorded.
     */
    @Override
    public void start() {
        if (isInPlaybackState()) {
        	if(mMediaPlayer!=null) {
        		try {
        			if (mCurrentPosition != 0) {
        				mMediaPlayer.seekTo(mCurrentPosition);
        				mMediaPlayer.start();
        				if(mMediaController != null) {
        					mMediaController.show();
        				}
                        // Cleared after use so a later start continues from the current position
                        // instead of seeking back.
                        mCurrentPosition = 0;
        			} else {
        				mMediaPlayer.start();
        				if(mMediaController != null) {
        					mMediaController.show();
        				}
        			}
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
        	}
            mCurrentState = STATE_PLAYING;
    		if(onPlayerListener!=null)
    			onPlayerListener.start();
        }
        mTargetState = STATE_PLAYING;
    }


    /**
     * Acts only in a playback state; release(false) keeps the target, so a later openVideo with a
     * playing target restarts once prepared.
     */
    public void stop() {
        if (isInPlaybackState()) {
    		if(onPlayerListener!=null)
    			onPlayerListener.stop();
            release(false);
        }
    }

    /**
     * Stops the player without releasing it or changing the state fields, so isInPlaybackState
     * still returns true afterwards.
     */
    public void stopWhenJump() {
    	if (isInPlaybackState()) {
    		mMediaPlayer.stop();
    	}
    }
    @Override
    public void pause() {
        // A player that is not playing is left alone, yet the target still becomes paused, so
        // PreparedListener will not start a pending open.
        if (isInPlaybackState() && mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mCurrentState = STATE_PAUSED;
        		if(onPlayerListener!=null)
        			onPlayerListener.pause();
            }
        }
        mTargetState = STATE_PAUSED;
    }

    public void resume() {
    	// With no surface, a suspended player only records the resume request that surfaceCreated
    	// checks; an unsupported suspend reopens the video from the URI.
    	if (mSurfaceHolder == null && mCurrentState == STATE_SUSPEND) {
            mTargetState = STATE_RESUME;
    		if(onPlayerListener!=null)
    			onPlayerListener.resume();
        } else if (mCurrentState == STATE_SUSPEND_UNSUPPORTED) {
            openVideo();
        }
    }

    @Override
    public int getDuration() {
        // A positive duration is cached after the first query; zero or negative results are
        // queried again on each call. Outside a playback state it returns -1.
        if (isInPlaybackState()) {
            if (mDuration > 0) {
                return (int) mDuration;
            }
            mDuration = mMediaPlayer.getDuration();
            return (int) mDuration;
        }
        mDuration = -1;
        return (int) mDuration;
    }

    @Override
    public int getCurrentPosition() {
    	if (mMediaPlayer == null) {
    		return 0;
    	} else {
    		return (int)mMediaPlayer.getCurrentPosition();
    	}
    }

    @Override
    public void seekTo(int msec) {
        if (mMediaPlayer != null)
            mMediaPlayer.seekTo(msec);
    }

    @Override
    public boolean isPlaying() {
        // isInPlaybackState guarantees a non-null player before isPlaying is called on it.
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Returns 0 without a player; openVideo resets the stored value to 0 for each new video.
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    protected boolean isInPlaybackState() {
        return (mMediaPlayer != null &&
                mCurrentState != STATE_ERROR &&
                mCurrentState != STATE_IDLE &&
                mCurrentState != STATE_PREPARING);
    }

    @Override
    public boolean canPause() {
        return mCanPause;
    }

    /**
     * Though declared last, this initializer runs with the other field initializers right after
     * super(), so it is set before initVideoView registers it.
     */
    SurfaceHolder.Callback mSHCallback = new SurfaceCallback(this);

	public void setOnPlayerListener(OnPlayerListener onPlayerListener) {
		this.onPlayerListener = onPlayerListener;
	}

}
