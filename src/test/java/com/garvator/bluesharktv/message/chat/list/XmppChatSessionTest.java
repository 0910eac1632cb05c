/*
 * Drives XmppChatSession against an in-process XmppPeer. Each test pushes Smack Message packets
 * from the peer and reads what the session's listener received through next(). next() idles the
 * Robolectric main looper until a message arrives or ten seconds pass. connect() logs a user in
 * with setUser, points the session at the peer's port, opens group room 555 with session type 2,
 * and waits until the join presence reaches the peer, so every test starts joined. Packets that
 * should be dropped are pushed before one that should show, so the first message next() returns
 * proves the earlier ones were consumed.
 */
package com.garvator.bluesharktv.message.chat.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvator.bluesharktv.chat.callback.ChatMessageListener;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.constant.ChatKeys;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.message.chat.XmppPeer;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;
import com.garvator.bluesharktv.message.chat.extra.ChatExtra;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.social.entity.DynamicEntities;
import com.garvator.bluesharktv.social.entity.DynamicEntity;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.packet.DelayInfo;
import org.jivesoftware.smackx.packet.DelayInformation;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Incoming XMPP messages, sent by a peer on the chat host's port and received by the client built
 * as ChatBinder builds it, become the PrivateChatMsg (session, sender, type) the app shows, or are
 * consumed without being shown.
 */
@RunWith(RobolectricTestRunner.class)
public class XmppChatSessionTest {
    /**
     * ME is both the logged-in uid and the local part of every test message's to address. ROOM is
     * the group opened in connect().
     */
    private static final String ME = "1000";
    private static final String ROOM = "555";
    private static final String HOST = XmppPeer.HOST;

    private XmppPeer peer;
    private XmppChatSession session;
    /**
     * The listener appends here and next() removes from the front, so messages are checked in the
     * order they were shown.
     */
    private final List<PrivateChatMsg> shown = new CopyOnWriteArrayList<PrivateChatMsg>();

    @Before
    public void connect() throws Exception {
        // This user's friend map holds only 2002, and both privacy switches are off, so private
        // messages from 2002 reach the listener unless a test changes the settings.
        setUser("0", "0", "2002");
        peer = new XmppPeer();
        ChatExtra extra = new ChatExtra();
        // Only the port is replaced by the peer's. The host stays the configured IM host, whose
        // name the expected addresses also use through XmppPeer.HOST.
        extra.setImHost(NetworkConfig.getImHost());
        extra.setServerPort(XmppPeer.PORT);
        extra.setUid(ME);
        // The extra info is the same token string that setUser stores on the user.
        extra.setExtraInfo("token-" + ME);
        session = new XmppChatSession();
        session.setChatConfig(extra);
        session.setMessageListener(new ChatMessageListener<PrivateChatMsg>() {
            @Override
            public void onChatMessage(PrivateChatMsg msg) {
                shown.add(msg);
            }
        });
        // the group screen is open: its room is joined once the login and chat listener are set up
        session.openSession(ROOM, 2);
        session.connect();
        assertNotNull("login and room join",
                peer.await("<presence", "to=\"" + ROOM + "@chatgroup." + HOST + "/" + ME + "\""));
    }

    @After
    public void disconnect() throws Exception {
        // the peer hangs up first: Smack's disconnect waits for its reader, which a silent peer never wakes
        peer.close();
        session.setStopped(true);
    }

