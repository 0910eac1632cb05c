/*
 * Calls the user API's login against the server ReplyServer starts, and checks both outcomes of
 * the reply handling. Good credentials reach onSuccess with a filled UserEntity. A wrong password
 * reaches onError as an ErrorMessageUtil carrying code 0 and the server's message. Each call
 * writes into its own AtomicReference, so the type of what lands there tells which callback ran.
 */
package com.garvator.bluesharktv.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvator.bluesharktv.api.ErrorMessageUtil;
import com.garvator.bluesharktv.common.network.ReplyServer;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.listener.ResultListener;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The api layer unwraps the data of a status "1" reply and turns any other status into an error with that code. */
@RunWith(RobolectricTestRunner.class)
public class RequestBaseTest {

    /**
     * Both callbacks write to the same reference, so a caller reads one result whichever way the
     * call ended.
     */
    private static ResultListener<UserEntity> into(final AtomicReference<Object> result) {
        return new ResultListener<UserEntity>() {
            @Override
            public void onSuccess(UserEntity response) {
                result.set(response);
            }

            @Override
            public void onError(Throwable t) {
                result.set(t);
            }
        };
    }

    @Test
    public void successUnwrapsTheDataAndAnotherStatusReachesOnErrorWithItsCode() throws Exception {
        ReplyServer.startStandIn();

        AtomicReference<Object> ok = new AtomicReference<>();
        ApiFactory.getInstance().getUserApi().login("demo", "demo123", "", "", "", into(ok));
        // The reference is read only after ReplyServer.await returns for it; a failing message
        // below prints whatever arrived.
        Object answer = ReplyServer.await(ok);
        assertTrue("expected the user, got " + answer, answer instanceof UserEntity);
        UserEntity user = (UserEntity) answer;
        assertEquals("1001", user.getUidInt());
        assertEquals("蓝鲨观众", user.getNickName());
        // Only a non-empty token is required, since its value is issued by the server.
        assertFalse(user.getToken().isEmpty());

        AtomicReference<Object> refused = new AtomicReference<>();
        ApiFactory.getInstance().getUserApi().login("demo", "wrong", "", "", "", into(refused));
        answer = ReplyServer.await(refused);
        // The instanceof check holds because the Throwable handed to onError is the
        // ErrorMessageUtil.
        assertTrue("expected an error, got " + answer, answer instanceof ErrorMessageUtil);
        // The refused login's reply status carries over as the error's code, here 0, together with
        // its message.
        assertEquals(0, ((ErrorMessageUtil) answer).getCode());
        assertEquals("用户名或密码错误", ((ErrorMessageUtil) answer).getMessage());
    }
}
