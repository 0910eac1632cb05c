/*
 * Exercises registration end to end. The phone goes in, and the code button opens a GtDialog,
 * whose captcha is passed through the server's validation endpoint. The SMS code is then read from
 * StubServer and typed with a password and a nickname. Registering must sign the new user in and
 * finish the screen, and a fresh login with the phone and password must yield the same uid. Two
 * further tests check the guards: an empty phone stops before any captcha, and a missing code
 * stops registration with a toast and no session.
 */
package com.garvator.bluesharktv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.dialog.GtDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Registration: captcha, SMS code (read from the stand-in server's store), register, then password login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AppTestBase {

    private static final String PHONE = "13912345678";

    /**
     * Opens the screen through the base class, so it is closed after the test.
     */
    private static RegisterActivity open() {
        return open(Robolectric.buildActivity(RegisterActivity.class));
    }

    private static void type(RegisterActivity register, int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    /** Does what the captcha page does when a person solves it: has the challenge passed and reports the result. */
    public static void solveCaptcha(GtDialog dialog) throws Exception {
        WebView page = dialog.findViewById(R.id.wvGt);
        // The dialog's WebView was loaded with a URL whose challenge query parameter is what the
        // validation call below has to pass.
        String challenge = Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("challenge");
        String answer;
        try (InputStream in = new URL("http://api.service.example/mobile/settings/validateGeetest.html?geetest_challenge="
                + challenge).openStream()) {
            // The \A delimiter makes the Scanner return the whole reply body as one token.
            answer = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        // Only the reply's data object, turned back into a string, is handed to the page callback
        // as the captcha result.
        String result = new JSONObject(answer).getJSONObject("data").toString();
        ((GtDialog.JSInterface) shadowOf(page).getJavascriptInterface("JSInterface")).gtCallBack("1", result, "");
    }

    @Test
    public void registersThenLogsInWithTheNewAccount() throws Exception {
        RegisterActivity register = open();
        type(register, R.id.et_register_phone, PHONE);
        tap(register.findViewById(R.id.tv_register_getcode));
        // The captcha dialog appears only after the code tap has been handled, so the test waits
        // until the latest dialog is a showing GtDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof GtDialog && ShadowDialog.getLatestDialog().isShowing());
        solveCaptcha((GtDialog) ShadowDialog.getLatestDialog());
        StubServer server = StubServer.startOnce();
        await(() -> server.smsCode(PHONE) != null);

        type(register, R.id.et_register_verifycode, server.smsCode(PHONE));
        type(register, R.id.et_register_pwd, "shark2024");
        type(register, R.id.et_register_nickname, "新鲨友");
        tap(register.findViewById(R.id.cb_register_protocol));
        tap(register.findViewById(R.id.tv_register));
        // A signed-in session is the sign that registration finished, so it is what the test waits
        // on before reading the user.
        await(() -> UserSession.getInstance().isLoggedIn());
        assertEquals("新鲨友", UserSession.getInstance().getUser().getNickName());
        String uidInt = UserSession.getInstance().getUser().getUidInt();
        assertTrue(register.isFinishing());

        // Logging out first makes the next login start from no session, so a matching uid shows
        // the password was stored for this phone.
        UserSession.getInstance().logout();
        UserEntity again = login(PHONE, "shark2024");
        assertEquals(uidInt, again.getUidInt());
    }

    @Test
    public void codeNeedsAPhone() throws Exception {
        RegisterActivity register = open();
        tap(register.findViewById(R.id.tv_register_getcode));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof GtDialog);
    }

    @Test
    public void registerNeedsTheCode() throws Exception {
        RegisterActivity register = open();
        type(register, R.id.et_register_phone, PHONE);
        type(register, R.id.et_register_pwd, "shark2024");
        type(register, R.id.et_register_nickname, "新鲨友");
        tap(register.findViewById(R.id.tv_register));
        // Of the fields a user types, only the code is left empty here, so this toast and the
        // absent session show the code is checked before any request signs anyone in.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }
}
