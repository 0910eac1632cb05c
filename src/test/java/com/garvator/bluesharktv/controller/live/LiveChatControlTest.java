/*
 * Connects LiveChatControl as a logged-in user to a local FakeMucServer, then sends three messages
 * to check the send throttle. The first message reaches the server; a second one 1.5 s later is
 * refused with a toast and never sent; a third sent three seconds after the first goes through,
 * which shows the refused send did not restart the wait. tearDown closes the server before
 * disconnecting the client and logs the session out.
 */
package com.garvator.bluesharktv.controller.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatFishMsg;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;
import com.garvator.bluesharktv.chat.entity.ChatLightMsg;
import com.garvator.bluesharktv.chat.entity.ChatLotteryMsg;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.chat.entity.ChatMuzzledMsg;
import com.garvator.bluesharktv.chat.entity.ChatNoticeMsg;
import com.garvator.bluesharktv.chat.entity.ChatUnMuzzledMsg;
import com.garvator.bluesharktv.chat.entity.ChatWinMsg;
import com.garvator.bluesharktv.chat.gift.FakeMucServer;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.listener.ChatMessageListener;
import com.garvator.bluesharktv.other.network.entity.ChatRoomNoticeMsg;
import com.garvator.bluesharktv.session.UserSession;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveChatControlTest {

    /**
     * Both are fields so tearDown can close them even when the test fails midway.
     */
    private FakeMucServer server;
    private LiveChatControl control;

    @After
    public void tearDown() throws Exception {
        // the server goes first: Smack's disconnect waits until its stream ends
        if (server != null) {
            server.close();
        }
        if (control != null) {
            control.disconnect();
        }
        // Clears the session user so the next test starts logged out.
        UserSession.getInstance().logout();
    }

    @Test
    public void sendsAtMostOneMessageEveryThreeSeconds() throws Exception {
        // The fake server listens on a local port that the room below points the client to.
        server = new FakeMucServer();
        UserEntity user = new UserEntity();
        user.setUid("a1b2c3");
        user.setUidInt("1001");
        user.setNickName("Alice");
        user.setIcon("http://img.example/alice.png");
        // Medals are set to an empty list rather than left null.
        user.setMedals(new ArrayList<>());
        UserSession.getInstance().login(user);
        Context context = RuntimeEnvironment.getApplication();
        control = new LiveChatControl(context, new IgnoringListener(), new LiveDialogControl(context));
        control.initListener();
        LiveRoomInfoEntity room = new LiveRoomInfoEntity();
        // Host, port and conference domain all name the local server, so the client joins room1
        // there.
        room.setImUrl("127.0.0.1");
        room.setImPort(String.valueOf(server.port()));
        room.setImRoom("room1");
        room.setImConference("conference.127.0.0.1");
        room.setuIdentity("0");
        control.initChatConnection(room);
        // Waits for the server to see the room join before anything is sent.
        assertNotNull("no join", server.nextJoin());
        // Idles the main looper so callbacks posted during the connection run before the first
        // send.
        shadowOf(Looper.getMainLooper()).idle();

        // Time of the first accepted send; the wait before "three" is measured from here, not from
        // the refused send.
        long sent = System.currentTimeMillis();
        control.sendMessage("one");
        // The server's queue yields each message body it receives, waiting up to five seconds.
        assertEquals("one", server.messages.poll(5, TimeUnit.SECONDS));
        // An accepted send shows no toast.
        assertNull(ShadowToast.getLatestToast());

        Thread.sleep(1500);
        control.sendMessage("two");
        // The refusal toast uses a custom view; its tv_content text is live_chat_time_interval
        // formatted with 3.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
        assertEquals(String.format(context.getString(R.string.live_chat_time_interval), 3), toast.getText().toString());

        // the refused "two" does not restart the wait: three seconds after "one", "three" goes
        Thread.sleep(Math.max(0, sent + 3050 - System.currentTimeMillis()));
        control.sendMessage("three");
        assertEquals("three", server.messages.poll(5, TimeUnit.SECONDS));
        // Nothing else is queued, so the refused "two" never reached the server.
        assertNull(server.messages.poll(200, TimeUnit.MILLISECONDS));
    }

    /**
     * Every callback is ignored; the test observes only the server's queue and the toasts.
     */
    private static class IgnoringListener implements ChatMessageListener {
        @Override public void onConnectionSuccess() { }
        @Override public void onChatMessage(ChatMsg chatMsg) { }
        @Override public void joined(ChatMsg chatMsg) { }
        @Override public void left() { }
        @Override public void onNotice(ChatNoticeMsg chatMsg) { }
        @Override public void onGift(ChatGiftMsg chatMsg) { }
        @Override public void onRoomNotice(ChatRoomNoticeMsg roomNoticeMsg) { }
        @Override public void onMuzzled(ChatMuzzledMsg chatMsg) { }
        @Override public void onUnMuzzled(ChatUnMuzzledMsg chatUnMuzzledMsg) { }
        @Override public void onFish(ChatFishMsg chatFishMsg) { }
        @Override public void onLight(ChatLightMsg lightMsg) { }
        @Override public void errorFinish(int errorNo) { }
        @Override public void onWin(ChatWinMsg msg) { }
        @Override public void onLottery(ChatLotteryMsg msg) { }
    }
}
