/*
 * Runs SPManager against a local ServerSocket that stands in for the ingest server, with every
 * error report collected in a queue. The test checks three things: init reports no error,
 * startPushStream reports 2105 once, and nothing connects to the socket. The error listener is
 * static, so tearDown clears it.
 */
package com.pridelix.StreamPusher.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push SDK behind its licence check; the licence stand-in (cnc.cad.validsdk) refuses every check.
 */
@RunWith(RobolectricTestRunner.class)
public class SPManagerTest {

    @After
    public void tearDown() {
        SPManager.setOnErrorListener(null);
    }

    @Test
    public void refusedLicenceReports2105AndPushesNothing() throws Exception {
        // Port 0 picks a free port, and the socket is bound to loopback only, so the RTMP URL
        // below points at it.
        try (ServerSocket ingest = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            BlockingQueue<String> errors = new LinkedBlockingQueue<>();
            // The blocking queue lets the test wait, with a timeout, for a report from whichever
            // thread delivers it.
            SPManager.setOnErrorListener((error, message) -> errors.add(error + " " + message));
            SPConfig config = SPManager.getConfig();
            config.setRtmpUrl("rtmp://127.0.0.1:" + ingest.getLocalPort() + "/live/r101");
            config.setAppIdAndAuthKey("blueshark", "sign-key");
            config.setHasVideo(false);
            config.setHasAudio(false);

            SPManager.init(RuntimeEnvironment.getApplication(), config);
            // setting up needs no licence
            assertNull(errors.poll(500, TimeUnit.MILLISECONDS));

            // The call returns true even though the licence is refused, because the refusal
            // arrives through the error listener.
            assertTrue(SPManager.startPushStream());
            assertEquals("2105 authenticate error", errors.poll(5, TimeUnit.SECONDS));
            // If accept times out after one second, no connection attempt reached the socket.
            ingest.setSoTimeout(1000);
            try {
                ingest.accept();
                fail("the pusher connected to the ingest server without a licence");
            } catch (SocketTimeoutException expected) {
                // nothing was pushed
            }
            // Exactly one error is reported, with no second report after the refusal.
            assertNull(errors.poll(100, TimeUnit.MILLISECONDS));
        }
    }
}
