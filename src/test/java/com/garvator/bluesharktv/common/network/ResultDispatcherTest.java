/*
 * Checks what happens when the server answers -2 with a message while a user is logged in; every
 * request here gets that reply from a ReplyServer. A request built with setUseCache(false) only
 * fails its callback. A default request also logs the user out, shows the message as a toast and
 * starts LoginActivity.
 */
package com.garvator.bluesharktv.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.my.activity.LoginActivity;
import com.garvator.bluesharktv.session.UserSession;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A -2 ("login lost") reply logs the user out and opens the login page when the request checks login. */
@RunWith(RobolectricTestRunner.class)
public class ResultDispatcherTest {

    private ReplyServer server;

    @Before
    public void setUp() throws Exception {
        server = new ReplyServer();
        // The reply has no data field, since only status and msg matter on the failure path.
        server.reply("{\"status\":\"-2\",\"msg\":\"登录超时\"}");
        UserEntity user = new UserEntity();
        user.setToken("token-1001");
        // The session starts logged in so the test can see whether a reply logs it out.
        user.setUidInt("1001");
        UserSession.getInstance().login(user);
    }

    @After
    public void tearDown() {
        server.stop();
        // UserSession is a shared singleton, so it is logged out here to keep this test's login
        // from leaking into other tests.
        UserSession.getInstance().logout();
    }

    private static ResultCallback<Object> into(final AtomicReference<RequestError> failure) {
        return new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object response, int id) {
            }

            @Override
            public void onFail(RequestError error, int id) {
                failure.set(error);
            }
        };
    }

    @Test
    public void lostLoginLogsOutOnlyWhenTheRequestChecksLogin() throws Exception {
        // Without the login check (as HomeApi.getFollowList asks): only the callback hears of it.
        AtomicReference<RequestError> unchecked = new AtomicReference<>();
        // Runs before the checked request on purpose: that request clears the session, and after
        // it this request's isLoggedIn assert could no longer tell anything.
        HttpClient.post().url(server.url()).setUseCache(false).addToken().build().execute(null, into(unchecked));
        assertEquals(-2, ReplyServer.await(unchecked).getCode());
        assertTrue(UserSession.getInstance().isLoggedIn());
        // getNextStartedActivity takes the next started intent off the queue, so null here means
        // no page was opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A default request checks login: logged out, told why, sent to the login page.
        AtomicReference<RequestError> checked = new AtomicReference<>();
        HttpClient.post().url(server.url()).addToken().build().execute(null, into(checked));
        assertEquals(-2, ReplyServer.await(checked).getCode());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertNull(UserSession.getInstance().getUser());
        assertEquals("登录超时", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("login page not opened", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
