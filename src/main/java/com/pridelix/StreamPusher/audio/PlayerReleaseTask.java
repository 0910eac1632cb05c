/*
 * Runs on the player's handler thread. It stops, releases and clears the player's AudioTrack, and
 * does nothing if no track exists.
 */
package com.pridelix.StreamPusher.audio;

final class PlayerReleaseTask implements Runnable {
    private PcmPlayer player;

    PlayerReleaseTask(PcmPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        if (player.track != null) {
            // Pause and flush drop buffered audio before stop and release; the field is then
            // nulled so a second run does nothing.
            player.track.pause();
            player.track.flush();
            player.track.stop();
            player.track.release();
            player.track = null;
        }
    }
}
