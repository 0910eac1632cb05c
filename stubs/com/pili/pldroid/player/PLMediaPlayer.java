// Stand-in for PLDroid Player's PLMediaPlayer (no registry serves PLDroid): the listener types this app uses.
package com.pili.pldroid.player;

/**
 * The player the video views report through. The stand-in views play with android.media.MediaPlayer
 * (see widget.PlayerCore); info codes are android.media.MediaPlayer's (3 rendering start, 701/702
 * buffering start/end); error codes are -2 bad URL, -5 network/I-O error, -110 timed out, -1 other.
 */
public class PLMediaPlayer {
    protected PLMediaPlayer() {
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer mp, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer mp, int errorCode);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }
}
