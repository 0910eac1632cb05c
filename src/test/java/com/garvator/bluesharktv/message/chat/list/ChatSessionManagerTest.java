package com.garvator.bluesharktv.message.chat.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.ChatSessionListener;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.message.chat.dao.ChatSessionDao;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;
import com.garvator.bluesharktv.session.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The chatsession rows kept by ChatSessionManager: unread counts, hiding, mark read. */
@RunWith(RobolectricTestRunner.class)
public class ChatSessionManagerTest {
    private static final String ME = "1000";
    private static final String PEER = "2002";

    private BlueSharkApplication app;
    private ChatSessionManager manager;
    private ChatSessionDao sessions;
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() {
        app = BlueSharkApplication.getInstance();
        UserEntity user = new UserEntity();
        user.setUidInt(ME);
        user.setToken("token");
        UserSession.getInstance().login(user);
        manager = new ChatSessionManager(app);
        manager.init(app, ME);
        sessions = new ChatSessionDao(app, ME);
        manager.addCallback(new ChatSessionListener.Stub() {
            @Override
            public void onSessionMessage(String json) {
                events.add("message");
            }

            @Override
            public void onSessionClosed() {
                events.add("closed");
            }
        });
    }

    @Test
    public void othersMessagesCountAsUnreadUnlessTheChatScreenIsOpen() {
        manager.onMessageReceived(msg(PEER, "a"), false, null);
        manager.onMessageReceived(msg(PEER, "b"), false, null);
        assertEquals(2, sessions.getSession(PEER).getNoreads());
        assertEquals(2, manager.getUnreadTotal());

        // the user's own message (a send, or the echo of it) does not count
        manager.onMessageReceived(msg(ME, "mine"), false, null);
        assertEquals(2, sessions.getSession(PEER).getNoreads());

        // with the screen open the count stays at 0
        manager.onMessageReceived(msg(PEER, "c"), true, null);
        ChatSession s = sessions.getSession(PEER);
        assertEquals(0, s.getNoreads());
        assertEquals("c", s.getContent());
        assertEquals("Ann", s.getName());
        assertEquals(1, s.getType());
        assertEquals(0, manager.getUnreadTotal());
        assertEquals(4, events.size());
    }

    @Test
    public void hiddenSessionShowsAgainOnANewMessage() {
        manager.onMessageReceived(msg(PEER, "a"), false, null);
        sessions.hideSession(PEER);
        assertTrue(sessions.getRecentSessions().isEmpty());
        assertEquals(0, manager.getUnreadTotal());

        manager.onMessageReceived(msg(PEER, "b"), false, null);
        List<ChatSession> recent = sessions.getRecentSessions();
        assertEquals(1, recent.size());
        assertEquals(PEER, recent.get(0).getSessionid());
        // what was unread when the user removed the conversation is not counted again
        assertEquals(1, recent.get(0).getNoreads());
    }

    @Test
    public void markReadClearsTheCountAndBothTellTheListenersToRefreshTheTotal() {
        manager.onMessageReceived(msg(PEER, "a"), false, null);
        events.clear();

        manager.markRead(PEER);
        assertEquals(0, sessions.getSession(PEER).getNoreads());
        assertEquals(0, manager.getUnreadTotal());

        manager.onMessageReceived(msg(PEER, "b"), false, null);
        manager.removeSession(PEER);
        assertEquals("[closed, message, closed]", events.toString());
    }

    private static PrivateChatMsg msg(String from, String text) {
        PrivateChatMsg m = new PrivateChatMsg();
        m.setUuid(UUID.randomUUID().toString());
        m.setSessionid(PEER);
        m.setFromId(from);
        m.setFromName(from.equals(ME) ? "me" : "Ann");
        m.setGroupName("Ann");
        m.setContent(text);
        m.setType(1);
        m.setSessionType(1);
        m.setTime(System.currentTimeMillis());
        return m;
    }
}
