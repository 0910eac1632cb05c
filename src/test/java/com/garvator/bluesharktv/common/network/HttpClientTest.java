package com.garvator.bluesharktv.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;
import com.garvator.bluesharktv.common.network.okhttp.call.ProgressRequestBody;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.entity.HomeGamesEntity;
import com.garvator.bluesharktv.home.network.HomeApi;
import com.garvator.bluesharktv.home.network.entity.HomeHotEntityNew;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/** HttpClient reads the {"status","msg","data"} envelope and binds the data through EntityJsonMapper. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private ReplyServer server;

    @Before
    public void setUp() throws Exception {
        server = new ReplyServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Records the outcome: the data on success, the RequestError on failure. */
    private static <T> ResultCallback<T> into(final AtomicReference<Object> result) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T response, int id) {
                // ReplyServer.await keeps waiting while the reference is null, so a success with
                // null data is stored as a marker string. Storing null would look like no answer
                // and fail after 10 s.
                result.set(response == null ? "null data" : response);
            }

            @Override
            public void onFail(RequestError error, int id) {
                result.set(error);
            }
        };
    }

    @Test
    public void objectDataBecomesTheEntityUnderItsFieldNameKeys() throws Exception {
        ReplyServer.startStandIn();
        AtomicReference<Object> result = new AtomicReference<>();
        HomeApi.getIndexV2List(HttpClientTest.<HomeHotEntityNew>into(result));

        Object answer = ReplyServer.await(result);
        assertTrue("expected the entity, got " + answer, answer instanceof HomeHotEntityNew);
        HomeHotEntityNew home = (HomeHotEntityNew) answer;
        assertEquals(3, home.getBanner().size());
        assertEquals("r101", home.getBanner().get(0).getRoomId());
        assertEquals(7, home.getRooms1().size());
        List<String> groups = new ArrayList<>();
        // Collects the group names so that their order is checked in one assert.
        for (HomeGamesEntity group : home.getRooms2()) {
            groups.add(group.getName());
        }
        assertEquals(java.util.Arrays.asList("热门推荐", "王者荣耀", "穿越火线"), groups);
        assertEquals(2, home.getRooms2().get(1).getRooms().size());
        assertEquals("才艺直播", home.getRooms3().getName());
        assertEquals("r104", home.getRooms3().getRooms().get(0).getId());
        assertEquals(3, home.getGames().size());
    }

    @Test
    public void arrayDataBecomesAListOfTheClass() throws Exception {
        // Status "1" is success and the data is a JSON array, so the class passed to execute acts
        // as the element type and the callback gets a List of it.
        server.reply("{\"status\":\"1\",\"msg\":\"ok\",\"data\":[{\"id\":\"r1\",\"name\":\"A\"},{\"id\":\"r2\",\"name\":\"B\"}]}");
        AtomicReference<Object> result = new AtomicReference<>();
        HttpClient.post().url(server.url()).build()
                .execute(DefaultGridItemEntity.class, HttpClientTest.<List<DefaultGridItemEntity>>into(result));

        Object answer = ReplyServer.await(result);
        assertTrue("expected a list, got " + answer, answer instanceof List);
        List<?> list = (List<?>) answer;
        assertEquals(2, list.size());
        assertEquals("r1", ((DefaultGridItemEntity) list.get(0)).getId());
        assertEquals("B", ((DefaultGridItemEntity) list.get(1)).getName());
    }

    @Test
    public void anotherStatusFailsWithThatCodeAndMessage() throws Exception {
        // A status other than the success one fails even though data is present; the string status
        // "3" becomes the error code 3.
        server.reply("{\"status\":\"3\",\"msg\":\"房间不存在\",\"data\":{\"id\":\"r1\"}}");
        AtomicReference<Object> result = new AtomicReference<>();
        HttpClient.post().url(server.url()).build()
                .execute(DefaultGridItemEntity.class, HttpClientTest.<DefaultGridItemEntity>into(result));

        Object answer = ReplyServer.await(result);
        assertTrue("expected a failure, got " + answer, answer instanceof RequestError);
        assertEquals(3, ((RequestError) answer).getCode());
        assertEquals("房间不存在", ((RequestError) answer).getMessage());
    }

    @Test
    public void anUploadBodyWrittenAgainGoesWhollyToTheNewSink() throws Exception {
        // OkHttp writes a body again on a retry or a redirect, each time to a new sink.
        ProgressRequestBody body = new ProgressRequestBody(
                RequestBody.create(MediaType.parse("text/plain"), "avatar bytes"), null, 0);
        // Two separate buffers stand for the sinks of two attempts. Each readUtf8 drains its own
        // buffer, so each must hold the full text by itself.
        Buffer first = new Buffer();
        Buffer second = new Buffer();
        body.writeTo(first);
        body.writeTo(second);
        assertEquals("avatar bytes", first.readUtf8());
        assertEquals("avatar bytes", second.readUtf8());
    }
}
