// Stand-in for PLDroid Player's PLVideoTextureView (no registry serves PLDroid): a FrameLayout around a
// TextureView, playing with android.media.MediaPlayer; only the members this app calls.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

/** The picture always fills the view; setDisplayAspectRatio and the AVOptions are kept but not applied. */
public class PLVideoTextureView extends FrameLayout {
    private final PlayerCore core = new PlayerCore();
    private final TextureView textureView;
    private AVOptions options;
    private int aspectRatio;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface surface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                core.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                core.setSurface(null);
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public void setAVOptions(AVOptions avOptions) {
        this.options = avOptions;
    }

    public void setDisplayAspectRatio(int ratio) {
        this.aspectRatio = ratio;
    }

    public void setVideoPath(String path) {
        core.setVideoPath(path);
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        core.infoListener = listener;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
        core.errorListener = listener;
    }

    public void start() {
        core.start();
    }

    public void pause() {
        core.pause();
    }

    public boolean isPlaying() {
        return core.isPlaying();
    }

    public void stopPlayback() {
        core.release();
    }
}