    @Test
    public void groupMessagesUseTheRoomAndPrivateMessagesTheSender() throws Exception {
        // A fixed send time travels in a delay extension. The getTime assertion below shows the
        // shown time is taken from it and not from the time of arrival.
        Date sent = new Date(1433152800000L);
        // From the room's full address: the resource 1001 becomes the sender id, and the room's
        // local part becomes the session id.
        Message group = message(ROOM + "@chatgroup." + HOST + "/1001", Message.Type.groupchat, 1, "Bob", "hi all");
        group.setProperty("msg_groupname", "Fans");
        group.setProperty("msg_grouprole", "2");
        group.addExtension(new DelayInfo(new DelayInformation(sent)));
        peer.push(group);
        PrivateChatMsg m = next();
        assertEquals(ROOM, m.getSessionid());
        assertEquals("1001", m.getFromId());
        assertEquals("Bob", m.getFromName());
        assertEquals("Fans", m.getGroupName());
        assertEquals("2", m.getGroupRole());
        // Session type 2 marks a group chat and 1 a private chat. The message's own type is
        // msg_type, here 1.
        assertEquals(2, m.getSessionType());
        assertEquals(1, m.getType());
        assertEquals("hi all", m.getContent());
        assertEquals(sent.getTime(), m.getTime());

        // a "chat" message from a chatgroup address is a group message too
        Message byAddress = message("556@chatgroup." + HOST + "/1002", Message.Type.chat, 2, "Cid", "http://cdn.example/p.jpg");
        // This is a room other than the one opened in connect(), so the session id follows the
        // from address rather than the opened session.
        byAddress.setProperty("msg_groupname", "Other");
        peer.push(byAddress);
        m = next();
        assertEquals("556", m.getSessionid());
        assertEquals("1002", m.getFromId());
        assertEquals(2, m.getSessionType());
        assertEquals(2, m.getType());

        // For a plain user address, session and sender are both the local part 2002, and the
        // session type is 1. The msg_formname value also lands in the group name field.
        Message direct = message("2002@" + HOST + "/Smack", Message.Type.chat, 3, "Ann", "http://cdn.example/v.amr");
        direct.setProperty("msg_data", "4");
        peer.push(direct);
        m = next();
        assertEquals("2002", m.getSessionid());
        assertEquals("2002", m.getFromId());
        assertEquals(1, m.getSessionType());
        assertEquals(3, m.getType());
        assertEquals("Ann", m.getGroupName());
        assertEquals("4", m.getData());
        // A received message's uuid is its packet id.
        assertEquals(direct.getPacketID(), m.getUuid());
    }

    @Test
    public void messagesWithoutMsgTypeOrOfAnotherTypeAreDropped() throws Exception {
        // Of three pushes, only the third may show. A chat without msg_type and a normal-type
        // message are both swallowed, so the first message next() sees must be the third.
        Message untyped = message("2002@" + HOST + "/Smack", Message.Type.chat, 1, "Ann", "no type");
        untyped.deleteProperty("msg_type");
        peer.push(untyped);
        peer.push(message("2002@" + HOST + "/Smack", Message.Type.normal, 1, "Ann", "normal"));
        peer.push(message("2002@" + HOST + "/Smack", Message.Type.chat, 1, "Ann", "shown"));
        assertEquals("shown", next().getContent());
    }

    @Test
    public void adminNoticesGoToTheFixedSystemSessions() throws Exception {
        // Each admin notice type is paired by index with a fixed ChatKeys key. That key becomes
        // both session and sender id, and the notice type itself becomes the session type.
        int[] types = {6, 7, 8, 12};
        String[] keys = {ChatKeys.firstKey, ChatKeys.secondKey, ChatKeys.thirdKey, ChatKeys.fourthKey};
        for (int i = 0; i < types.length; i++) {
            peer.push(message("admin@" + HOST, Message.Type.chat, types[i], "system", "notice " + types[i]));
            PrivateChatMsg m = next();
            assertEquals(keys[i], m.getSessionid());
            assertEquals(keys[i], m.getFromId());
            assertEquals(types[i], m.getSessionType());
            assertEquals("notice " + types[i], m.getContent());
        }
    }

    @Test
    public void relationReleasedNoticeDeletesTheCachedDynamicAndIsNotShown() throws Exception {
        // The cache is a JSON DynamicEntities list stored under the uid ME as the prefs key.
        DynamicEntities cached = new DynamicEntities();
        cached.getDynamicEntities().add(dynamic("d1"));
        cached.getDynamicEntities().add(dynamic("d2"));
        PrefsUtils.saveAppString(ME, EntityJsonMapper.toJson(cached).toString());

        // A type 11 notice names in its body the dynamic to delete. The following private message
        // being the first one shown proves the notice was consumed.
        peer.push(message("admin@" + HOST, Message.Type.chat, 11, "system", "d1"));
        peer.push(message("2002@" + HOST + "/Smack", Message.Type.chat, 1, "Ann", "after"));
        assertEquals("after", next().getContent());

        // Only d1 is removed from the cached list; d2 stays.
        DynamicEntities left = EntityJsonMapper.parseEntity(DynamicEntities.class, PrefsUtils.getAppString(ME, ""));
        assertEquals(1, left.getDynamicEntities().size());
        assertEquals("d2", left.getDynamicEntities().get(0).getId());
    }

