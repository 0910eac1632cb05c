// Stand-in for PLDroid Player's media controller type (no registry serves PLDroid): what PLVideoView.setMediaController
// takes. Its methods match android.widget.MediaController's, so a subclass of that fits without extra code.
package com.pili.pldroid.player;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void setAnchorView(View view);

    void show();

    void hide();

    boolean isShowing();
}
