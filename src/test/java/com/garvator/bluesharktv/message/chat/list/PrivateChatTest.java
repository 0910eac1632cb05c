package com.garvator.bluesharktv.message.chat.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.message.MessagesTabTest;
import com.garvator.bluesharktv.message.activity.PrivateChatActivity;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;
import com.garvator.bluesharktv.message.chat.service.ChatBinder;

import com.garvator.bluesharktv.session.UserObserverBase;
import com.garvator.bluesharktv.session.UserSession;

import com.garvator.bluesharktv.social.imageselector.ImageSelector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Private chat from a friend row, through the app's chat service and the chat host. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest extends AppTestBase {

    private final List<XmppChatSession> peers = new ArrayList<>();

    /** Stops the clients: one left running would take its user's login back from the next test's. */
    @After
    public void stopClients() throws ReflectiveOperationException {
        peers.forEach(p -> p.setStopped(true));
        stopAppChat();
    }

    public static void stopAppChat() throws ReflectiveOperationException {
        if (ChatServiceProxy.getInstance().service != null) {
            appChat().setStopped(true);
            appChat().setStopped(false);
        }
        ChatServiceProxy.getInstance().release();
    }

    @Test
    public void textGoesBothWays() throws Exception {
        List<PrivateChatMsg> atLu = new CopyOnWriteArrayList<>();
        UserEntity lu = login("xiaolu", "lu1234");
        XmppChatSession luChat = peer(lu, atLu);
        UserEntity demo = login("demo", "demo123");
        PrivateChatActivity chat = openChat("小鹿");

        EditText input = chat.findViewById(R.id.edt_input);
        input.setText("晚上一起开黑");
        chat.findViewById(R.id.tv_send).performClick();
        await(() -> !atLu.isEmpty());
        assertEquals("晚上一起开黑", atLu.get(0).getContent());
        assertEquals(demo.getUidInt(), atLu.get(0).getFromId());

        luChat.sendChatMessage(demo.getUidInt(), 1, "好的，八点见", null, demo.getNickName(), lu.getNickName(), 1, null);
        View list = chat.findViewById(R.id.listview);
        await(() -> MessagesTabTest.texts(list).contains("好的，八点见"));
        assertTrue(MessagesTabTest.texts(list).contains("晚上一起开黑"));
    }

    @Test
    public void aPictureIsUploadedAndShownOnBothSides() throws Exception {
        List<PrivateChatMsg> atLu = new CopyOnWriteArrayList<>();
        UserEntity lu = login("xiaolu", "lu1234");
        peer(lu, atLu);
        login("demo", "demo123");
        PrivateChatActivity chat = openChat("小鹿");
        byte[] picture = fetch("http://api.service.example/static/my_photo.png");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "my_photo.png");
        Files.write(file.toPath(), picture);

        chat.findViewById(R.id.imv_more).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(file.getPath());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, chosen));
        await(() -> !atLu.isEmpty());
        PrivateChatMsg got = atLu.get(0);
        assertEquals(2, got.getType());
        assertTrue(got.getContent(), got.getContent().startsWith("http://api.service.example/static/"));
        assertEquals(picture.length, fetch(got.getContent()).length);
        View image = chat.findViewById(R.id.listview).findViewById(R.id.msg_image);
        assertTrue(image != null && image.isShown());
    }

    @Test
    public void aTextThatFailedWhileTheHostWasAwayIsResent() throws Exception {
        List<PrivateChatMsg> atLu = new CopyOnWriteArrayList<>();
        UserEntity lu = login("xiaolu", "lu1234");
        peer(lu, atLu);
        login("demo", "demo123");
        PrivateChatActivity chat = openChat("小鹿");
        XmppChatSession app = appChat();
        app.connection.disconnect(); // the host is gone for the app

        ((EditText) chat.findViewById(R.id.edt_input)).setText("刚才掉线了");
        chat.findViewById(R.id.tv_send).performClick();
        View list = chat.findViewById(R.id.listview);
        await(() -> list.findViewById(R.id.send_error) != null && list.findViewById(R.id.send_error).isShown());
        loggedIn(app); // back again
        list.findViewById(R.id.send_error).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_image).performClick();
        await(() -> !atLu.isEmpty());
        assertEquals("刚才掉线了", atLu.get(0).getContent());
        await(() -> !list.findViewById(R.id.send_error).isShown());
    }

    @Test
    public void pullingDownAddsTheOlderPageAboveTheNewestTwenty() throws Exception {
        UserEntity lu = login("xiaolu", "lu1234");
        XmppChatSession luChat = peer(lu, new CopyOnWriteArrayList<>());
        UserEntity demo = login("demo", "demo123");
        PrivateChatActivity chat = openChat("小鹿");
        for (int i = 1; i <= 21; i++) {
            luChat.sendChatMessage(demo.getUidInt(), 1, "第" + i + "条", null, demo.getNickName(), lu.getNickName(), 1, null);
        }
        await(() -> MessagesTabTest.texts(chat.findViewById(R.id.listview)).contains("第21条"));

        PrivateChatActivity again = Robolectric.buildActivity(PrivateChatActivity.class, chat.getIntent()).setup().get();
        ListView list = again.findViewById(R.id.listview);
        assertEquals(20, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        again.onRefresh(null); // the list hears of the older page at once, before its next layout
        assertEquals(21, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    private static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                out.write(b);
            }
            return out.toByteArray();
        }
    }

    /** Waits until the client is logged in; a slow host answer makes it retry after 5 s, so up to 30 s. */
    static void loggedIn(XmppChatSession session) throws InterruptedException {
        for (int i = 0; ; i++) {
            try {
                await(() -> ChatHostTest.loggedIn(session));
                return;
            } catch (AssertionError e) {
                if (i == 2) {
                    throw e;
                }
            }
        }
    }

    /** The app's chat service's client. */
    static XmppChatSession appChat() throws ReflectiveOperationException {
        Field client = ChatBinder.class.getDeclaredField("connectionManager");
        client.setAccessible(true);
        return (XmppChatSession) client.get(ChatServiceProxy.getInstance().service);
    }

    /** The app's chat service, bound and logged in as after a sign-in. */
    public static void connectChatService() throws Exception {
        ChatServiceProxy proxy = ChatServiceProxy.getInstance();
        proxy.release(); // a static that outlives an earlier test's app
        proxy.bind(RuntimeEnvironment.getApplication());
        await(() -> proxy.service != null);
        proxy.connect();
        loggedIn(appChat());
    }

    /** The app's chat service, bound and connected as after a sign-in; then Messages, friends, the friend's row. */
    static PrivateChatActivity openChat(String friend) throws Exception {
        connectChatService();
        MainFragmentActivity main = startMain();
        MessagesTabTest.openMessages(main);
        MessagesTabTest.tab(main, "好友");
        View root = main.findViewById(R.id.vpMessage);
        await(() -> MessagesTabTest.find(root, friend) != null);
        View row = MessagesTabTest.find(root, friend);
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.layout).performClick();
        PrivateChatActivity chat = started(main, PrivateChatActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        chatServiceInItsOwnProcess();
        return chat;
    }

    /**
     * On a phone the chat service runs in its own process (":chat"), where no screen listens to the
     * signed-in user it reloads for each message; in this one process the screens stop listening.
     */
    public static void chatServiceInItsOwnProcess() throws ReflectiveOperationException {
        Field listeners = UserObserverBase.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(UserSession.getInstance())).clear();
    }

    /** The other user's chat client, built as ChatBinder builds it, logged in. */
    XmppChatSession peer(UserEntity user, List<PrivateChatMsg> shown) throws Exception {
        XmppChatSession session = ChatHostTest.client(user, shown);
        peers.add(session);
        await(() -> ChatHostTest.loggedIn(session));
        return session;
    }
}
