/*
 * Drives the phone-binding screen for a signed-in user. The first test types a phone, asks for a
 * code, reads the code back from StubServer's store and submits it. The success screen must then
 * open with the phone in its intent, and the phone must sign in with the user's old password. The
 * second test checks that asking for a code with the phone field empty only brings a toast.
 */
package com.garvator.bluesharktv.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Binding a phone to a user who has none; the phone then signs in as that user. */
@RunWith(RobolectricTestRunner.class)
public class MobileBandActivityTest extends AppTestBase {

    private static final String PHONE = "13900001003";

    @Test
    public void bindsThePhone() throws Exception {
        login("xiaobai", "bai123");
        MobileBandActivity bind = open(Robolectric.buildActivity(MobileBandActivity.class));
        ((EditText) bind.findViewById(R.id.username)).setText(PHONE);
        // The code is requested first; the await below then polls the server's store until a code
        // for this phone appears.
        tap(bind.findViewById(R.id.codeButton));
        StubServer server = StubServer.startOnce();
        await(() -> server.smsCode(PHONE) != null);

        ((EditText) bind.findViewById(R.id.code)).setText(server.smsCode(PHONE));
        tap(bind.findViewById(R.id.register));
        MobileBandSuccessActivity success = started(bind, MobileBandSuccessActivity.class);
        assertEquals(PHONE, success.getIntent().getStringExtra("USER_TELPHONE"));
        // Signing in by phone with the old password must reach the account with uid 1003, which
        // shows the phone was bound to that user.
        assertEquals("1003", login(PHONE, "bai123").getUidInt());
    }

    @Test
    public void codeNeedsAPhone() throws Exception {
        login("xiaobai", "bai123");
        MobileBandActivity bind = open(Robolectric.buildActivity(MobileBandActivity.class));
        tap(bind.findViewById(R.id.codeButton));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
    }
}
