/*
 * Sends one signed POST with awkward params to a ReplyServer. It then checks, from the form the
 * server decoded, that the common params were added and that lanshaSign matches a signature
 * recomputed the same way from the received params.
 */
package com.garvator.bluesharktv.common.network.okhttp.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.ReplyServer;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;

import java.io.File;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every signed request carries the common params and lanshaSign over them, as the server receives them. */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestBuilderTest {

    private ReplyServer server;

    @Before
    public void setUp() throws Exception {
        server = new ReplyServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, digest) reads the digest as positive and %032x pads to 32 hex digits, so a
        // digest that starts with a zero byte keeps its leading zeros.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void addsCommonParamsAndSignsTheSortedNonEmptyOnes() throws Exception {
        final AtomicReference<Object> done = new AtomicReference<>();
        // Taken in seconds before the request, so the received timestamp can be bounded on both
        // sides.
        long before = System.currentTimeMillis() / 1000;
        // The params cover a value with a space and URL separators, non-ASCII text, an empty
        // string, null and a File, which the signature must each handle differently.
        HttpClient.post().url(server.url())
                .addParam("roomId", "r 101&x=1")
                .addParam("nick", "蓝鲨")
                .addParam("empty", "")
                .addParam("none", null)
                .addParam("avatar", new File("/tmp/avatar.png"))
                .build().execute(null, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object response, int id) {
                        done.set("ok");
                    }

                    @Override
                    public void onFail(RequestError error, int id) {
                        done.set(error);
                    }
                });
        assertEquals("ok", ReplyServer.await(done));

        Map<String, String> received = server.lastParams();
        long timestamp = Long.parseLong(received.get("timestamp"));
        assertTrue("timestamp in seconds: " + timestamp,
                timestamp >= before && timestamp <= System.currentTimeMillis() / 1000);
        assertEquals("1", received.get("ostype"));
        assertEquals("1.0.0", received.get("appver"));
        assertEquals("0", received.get("appType"));
        // UUID.fromString throws on a malformed id, so this line serves as the assert that
        // requestId is a UUID.
        UUID.fromString(received.get("requestId"));
        // The value holding & and = arrives whole, which shows the form encoding round-trips.
        assertEquals("r 101&x=1", received.get("roomId"));

        // Recompute: sorted keys, File values, "" and null/"null" left out, key+value URL-encoded and
        // joined, then md5(md5(s + accesskey)) lowercased; the signer stand-in's access key is "".
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(received).entrySet()) {
            String key = e.getKey();
            String value = e.getValue();
            if (key.equals("lanshaSign") || key.equals("avatar") || value.isEmpty() || value.equals("null")) {
                continue;
            }
            s.append(URLEncoder.encode(key, "utf-8")).append(URLEncoder.encode(value, "utf-8"));
        }
        // TreeMap sorts keys by char code, so appType ('T' is 84) comes before appver ('v' is
        // 118). avatar and empty would sort between appver and nick, and none between nick and
        // ostype, so this prefix shows that none of them was signed.
        assertTrue(s.toString(), s.toString().startsWith("appType0appver1.0.0nick%E8%93%9D%E9%B2%A8ostype1requestId"));
        assertEquals(md5(md5(s + "")), received.get("lanshaSign"));
    }
}
