// Part of the PLDroid Player stand-in (no registry serves PLDroid): plays a URL with android.media.MediaPlayer
// on a Surface and reports through PLMediaPlayer's listeners on the main thread.
package com.pili.pldroid.player.widget;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.pili.pldroid.player.PLMediaPlayer;

import java.io.IOException;

/**
 * Holds one MediaPlayer at a time: setVideoPath releases the previous one, and every callback
 * ignores a player that is no longer current, so late events from an old stream are dropped.
 * wantPlaying records start and pause calls made before preparation, and onPrepared acts on it.
 * Playback failures are mapped to negative codes, and setup failures are posted to the main
 * looper, so the error listener runs after setVideoPath returns.
 */
class PlayerCore extends PLMediaPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private Surface surface;
    private boolean prepared;
    private boolean wantPlaying;

    OnInfoListener infoListener;
    OnErrorListener errorListener;
    OnCompletionListener completionListener;

    void setSurface(Surface s) {
        surface = s;
        if (player != null) {
            player.setSurface(s);
        }
    }

    /** Starts preparing path; a start() before or after preparing plays it once ready. */
    void setVideoPath(String path) {
        release();
        wantPlaying = false;
        if (TextUtils.isEmpty(path)) {
            postError(-2);
            return;
        }
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer m) {
                if (m != player) {
                    return;
                }
                prepared = true;
                if (wantPlaying) {
                    m.start();
                }
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer m, int what, int extra) {
                return m == player && infoListener != null && infoListener.onInfo(PlayerCore.this, what, extra);
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer m, int what, int extra) {
                if (m == player) {
                    release();
                    reportError(mapError(what, extra));
                }
                return true;
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer m) {
                if (m == player && completionListener != null) {
                    completionListener.onCompletion(PlayerCore.this);
                }
            }
        });
        try {
            mp.setDataSource(path);
            if (surface != null) {
                mp.setSurface(surface);
            }
            mp.prepareAsync();
        } catch (IOException e) {
            release();
            postError(-5);
        } catch (IllegalArgumentException e) {
            release();
            postError(-2);
        } catch (IllegalStateException e) {
            release();
            postError(-1);
        }
    }

    void start() {
        wantPlaying = true;
        if (prepared && !player.isPlaying()) {
            player.start();
        }
    }

    void pause() {
        wantPlaying = false;
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    int getDuration() {
        return prepared ? player.getDuration() : -1;
    }

    void seekTo(int ms) {
        if (prepared) {
            player.seekTo(ms);
        }
    }

    int getAudioSessionId() {
        return player != null ? player.getAudioSessionId() : 0;
    }

    /** Stops and frees the current stream, if any. */
    void release() {
        prepared = false;
        if (player != null) {
            MediaPlayer old = player;
            player = null;
            old.reset();
            old.release();
        }
    }

    private static int mapError(int what, int extra) {
        if (extra == MediaPlayer.MEDIA_ERROR_IO) {
            return -5;
        }
        if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
            return -110;
        }
        if (extra == MediaPlayer.MEDIA_ERROR_MALFORMED || extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
            return -2;
        }
        return -1;
    }

    private void reportError(int code) {
        if (errorListener != null) {
            errorListener.onError(this, code);
        }
    }

    private void postError(final int code) {
        main.post(new Runnable() {
            @Override
            public void run() {
                reportError(code);
            }
        });
    }
}
