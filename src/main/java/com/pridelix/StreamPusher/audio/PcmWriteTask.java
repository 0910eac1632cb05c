/*
 * Carries one PCM block and the PcmPlayer whose track, sample rate, channel config and format it
 * uses. The track is shared by successive tasks, so only the first task creates it.
 */
package com.pridelix.StreamPusher.audio;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

/**
 * Writes one block of PCM to the player's track on the player thread, creating and starting the
 * track on the first write.
 */
final class PcmWriteTask implements Runnable {

    private final PcmPlayer player;
    private final byte[] pcm;
    private final int offset;
    private final int size;

    PcmWriteTask(PcmPlayer player, byte[] pcm, int offset, int size) {
        this.player = player;
        this.pcm = pcm;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final void run() {
        if (player.track == null) {
            int minBufSize = AudioTrack.getMinBufferSize(player.sampleRate, player.channelConfig, player.audioFormat);
            try {
                // getMinBufferSize can return a negative error code; taking the max with size
                // keeps the buffer positive and at least one block long.
                player.track = new AudioTrack(AudioManager.STREAM_MUSIC, player.sampleRate, player.channelConfig,
                        player.audioFormat, Math.max(minBufSize, size), AudioTrack.MODE_STREAM);
                player.track.play();
            } catch (Exception e) {
                Log.e("PcmPlayer", "cannot open the audio track", e);
                // Leaving track null drops this block and makes the next task try to open the
                // track again.
                player.track = null;
                return;
            }
        }
        player.track.write(pcm, offset, size);
    }
}
