package com.garvator.bluesharktv.message.chat.list;

import static org.junit.Assert.assertEquals;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.ChatMessageListener;
import com.garvator.bluesharktv.chat.connection.RoomChatConfig;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.chat.gift.ChatRoomClientImpl;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;
import com.garvator.bluesharktv.message.chat.extra.ChatExtra;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat host (prosody, started with the stand-in API server): the app's chat clients log in with the
 * accounts the API server made at sign-in and reach each other through it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatHostTest extends AppTestBase {

    private final List<XmppChatSession> sessions = new ArrayList<>();
    private final List<ChatRoomClientImpl> rooms = new ArrayList<>();

    @After
    public void stopClients() {
        sessions.forEach(s -> s.setStopped(true));
        rooms.forEach(r -> r.setStopped(true));
    }

    private XmppChatSession chat(UserEntity user, List<PrivateChatMsg> shown) {
        XmppChatSession session = client(user, shown);
        sessions.add(session);
        return session;
    }

    /** The message chat client of a signed-in user, built as ChatBinder builds it, connecting. */
    static XmppChatSession client(UserEntity user, List<PrivateChatMsg> shown) {
        ChatExtra extra = new ChatExtra();
        extra.setImHost(NetworkConfig.getImHost());
        extra.setServerPort(NetworkConfig.getServerPort());
        extra.setUid(user.getUidInt());
        extra.setExtraInfo(user.getToken());
        XmppChatSession session = new XmppChatSession();
        session.setChatConfig(extra);
        session.setMessageListener(shown::add);
        session.connect();
        return session;
    }

    static boolean loggedIn(XmppChatSession session) {
        return session.connection != null && session.connection.isAuthenticated();
    }

    @Test
    public void privateTextReachesTheOtherUser() throws Exception {
        UserEntity ali = login("ali", "ali123");
        UserEntity demo = login("demo", "demo123");
        List<PrivateChatMsg> atAli = new CopyOnWriteArrayList<>();
        XmppChatSession aliChat = chat(ali, atAli);
        XmppChatSession demoChat = chat(demo, new ArrayList<>());
        await(() -> loggedIn(aliChat) && loggedIn(demoChat));

        demoChat.sendChatMessage(ali.getUidInt(), 1, "hello ali", null, ali.getNickName(), demo.getNickName(), 1, null);
        await(() -> !atAli.isEmpty());
        PrivateChatMsg got = atAli.get(0);
        assertEquals("hello ali", got.getContent());
        assertEquals(demo.getUidInt(), got.getFromId());
        assertEquals(demo.getNickName(), got.getFromName());
    }

    @Test
    public void textToAnOfflineUserArrivesAtItsNextLogin() throws Exception {
        UserEntity ali = login("ali", "ali123");
        UserEntity demo = login("demo", "demo123");
        XmppChatSession demoChat = chat(demo, new ArrayList<>());
        await(() -> loggedIn(demoChat));
        demoChat.sendChatMessage(ali.getUidInt(), 1, "while you were away", null, ali.getNickName(), demo.getNickName(), 1, null);

        List<PrivateChatMsg> atAli = new CopyOnWriteArrayList<>();
        chat(ali, atAli);
        await(() -> !atAli.isEmpty());
        assertEquals("while you were away", atAli.get(0).getContent());
        assertEquals(demo.getUidInt(), atAli.get(0).getFromId());
    }

    @Test
    public void theAppsChatServiceReceivesForTheSignedInUser() throws Exception {
        UserEntity ali = login("ali", "ali123");
        UserEntity demo = login("demo", "demo123");
        // the app's start binds ChatService (AppTestBase binds it again for each test's app)
        ChatServiceProxy proxy = ChatServiceProxy.getInstance();
        await(() -> proxy.service != null);
        // what LoginActivity calls after a sign-in; then ali's chat screen is opened
        proxy.connect();
        Screen aliScreen = new Screen(ali);
        proxy.registerChatListener(aliScreen);

        XmppChatSession aliChat = chat(ali, new ArrayList<>());
        await(() -> loggedIn(aliChat));
        aliChat.sendChatMessage(demo.getUidInt(), 1, "hi demo", null, demo.getNickName(), ali.getNickName(), 1, null);
        await(() -> !aliScreen.shown.isEmpty());
        PrivateChatMsg got = EntityJsonMapper.parseEntity(PrivateChatMsg.class, aliScreen.shown.get(0));
        assertEquals("hi demo", got.getContent());
        assertEquals(ali.getUidInt(), got.getFromId());
    }

    /** An open chat screen with one user, as the screens register it with the service. */
    private static class Screen extends ChatMessageListener.Stub {
        final UserEntity with;
        final List<String> shown = new CopyOnWriteArrayList<>();

        Screen(UserEntity with) {
            this.with = with;
        }

        @Override public String getToId() { return with.getUidInt(); }
        @Override public String getToName() { return with.getNickName(); }
        @Override public int getSessionType() { return 1; }
        @Override public void onChatMessage(String json) { shown.add(json); }
        @Override public void onStatus(String uuid, int status) { }
        @Override public void onSendComplete(String uuid, String url) { }
        @Override public void onUploadProgress(String uuid, float progress) { }
    }

    /** A live room's chat client, configured from the stand-in's room info as LiveChatControl does. */
    private ChatRoomClientImpl roomChat(UserEntity user, List<ChatMsg> shown, AtomicBoolean joined) {
        LiveRoomInfoEntity room = EntityJsonMapper.parseEntity(LiveRoomInfoEntity.class,
                stubserver.ChatHost.roomIm("101").toJSONString());
        RoomChatConfig config = new RoomChatConfig();
        config.setHost(room.getImUrl());
        config.setPort(Integer.parseInt(room.getImPort()));
        config.setRoomId(room.getMultiRoom());
        if (user != null) {
            config.setSessionId(user.getNickName());
            config.setUserId(user.getUid());
        }
        ChatRoomClientImpl client = new ChatRoomClientImpl();
        client.setMessageListener(shown::add);
        client.setConnectListener(ok -> joined.set(true));
        client.setConfig(config);
        client.connect();
        rooms.add(client);
        return client;
    }

    @Test
    public void lineTypedInALiveRoomReachesAnotherViewer() throws Exception {
        UserEntity demo = login("demo", "demo123");
        List<ChatMsg> atGuest = new CopyOnWriteArrayList<>();
        AtomicBoolean guestIn = new AtomicBoolean(), demoIn = new AtomicBoolean();
        roomChat(null, atGuest, guestIn);
        ChatRoomClientImpl demoRoom = roomChat(demo, new ArrayList<>(), demoIn);
        await(() -> guestIn.get() && demoIn.get());

        demoRoom.sendMessage("hello room");
        await(() -> !atGuest.isEmpty());
        assertEquals("hello room", atGuest.get(0).getContent());
        assertEquals(demo.getUid(), atGuest.get(0).getFromId());
        assertEquals(demo.getNickName(), atGuest.get(0).getFromName());
    }
}
