/*
 * Resets the password of the account behind a phone. A code is requested, read from StubServer's
 * store once it appears, and typed with a matching new password and confirmation. The screen must
 * finish with the success string as the latest toast. The user then signs in by username with the
 * new password. The empty-phone test checks that the button stays enabled and that the store holds
 * no code for an empty phone.
 */
package com.garvator.bluesharktv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Password reset by an SMS code (read from the stand-in server's store), then login with the new password. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswdActivityTest extends AppTestBase {

    private static final String PHONE = "13800001004";

    private static void type(ResetPasswdActivity reset, int id, String text) {
        ((EditText) reset.findViewById(id)).setText(text);
    }

    @Test
    public void resetsThenLogsInWithTheNewPassword() throws Exception {
        ResetPasswdActivity reset = open(Robolectric.buildActivity(ResetPasswdActivity.class));
        type(reset, R.id.username, PHONE);
        tap(reset.findViewById(R.id.codeButton));
        StubServer server = StubServer.startOnce();
        await(() -> server.smsCode(PHONE) != null);
        // Without this, the code request's toast could land after the reset's, and the assertion
        // further down would read the wrong text.
        landReplies(); // the code's own toast first

        type(reset, R.id.code, server.smsCode(PHONE));
        type(reset, R.id.password, "momo456");
        type(reset, R.id.password_confirm, "momo456");
        tap(reset.findViewById(R.id.register));
        await(reset::isFinishing);
        assertEquals(reset.getString(R.string.resetpasswd_success), ShadowToast.getTextOfLatestToast());
        // Signing in by the username momo with the new password reaching uid 1004 shows the reset
        // changed that account's password.
        assertEquals("1004", login("momo", "momo456").getUidInt());
    }

    @Test
    public void codeNeedsAPhone() throws Exception {
        ResetPasswdActivity reset = open(Robolectric.buildActivity(ResetPasswdActivity.class));
        tap(reset.findViewById(R.id.codeButton));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.findViewById(R.id.codeButton).isEnabled());
        assertNull(StubServer.startOnce().smsCode(""));
    }
}
