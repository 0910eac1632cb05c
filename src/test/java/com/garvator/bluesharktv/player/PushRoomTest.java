package com.garvator.bluesharktv.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.live.activity.LiveGameActivity;
import com.garvator.bluesharktv.live.activity.LiveShowActivity;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.main.activity.StartActivity;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push notification with a room, clicked while the app runs and when it does not, opens that room. */
@RunWith(RobolectricTestRunner.class)
public class PushRoomTest extends AppTestBase {

    @Before
    public void thisProcess() {
        // PushManager keeps the Application it was first started with; each test has a new one
        PushManager.getInstance().context = RuntimeEnvironment.getApplication();
        // the app ran before: no guide screen
        PrefsUtils.saveBoolean(RuntimeEnvironment.getApplication(), AppUtils.getVersionName(), false);
    }

    /** Clicks the notification as the push SDK does: the message goes to the app's click handler. */
    private static void click(String roomId, String roomType) {
        UMessage message = new UMessage();
        message.title = "开播提醒";
        message.extra.put("pushType", "1");
        message.extra.put("roomId", roomId);
        message.extra.put("roomType", roomType);
        new NotificationClickHandler(PushManager.getInstance()).openActivity(PushManager.getInstance().context, message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void whileTheAppRunsTheRoomOpens() throws Exception {
        startMain();
        click("r104", "2");
        Intent room = startedIntent(LiveShowActivity.class);
        assertEquals("r104", ((RoomInfoEntity) room.getSerializableExtra("home_room_list_item")).getRoomId());
    }

    @Test
    public void whenTheAppIsNotRunningItStartsAndOpensTheRoom() throws Exception {
        BlueSharkApplication.activityStack.clear();
        click("r103", "1");
        Intent start = startedIntent(StartActivity.class);
        StartActivity launched = open(Robolectric.buildActivity(StartActivity.class, start));
        MainFragmentActivity main = started(launched, MainFragmentActivity.class);
        Intent room = startedIntent(LiveGameActivity.class);
        assertEquals("r103", room.getStringExtra("LIVE_ID"));
        assertEquals(MainFragmentActivity.class, main.getClass());
    }
}
