package com.garvator.bluesharktv.message.chat.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.message.MessagesTabTest;
import com.garvator.bluesharktv.message.activity.PrivateChatActivity;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;
import com.garvator.bluesharktv.message.chat.extra.ChatExtra;
import com.garvator.bluesharktv.message.chat.service.ChatBinder;

import com.garvator.bluesharktv.session.UserObserverBase;
import com.garvator.bluesharktv.session.UserSession;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Private chat from a friend row, through the app's chat service and the chat host. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest extends AppTestBase {

    private final List<XmppChatSession> peers = new ArrayList<>();

    @After
    public void stopPeers() {
        peers.forEach(p -> p.setStopped(true));
        ChatServiceProxy.getInstance().release();
    }

    @Test
    public void textGoesBothWays() throws Exception {
        List<PrivateChatMsg> atLu = new CopyOnWriteArrayList<>();
        UserEntity lu = login("xiaolu", "lu123");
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

    /** The app's chat service, bound and connected as after a sign-in; then Messages, friends, the friend's row. */
    static PrivateChatActivity openChat(String friend) throws Exception {
        ChatServiceProxy proxy = ChatServiceProxy.getInstance();
        proxy.release(); // a static that outlives an earlier test's app
        proxy.bind(RuntimeEnvironment.getApplication());
        await(() -> proxy.service != null);
        proxy.connect();
        Field client = ChatBinder.class.getDeclaredField("connectionManager");
        client.setAccessible(true);
        XmppChatSession session = (XmppChatSession) client.get(proxy.service);
        await(() -> session.connection != null && session.connection.isAuthenticated());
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
    static void chatServiceInItsOwnProcess() throws ReflectiveOperationException {
        Field listeners = UserObserverBase.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(UserSession.getInstance())).clear();
    }

    /** The other user's chat client, built as ChatBinder builds it, logged in. */
    XmppChatSession peer(UserEntity user, List<PrivateChatMsg> shown) throws Exception {
        ChatExtra extra = new ChatExtra();
        extra.setImHost(NetworkConfig.getImHost());
        extra.setServerPort(NetworkConfig.getServerPort());
        extra.setUid(user.getUidInt());
        extra.setExtraInfo(user.getToken());
        XmppChatSession session = new XmppChatSession();
        session.setChatConfig(extra);
        session.setMessageListener(shown::add);
        session.connect();
        peers.add(session);
        await(() -> session.connection != null && session.connection.isAuthenticated());
        return session;
    }
}