    @Test
    public void friendRelationNoticeUpdatesTheFriendMapAndIsNotShown() throws Exception {
        // Friends-only mode, with 2002 as the only friend.
        setUser("1", "0", "2002");
        Message added = message("admin@" + HOST, Message.Type.chat, 13, "system", "");
        // A msg_data type of 1 adds the given id to the friend map and 0 removes it. After both
        // notices, only 3003 remains.
        added.setProperty("msg_data", "{\"type\":\"1\",\"id\":\"3003\"}");
        Message removed = message("admin@" + HOST, Message.Type.chat, 13, "system", "");
        removed.setProperty("msg_data", "{\"type\":\"0\",\"id\":\"2002\"}");
        peer.push(added);
        peer.push(removed);
        // A group message is the marker here because group messages pass both privacy switches.
        peer.push(groupMessage("after"));
        assertEquals("after", next().getContent());

        UserSession.getInstance().restoreUser(BlueSharkApplication.getInstance());
        assertEquals(Collections.singleton("3003"),
                UserSession.getInstance().getUser().getFriendsMap().keySet());
    }

    @Test
    public void privateMessagesAreBlockedByDisableAllOrByFriendsOnlyForStrangers() throws Exception {
        // disableAll: even a friend's private message is dropped, group messages still come
        setUser("0", "1", "2002");
        peer.push(message("2002@" + HOST + "/Smack", Message.Type.chat, 1, "Ann", "friend"));
        peer.push(groupMessage("group"));
        assertEquals("group", next().getContent());

        // friends only: a stranger is dropped, a friend comes through
        setUser("1", "0", "2002");
        // 3003 is not in the friend map setUser just stored, so only the second push is shown.
        peer.push(message("3003@" + HOST + "/Smack", Message.Type.chat, 1, "Eve", "stranger"));
        peer.push(message("2002@" + HOST + "/Smack", Message.Type.chat, 1, "Ann", "friend"));
        assertEquals("friend", next().getContent());

        // both off: the stranger comes through
        setUser("0", "0", "2002");
        peer.push(message("3003@" + HOST + "/Smack", Message.Type.chat, 1, "Eve", "stranger"));
        assertEquals("stranger", next().getContent());
    }

    /** The settings as ChatSettingActivity stores them: on the logged-in user, via login(). */
    private static void setUser(String friendShow, String disableAll, String friend) {
        // Both uid setters get ME, and the friend map holds exactly one id with an empty value.
        // Tests call this again midway so that later pushes meet the new settings.
        UserEntity user = new UserEntity();
        user.setUidInt(ME);
        user.setUid(ME);
        user.setToken("token-" + ME);
        user.setNickName("me");
        user.setFriendShow(friendShow);
        user.setDisableAll(disableAll);
        Map<String, Object> friends = new HashMap<String, Object>();
        friends.put(friend, "");
        user.setFriendsMap(friends);
        UserSession.getInstance().login(user);
    }

    private static DynamicEntity dynamic(String id) {
        DynamicEntity d = new DynamicEntity();
        d.setId(id);
        return d;
    }

    private static Message groupMessage(String body) {
        Message m = message(ROOM + "@chatgroup." + HOST + "/1001", Message.Type.groupchat, 1, "Bob", body);
        m.setProperty("msg_groupname", "Fans");
        return m;
    }

    /**
     * Every test message is addressed to ME@HOST and carries msg_type as an integer property and
     * the sender's display name as msg_formname.
     */
    private static Message message(String from, Message.Type type, int msgType, String fromName, String body) {
        Message m = new Message(ME + "@" + HOST, type);
        m.setFrom(from);
        m.setBody(body);
        m.setProperty("msg_type", msgType);
        m.setProperty("msg_formname", fromName);
        return m;
    }

    /** The next message handed to the listener (on the main thread), in arrival order. */
    private PrivateChatMsg next() throws InterruptedException {
        // Polls for up to ten seconds, idling the main looper on each pass so posted listener
        // calls run, and sleeps 10 ms between tries. fail throws an AssertionError, so the final
        // return is never reached.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!shown.isEmpty()) {
                return shown.remove(0);
            }
            Thread.sleep(10);
        }
        fail("no message shown");
        return null;
    }
}
