package com.garvator.bluesharktv.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.chat.entity.ChatNoticeMsg;
import com.pili.pldroid.player.widget.PLVideoView;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
        volatile int position;

        Video(Context context) {
            super(context);
        }

        @Override
        public int getCurrentPosition() {
            return position;
        }
    }

    private final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    private final List<Object[]> released = new CopyOnWriteArrayList<>();

    @Test
    public void releasesTheWindowsMessagesAsThePlayerReachesThem() throws Exception {
        // the stand-in API server has no recorded chat; this test answers its path on the same server
        HttpServer http = httpServerOf(StubServer.startOnce());
        http.createContext(PATH, exchange -> {
            Map<String, String> p = params(exchange.getRequestURI().getRawQuery() + "&"
                    + new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            requests.add(p);
            JSONArray list = new JSONArray();
            if ("2024-05-01 20:00:00".equals(p.get("startTime"))) {
                list.add(message("2024-05-01 20:00:02", "Bob|b0b|1714564800000|1|5|eA==|2", "hello"));
                list.add(message("2024-05-01 20:00:07", "admin|0|1714564800000", "{\"type\":8,\"message\":\"closing soon\"}"));
            }
            JSONObject data = new JSONObject();
            data.put("imList", list);
            JSONObject answer = new JSONObject();
            answer.put("status", "1");
            answer.put("data", data);
            byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        Video video = new Video(RuntimeEnvironment.getApplication());
        ImMessagePlayer player = new ImMessagePlayer();
        try {
            player.setStartTimeText("2024-05-01 20:00:00");
            player.setEndTimeText("2024-05-01 21:30:00");
            player.setLiveId("v501");
            player.setListener((msg, type) -> released.add(new Object[]{msg, type}));
            player.setVideoView(video);
            player.start2();

            await(() -> !requests.isEmpty());
            assertEquals(Arrays.asList("v501", "2024-05-01 20:00:00", "2024-05-01 20:00:10"),
                    Arrays.asList(requests.get(0).get("id"), requests.get(0).get("startTime"), requests.get(0).get("endTime")));
            waitFor(500);
            assertEquals(0, released.size());

            video.position = 2000;
            await(() -> released.size() >= 1);
            waitFor(300);
            assertEquals(1, released.size());
            ChatMsg chat = (ChatMsg) released.get(0)[0];
            assertEquals(Arrays.asList(0, "hello", "Bob", "b0b", "1", "5", 2), Arrays.asList(released.get(0)[1],
                    chat.getContent(), chat.getFromName(), chat.getFromId(), chat.getIsVip(), chat.getLevel(), chat.getUser_type()));

            video.position = 7000;
            await(() -> released.size() >= 2);
            assertEquals(8, released.get(1)[1]);
            assertEquals("closing soon", ((ChatNoticeMsg) released.get(1)[0]).getMessage());
            assertEquals(1, requests.size());
        } finally {
            player.stop();
            http.removeContext(PATH);
        }
    }

    private static JSONObject message(String logTime, String nickname, String body) {
        JSONObject m = new JSONObject();
        m.put("logTime", logTime);
        m.put("nickname", nickname);
        m.put("body", body);
        return m;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            waitFor(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets the main looper deliver HTTP results meanwhile. */
    private static void waitFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    private static HttpServer httpServerOf(StubServer stub) throws Exception {
        Field f = StubServer.class.getDeclaredField("server");
        f.setAccessible(true);
        return (HttpServer) f.get(stub);
    }

    private static Map<String, String> params(String text) throws java.io.IOException {
        Map<String, String> p = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }
}
