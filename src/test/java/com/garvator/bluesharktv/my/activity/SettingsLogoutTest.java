/*
 * Drives a logged-in user from the My tab into settings and taps logout, then checks that the
 * confirm dialog asks the logout question and shows a confirm button. After confirming, it waits
 * until UserSession reports no login and then expects the dialog dismissed and the settings screen
 * finishing.
 */
package com.garvator.bluesharktv.my.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings' logout asks in a DialogBuilder dialog, then the server ends the session. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLogoutTest extends AppTestBase {

    @Test
    public void logsOutThroughTheConfirmDialog() throws Exception {
        // The session is opened before the main screen starts, so the My tab and settings belong
        // to a signed-in user.
        login("demo", "demo123");
        MainFragmentActivity main = startMain();
        openTab(main, TAB_MY);
        main.findViewById(R.id.iv_setting).performClick();
        // started gives back the SettingActivity that the settings icon's click launched from
        // main.
        SettingActivity settings = started(main, SettingActivity.class);

        View logout = settings.findViewById(R.id.exit);
        assertTrue(logout.isShown());
        logout.performClick();
        // getLatestDialog returns the most recently shown dialog, which here is the one the logout
        // click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView question = dialog.findViewById(R.id.text);
        assertTrue(question.getText().toString().contains("退出"));
        TextView confirm = dialog.findViewById(R.id.dialog_ok);
        assertTrue(confirm.isShown());
        confirm.performClick();

        // Logout waits on the server's reply, so the session is polled instead of checked right
        // after the click.
        await(() -> !UserSession.getInstance().isLoggedIn());
        // Checked after the wait, so both reflect the state once logout has completed.
        assertFalse(dialog.isShowing());
        assertTrue(settings.isFinishing());
    }
}
