/*
 * Opens History from the Home top bar using the AppTestBase helpers. Logged in as demo, the first
 * tab lists the rooms that account opened and the second tab its videos, with a room or video it
 * did not open absent from each. Logged out, the button shows a login dialog whose button starts
 * LoginActivity.
 */
package com.garvator.bluesharktv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.home.activity.HistoryActivity;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.my.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Home top bar's History: the rooms and videos the signed-in user opened. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends AppTestBase {

    @Test
    public void listsTheRoomsAndVideosTheUserOpened() throws Exception {
        // Logging in before the main screen starts makes the history button open the list instead
        // of the dialog.
        login("demo", "demo123");
        MainFragmentActivity main = startMain();
        main.findViewById(R.id.home_title_bar_history_btn).performClick();
        HistoryActivity history = started(main, HistoryActivity.class);
        View root = history.getWindow().getDecorView();
        // Waits until the first room title is listed; the history arrives asynchronously, so the
        // other checks only run after it.
        await(() -> listedTexts(root).contains("糖糖的歌房"));
        assertTrue(listedTexts(root).contains("阿狸的排位日常"));
        assertFalse(listedTexts(root).contains("爆破模式冲分"));

        ((TabLayout) history.findViewById(R.id.home_history_tab_layout)).getTabAt(1).select();
        // Tab 1 holds videos and loads separately, so its first title is awaited again.
        await(() -> listedTexts(root).contains("国服打野集锦"));
        assertTrue(listedTexts(root).contains("爆破模式教学"));
        assertFalse(listedTexts(root).contains("阿狸五杀合集"));
    }

    @Test
    public void loggedOutItAsksToLogIn() throws Exception {
        MainFragmentActivity main = startMain();
        main.findViewById(R.id.home_title_bar_history_btn).performClick();
        // Idles the main looper so the click's dialog is shown before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shownTexts(dialog.getWindow().getDecorView()).contains("亲，您还没有登录呢"));
        // The next started activity is read from the main activity's shadow, since the dialog
        // starts it on main's behalf.
        shownText(dialog.getWindow().getDecorView(), "立即登录").performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
