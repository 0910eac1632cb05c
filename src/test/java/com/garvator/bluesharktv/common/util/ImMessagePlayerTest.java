/*
 * Drives ImMessagePlayer with a video view whose playback position the test sets directly, and
 * checks that messages fetched over HTTP for one replay window reach the listener only once the
 * position passes their offset. The player is configured with start time, end time, live id,
 * listener and view before start2, and stopped in finally. Listener calls are collected in
 * released, and waitFor keeps the main looper running so HTTP callbacks are delivered while the
 * test thread waits.
 */
package com.garvator.bluesharktv.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.chat.entity.ChatNoticeMsg;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImMessagePlayerTest {

    private static final String PATH = "/m/live/liveVideoIm.html";

    /** The player's position, as the replay screen's PLVideoView would report it. */
    static class Video extends PLVideoView {
        /**
         * Volatile so a write from the test thread is seen by whichever thread polls
         * getCurrentPosition.
         */
        volatile int position;

        Video(Context context) {
            super(context);
        }

        @Override
        public int getCurrentPosition() {
            return position;
        }
    }

    /**
     * Each entry is {message, type} as handed to the listener; a copy-on-write list so reads here
     * are safe if the listener runs on another thread.
     */
    private final List<Object[]> released = new CopyOnWriteArrayList<>();

    @Test
    public void releasesTheWindowsMessagesAsThePlayerReachesThem() throws Exception {
        // replay v501 starts at 20:00:00; the stand-in server's seed logs a line of user 1001 at +2 s, a
        // room notice at +7 s and a line at +15 s, in the next 10 s window
        StubServer.startOnce();
        Video video = new Video(RuntimeEnvironment.getApplication());
        ImMessagePlayer player = new ImMessagePlayer();
        try {
            // Start time, end time and live id together select the replay whose messages are
            // requested.
            player.setStartTimeText("2024-05-01 20:00:00");
            player.setEndTimeText("2024-05-01 21:30:00");
            player.setLiveId("v501");
            player.setListener((msg, type) -> released.add(new Object[]{msg, type}));
            player.setVideoView(video);
            player.start2();

            // At position 0 nothing is due, even after a second of looper work.
            waitFor(1000);
            assertEquals(0, released.size());

            video.position = 2000;
            await(() -> released.size() >= 1);
            // The extra 300 ms shows the notice at +7 s is held back while the position is only 2
            // s.
            waitFor(300);
            assertEquals(1, released.size());
            ChatMsg chat = (ChatMsg) released.get(0)[0];
            // A chat line is released with type 0, and its ChatMsg carries the sender's name,
            // prefixed id, VIP flag, level and user type.
            assertEquals(Arrays.asList(0, "小鹿好美", "蓝鲨观众", "a1001", "0", "3", 2), Arrays.asList(released.get(0)[1],
                    chat.getContent(), chat.getFromName(), chat.getFromId(), chat.getIsVip(), chat.getLevel(), chat.getUser_type()));

            video.position = 7000;
            await(() -> released.size() >= 2);
            // A room notice is released with type 8 as a ChatNoticeMsg.
            assertEquals(8, released.get(1)[1]);
            assertEquals("直播即将结束", ((ChatNoticeMsg) released.get(1)[0]).getMessage());
            // The +15 s line is not yet due at 7 s, so the count stays at two.
            waitFor(500);
            assertEquals(2, released.size());
        } finally {
            // Stopping in finally keeps the player's polling from outliving a failed assertion.
            player.stop();
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times with 20 ms waits, roughly five seconds plus looper work, then
        // fails with "timed out".
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            waitFor(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets the main looper deliver HTTP results meanwhile. */
    private static void waitFor(long ms) throws InterruptedException {
        // The do-while runs at least once even for a tiny ms, idling the main looper between 10 ms
        // sleeps so results posted to it run on the test thread.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

}
