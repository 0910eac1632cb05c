/*
 * Exercises LoginActivity's password, QQ and Weibo sign-in routes and two refusals. Success is
 * judged by UserSession's logged-in state and by the screen finishing. open builds a fresh login
 * screen, and type fills both fields and taps login, so each test is one user action followed by a
 * wait for the reply.
 */
package com.garvator.bluesharktv.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.ClearEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-in from the login screen: password, QQ and Weibo (the stand-ins' local account). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestBase {

    private static LoginActivity open() {
        return open(Robolectric.buildActivity(LoginActivity.class));
    }

    /**
     * Empty strings are set as they are, which lets a test exercise the screen's own validation.
     */
    private static void type(LoginActivity login, String username, String password) {
        ((ClearEditText) login.findViewById(R.id.etUsername)).setText(username);
        ((ClearEditText) login.findViewById(R.id.etPassword)).setText(password);
        tap(login.findViewById(R.id.tv_login));
    }

    @Test
    public void passwordSignsIn() throws Exception {
        LoginActivity login = open();
        type(login, "demo", "demo123");
        // The session flips to logged in only after the reply has been handled, so the uid is read
        // after the wait.
        await(() -> UserSession.getInstance().isLoggedIn());
        assertEquals("1001", UserSession.getInstance().getUser().getUidInt());
        await(login::isFinishing);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = open();
        type(login, "demo", "wrong123");
        // String.valueOf turns a missing toast into the text "null", so the comparison stays false
        // instead of throwing while the reply is pending.
        await(() -> "用户名或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void emptyUsernameIsRefused() throws Exception {
        LoginActivity login = open();
        type(login, "", "demo123");
        // The empty username is caught on the screen itself: the toast is checked right after the
        // tap with no wait, and no session starts.
        assertEquals(login.getString(R.string.check_username_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void qqSignsInItsLocalUser() throws Exception {
        LoginActivity login = open();
        tap(login.findViewById(R.id.iv_login_qq));
        await(() -> UserSession.getInstance().isLoggedIn());
        // QQ sign-in creates a locally held account with a fixed nickname, whose uid differs from
        // the password account's.
        assertEquals("Local User", UserSession.getInstance().getUser().getNickName());
        String uid = UserSession.getInstance().getUser().getUidInt();
        assertNotEquals("1001", uid);
        // signing in again with the same QQ account finds the same local user
        UserSession.getInstance().logout();
        tap(open().findViewById(R.id.iv_login_qq));
        await(() -> UserSession.getInstance().isLoggedIn());
        assertEquals(uid, UserSession.getInstance().getUser().getUidInt());
    }

    @Test
    public void weiboSignsInItsLocalUser() throws Exception {
        LoginActivity login = open();
        tap(login.findViewById(R.id.iv_login_weibo));
        await(() -> UserSession.getInstance().isLoggedIn());
        assertEquals("Local User", UserSession.getInstance().getUser().getNickName());
        await(login::isFinishing);
    }
}
