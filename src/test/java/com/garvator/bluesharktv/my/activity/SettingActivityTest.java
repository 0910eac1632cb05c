/*
 * Tests SettingActivity: the push switch, which turns off in the app only after the server accepts
 * it, and the codec toggle kept in preferences. It also covers cache clearing, the about page, a
 * version check that downloads a package and hands it to the installer, and logout, which must end
 * the token on the server too. Each test opens the screen directly or from the My tab and waits on
 * replies before asserting.
 */
package com.garvator.bluesharktv.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.AboutActivity;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.player.PushManager;
import com.garvator.bluesharktv.session.UserSession;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: the push switch and codec, clearing the cache, about, the update check and logout on the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AppTestBase {

    @Test
    public void pushSwitchAndCodec() throws Exception {
        login("demo", "demo123");
        SettingActivity settings = open(Robolectric.buildActivity(SettingActivity.class));
        CheckBox push = settings.findViewById(R.id.message);
        // Waits for the box to become enabled before reading or tapping it.
        await(push::isEnabled);
        landReplies(); // the screen sends the switch's state as it opens; its reply reads the box's state when it lands
        assertTrue(push.isChecked());
        tap(push);
        // switched off in the app only once the server took it
        await(() -> !PushManager.getInstance().isPushEnabled() && push.isEnabled());

        tap(settings.findViewById(R.id.decode));
        // The default "1" passed here would be returned if the codec tap had written nothing, so
        // "0" shows the toggle was stored.
        assertEquals("0", PrefsUtils.getString(settings, "SP_MEDIA_CODEC", "1"));
    }

    @Test
    public void clearCacheAndAbout() throws Exception {
        SettingActivity settings = open(Robolectric.buildActivity(SettingActivity.class));
        tap(settings.findViewById(R.id.dvc_clear));
        // The cache is cleared and the toast is shown at once, so no wait is needed.
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        tap(settings.findViewById(R.id.dvc_about));
        started(settings, AboutActivity.class);
    }

    @Test
    public void aNewerVersionOfTheServerIsOfferedAndDownloadedForTheInstaller() throws Exception {
        // The property makes the version check report a newer version; finally clears it so later
        // tests see the normal version even if this one fails.
        System.setProperty("stubserver.newVersion", "9.0.0");
        try {
            SettingActivity settings = open(Robolectric.buildActivity(SettingActivity.class));
            tap(settings.findViewById(R.id.update));
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("版本更新", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
            assertEquals("更新", ((TextView) dialog.findViewById(R.id.dialog_ok)).getText().toString());
            tap(dialog.findViewById(R.id.dialog_ok));
            // showedToast looks at every toast shown so far, not only the latest.
            await(() -> ShadowToast.showedToast("下载完成"));
            Intent install = shadowOf(settings).getNextStartedActivity();
            // Action and MIME type are joined so one failure message shows both: the installer is
            // asked to VIEW an Android package archive.
            assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
            // The downloaded file must hold exactly the 22 bytes the server returned for the
            // package.
            assertEquals(22, new File(install.getData().getPath()).length());
        } finally {
            System.clearProperty("stubserver.newVersion");
        }
    }

    @Test
    public void logoutEndsTheSessionOnTheServer() throws Exception {
        // The token is kept so the server can be asked afterwards whether it still works.
        String token = login("demo", "demo123").getToken();
        ActivityController<MainFragmentActivity> main = Robolectric.buildActivity(MainFragmentActivity.class);
        open(main);
        openTab(main.get(), TAB_MY);
        await(() -> main.get().findViewById(R.id.tv_my_nickname).isShown());
        tap(main.get().findViewById(R.id.iv_setting));
        SettingActivity settings = started(main.get(), SettingActivity.class);
        tap(settings.findViewById(R.id.exit));
        // The exit row shows a confirm dialog, and its OK button performs the logout.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.dialog_ok));
        await(() -> !UserSession.getInstance().isLoggedIn());

        // The old token is sent to the My endpoint; a status of -2 in the JSON reply shows the
        // server no longer accepts it.
        try (InputStream in = new URL("http://api.service.example/m/my/my.html?token=" + token).openStream()) {
            // The \A delimiter makes next return the whole stream as one token.
            String answer = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(answer, answer.contains("\"status\":\"-2\""));
        }
        main.pause().resume(); // back from Settings
        View login = main.get().findViewById(R.id.tv_header_login);
        // With no session, the My tab shows the login header and hides the nickname.
        assertTrue(login.isShown());
        assertFalse(main.get().findViewById(R.id.tv_my_nickname).isShown());
    }
}
