/*
 * Checks that the two chat-setting switches persist across sign-ins. Each switch is clicked, and
 * the test waits until the session's user holds the new value before signing out. It then signs in
 * again and reopens the screen to read the switch states. The last pass also shows that once
 * forbid-all is on, the friends-only switch reads off.
 */
package com.garvator.bluesharktv.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.message.activity.ChatSettingActivity;
import com.garvator.bluesharktv.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat settings' switches are kept by the server and show again after the next sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingTest extends AppTestBase {

    @Test
    public void switchesAreKeptByTheServer() throws Exception {
        login("tangtang", "tang123");
        ChatSettingActivity settings = openSettings();
        assertFalse(settings.findViewById(R.id.onlyFriendSwitch).isSelected());
        settings.findViewById(R.id.onlyFriendSwitch).performClick();
        // Waits for the session user's value to turn "1" before signing out, so the next sign-in
        // can show it.
        await(() -> "1".equals(UserSession.getInstance().getUser().getFriendShow()));

        UserSession.getInstance().logout();
        login("tangtang", "tang123");
        // Each openSettings starts a new main activity, so the switch states come from the new
        // sign-in, not from the old screen.
        settings = openSettings();
        assertTrue(settings.findViewById(R.id.onlyFriendSwitch).isSelected());
        assertFalse(settings.findViewById(R.id.forbidAllSwitch).isSelected());
        settings.findViewById(R.id.forbidAllSwitch).performClick();
        await(() -> "1".equals(UserSession.getInstance().getUser().getDisableAll()));

        UserSession.getInstance().logout();
        login("tangtang", "tang123");
        settings = openSettings();
        assertTrue(settings.findViewById(R.id.forbidAllSwitch).isSelected());
        assertFalse(settings.findViewById(R.id.onlyFriendSwitch).isSelected());
    }

    /** Messages tab, "more", settings. */
    private static ChatSettingActivity openSettings() throws Exception {
        MainFragmentActivity main = startMain();
        MessagesTabTest.openMessages(main);
        main.findViewById(R.id.ivMore).performClick();
        // The popup must be open before its content view is read.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.chat_pop_setting).performClick();
        return started(main, ChatSettingActivity.class);
    }
}
