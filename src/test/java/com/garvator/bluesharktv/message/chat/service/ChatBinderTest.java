/*
 * Runs a real ChatBinder against an XmppPeer. setUp logs in user 1000, points the binder's config
 * at the peer's port, starts the session, waits for the login presence, and registers a Screen for
 * the chat with 2002. Tests send through the binder, read the stored rows back with
 * PrivateChatMsgDao, and compare the Screen's event log. That log records each full message
 * callback as its status and each status callback as uuid and status, so status 4, then 6 or 5,
 * can be read in order.
 */
package com.garvator.bluesharktv.message.chat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.ChatMessageListener;
import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.message.chat.XmppPeer;
import com.garvator.bluesharktv.message.chat.dao.PrivateChatMsgDao;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;
import com.garvator.bluesharktv.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * ChatBinder's sends: the message is stored as created (4), then marked sent (6) when the XMPP
 * client handed it on, or failed (5) when it could not (no connection, missing local file).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBinderTest {
    private static final String ME = "1000";
    private static final String PEER = "2002";

    private BlueSharkApplication app;
    private ChatBinder binder;
    private XmppPeer peer;
    /**
     * The screen is registered only after login, so its event log starts with the first send.
     */
    private final Screen screen = new Screen();

    @Before
    public void setUp() throws Exception {
        app = BlueSharkApplication.getInstance();
        UserEntity user = new UserEntity();
        user.setUidInt(ME);
        user.setToken("token-" + ME);
        user.setNickName("me");
        UserSession.getInstance().login(user);
        peer = new XmppPeer();
        binder = new ChatBinder(app);
        // the peer's port, not the chat host's
        binder.userInfo.setServerPort(XmppPeer.PORT);
        // The connection manager is given the config again after the port change, before
        // initSession connects.
        binder.connectionManager.setChatConfig(binder.userInfo);
        binder.initSession();
        assertNotNull("logged in", peer.await("<presence"));
        binder.registerChatListener(screen);
    }

    @After
    public void tearDown() throws Exception {
        binder.setConnected(true);
        peer.close();
    }

    @Test
    public void textIsStoredAsCreatedThenMarkedSentOrFailed() throws Exception {
        // A text message of type 1 goes to PEER with session type 1. The packet must carry
        // msg_type as an integer property.
        binder.sendMessage(PEER, "Ann", 1, "hello", null, "me", 1, null);
        String packet = peer.await("<message", "hello");
        assertTrue(packet, packet.contains("to=\"" + PEER + "@" + XmppPeer.HOST + "\""));
        assertTrue(packet, packet.contains("type=\"chat\""));
        assertTrue(packet, packet.contains("<name>msg_type</name><value type=\"integer\">1</value>"));
        PrivateChatMsg sent = stored().get(0);
        assertEquals(6, sent.getStatus());
        // The screen first receives the whole message with status 4, then the change to 6 by uuid.
        assertEquals("[json 4, " + sent.getUuid() + " 6]", screen.events.toString());

        // the server goes away: the next message is stored as failed
        peer.close();
        // Waits up to ten seconds for the binder to notice the closed connection. The assertion
        // after it fails if it never does.
        long end = System.currentTimeMillis() + 10000;
        while (binder.isConnected() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertFalse(binder.isConnected());
        screen.events.clear();
        binder.sendMessage(PEER, "Ann", 1, "lost", null, "me", 1, null);
        List<PrivateChatMsg> all = stored();
        // The failed send still adds a row, listed after the sent one.
        assertEquals(2, all.size());
        PrivateChatMsg lost = all.get(1);
        assertEquals("lost", lost.getContent());
        assertEquals(5, lost.getStatus());
        assertEquals("[json 4, " + lost.getUuid() + " 5]", screen.events.toString());
    }

    @Test
    public void mediaWithAMissingFileFailsAndItsResendUpdatesTheSameRow() throws Exception {
        // A null uuid makes a new message. The local path does not exist, so the row is stored
        // with status 5.
        binder.sendMediaMessage(null, PEER, "Ann", 2, "/nonexistent/pic.jpg", null, "me", 1, null);
        PrivateChatMsg failed = stored().get(0);
        assertEquals(5, failed.getStatus());

        // resent once the picture is on the server: same uuid, same row, now sent
        binder.sendMediaMessage(failed.getUuid(), PEER, "Ann", 2, "http://cdn.example/pic.jpg", null, "me", 1, null);
        // The resend reaches the peer with the remote URL as its content.
        assertNotNull(peer.await("<message", "http://cdn.example/pic.jpg"));
        List<PrivateChatMsg> all = stored();
        // Reusing the uuid updates the failed row instead of adding a second one.
        assertEquals(1, all.size());
        assertEquals(failed.getUuid(), all.get(0).getUuid());
        assertEquals(6, all.get(0).getStatus());
    }

    private List<PrivateChatMsg> stored() {
        // Page 1, up to 20 messages, of the chat with PEER, read from the database of user ME.
        return new PrivateChatMsgDao(app, ME).listMessages(PEER, 20, 1);
    }

    /** The open chat screen of PEER, as the screens register it (AIDL listener). */
    private static class Screen extends ChatMessageListener.Stub {
        /**
         * Filled from the binder's callbacks in call order. Tests compare its toString, such as
         * [json 4, uuid 6].
         */
        final List<String> events = new ArrayList<String>();

        @Override
        public String getToId() {
            return PEER;
        }

        @Override
        public String getToName() {
            return "Ann";
        }

        @Override
        public int getSessionType() {
            return 1;
        }

        @Override
        public void onChatMessage(String json) {
            events.add("json " + EntityJsonMapper.parseEntity(PrivateChatMsg.class, json).getStatus());
        }

        @Override
        public void onStatus(String uuid, int status) {
            events.add(uuid + " " + status);
        }

        @Override
        public void onSendComplete(String uuid, String url) {
            events.add("complete " + url);
        }

        @Override
        public void onUploadProgress(String uuid, float progress) {
        }
    }
}
