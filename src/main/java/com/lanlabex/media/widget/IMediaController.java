package com.lanlabex.media.widget;

import android.view.View;

/**
 * The controls VideoView drives: it hands itself over as the player, anchors them and shows or
 * hides them as playback changes.
 */
public interface IMediaController {
    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(OEZMediaController.MediaPlayerControl player);

    /** Shows the controls for the default time. */
    void show();

    /** Shows the controls for timeout ms; 0 keeps them until hide(). */
    void show(int timeout);

    /** Shows or hides the flower (gift) button, which is meant for full screen. */
    void showFlower(boolean showFlower);
}
