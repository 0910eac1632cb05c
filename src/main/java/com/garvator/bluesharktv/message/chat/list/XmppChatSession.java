/*
 * Runs the app's XMPP chat client on top of BaseChatClient. On connect it logs in, drains offline
 * messages, announces presence, hooks one-to-one chats and rejoins the open group room. Incoming
 * messages from chats, the open session room and temporary send rooms all funnel into
 * dispatchMessage, which parses them into PrivateChatMsg, applies the friend-relation and blocking
 * rules, and passes the rest to notifyMessage. Outgoing private messages go straight to the
 * connection; group messages go through the joined session room or through a room joined for a
 * single send. openSession and closeSession track one open conversation in sessionId, sessionType
 * and sessionOpen, and RejoinTask also reads these.
 */
package com.garvator.bluesharktv.message.chat.list;

import android.text.TextUtils;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.constant.ChatKeys;
import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgType;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;
import com.garvator.bluesharktv.message.chat.entity.ChatSessionType;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;
import com.garvator.bluesharktv.message.chat.entity.SystemMessageEntity;
import com.garvator.bluesharktv.message.chat.extra.ChatExtra;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.social.entity.DynamicEntities;
import com.garvator.bluesharktv.social.entity.DynamicEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.OfflineMessageManager;
import org.jivesoftware.smackx.muc.MultiUserChat;

public class XmppChatSession extends BaseChatClient<ChatExtra> {

    private ChatManager chatManager;

    /**
     * Room joined only for the duration of one send to a group other than the open one; null
     * between sends.
     */
    private MultiUserChat sendGroupChat;
    /**
     * Room for the currently open group session. It stays joined while the session is open and is
     * rejoined after reconnects.
     */
    private MultiUserChat sessionGroupChat;

    private PacketListener sessionListener;

    private PacketListener sendListener;

    private ChatManagerListener chatManagerListener;
    /**
     * Id of the open conversation, empty when there is none. sendChatMessage compares group
     * targets against it to choose a room.
     */
    private String sessionId = "";
    /**
     * Accumulates across every login because nothing here resets it; only the setter can clear it.
     */
    private int offlineMessageCount = 0;
    private ArrayList<ChatSession> chatSessions;

    /**
     * RejoinTask reads this flag, and closeSession sets it to false so that queued retries do
     * nothing.
     */
    boolean sessionOpen = true;

    /**
     * The one-to-one type, restored by closeSession.
     */
    private int sessionType = ChatSessionType.PrivateChat;

    /**
     * Turns presence sending off in the base configuration because this class sends presence
     * itself: available after offline messages are read, and unavailable in setStopped.
     */
    @Override
    public void setChatConfig(ChatExtra chatConfig) {
        super.setChatConfig(chatConfig);
        if (this.config != null) {
            config.setSendPresence(false);
        }
    }

    /**
     * Logs in with the user id as username and the extra info as password, unless the connection
     * is already authenticated. Offline messages are read before the chat listener is installed
     * and before presence goes out. If a group session is open, any stale room is left and the
     * room is joined again from scratch.
     */
    @Override
    protected void onConnected() throws Exception {
        Logger.logError("userId:" + chatConfig.getUserId());
        if (!connection.isAuthenticated()) {
            connection.login(chatConfig.getUserId() + "", chatConfig.getExtraInfo());
        }
        if (connection.isAuthenticated()) {
            loadOfflineMessages();
            initChatManager();
            if (ChatUtils.isGroupMsgType(sessionType)) {
                leaveSessionGroup();
                joinSessionGroup(sessionId);
            }
            Logger.logDebug(chatConfig.getSessionId() + " ok");
        }
    }

    /**
     * Removes the listener from the previous manager before attaching a new one to this
     * connection's manager, so a reconnect does not stack listeners that would deliver each chat
     * twice.
     */
    private void initChatManager() {
        if (chatManager != null && chatManagerListener != null) {
            chatManager.removeChatListener(chatManagerListener);
            chatManager = null;
        }
        chatManager = connection.getChatManager();
        chatManagerListener = new ChatCreatedListener(this);
        chatManager.addChatListener(chatManagerListener);
    }

    public boolean sendMessage(PrivateChatMsg message) {
        return sendChatMessage(message.getSessionid(), message.getType(), message.getContent(), message.getData(), message.getGroupName(),
                message.getFromName(), message.getSessionType(), message.getGroupRole());
    }

    protected boolean sendChatMessage(String to, int type, String content, String data,
                                      String groupName, String fromName, int sessionType, String groupRole) {
        if (connection != null && isConnected()) {
            Message message = new Message();
            // The receiving parseMessage uses this packet id as the message uuid.
            message.setPacketID(UUID.randomUUID().toString());
            if (!ChatUtils.isGroupMsgType(sessionType)) {
                message.setTo(to + "@" + connection.getServiceName());
                message.setType(Message.Type.chat);
            } else {
                message.setTo(to + "@chatgroup." + connection.getServiceName());
                message.setType(Message.Type.groupchat);
                message.setProperty("msg_groupname", groupName);
                if (!TextUtils.isEmpty(groupRole)) {
                    message.setProperty("msg_grouprole", groupRole);
                }
            }
            message.setFrom(chatConfig.getUserId() + "@" + connection.getServiceName());
            // dispatchMessage ignores any received message that lacks msg_type, so this property
            // must always be set.
            message.setProperty("msg_type", type);
            message.setProperty("msg_formname", fromName);
            if (data != null) {
                message.setProperty("msg_data", data);
            }
            message.setBody(content);
            if (ChatUtils.isGroupMsgType(sessionType)) {
                //如果要发送的消息不是当前的sessionId
                if (!to.equals(sessionId)) {
                    // A group other than the open one is joined only for this send. The finally
                    // block leaves it on every path, including the early false when the join
                    // failed.
                    joinSendGroup(to);
                    try {
                        if (sendGroupChat == null || !sendGroupChat.isJoined()) {
                            return false;
                        }
                        sendGroupChat.sendMessage(message);
                        return true;
                    } catch (XMPPException e) {
                        e.printStackTrace();
                    } finally {
                        leaveSendGroup();
                    }

                } else {
                    // The open group reuses its joined room. If that room is not joined, the send
                    // falls through to false with no retry.
                    if (sessionGroupChat != null && sessionGroupChat.isJoined()) {
                        try {
                            sessionGroupChat.sendMessage(message);
                            return true;
                        } catch (XMPPException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                try {
                    connection.sendPacket(message);
                    return true;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    //Connection close
                    setStopped(false);
                    connect();//重新登录
                }
            }
        } else {
            // Without a live connection the message is not kept: a reconnect is started and false
            // is returned.
            setStopped(false);
            connect();
        }
        return false;
    }

    /**
     * Entry point for one-to-one chats via ChatMessageListener. The chat object is ignored, and
     * the message takes the same path as room messages.
     */
    void handleChatMessage(Chat chat, Message message) {
        dispatchMessage(message);
    }

    /**
     * msg_formname and msg_type must be present, and msg_groupname as well for group messages.
     * Otherwise an exception is thrown, and dispatchMessage logs it and drops the message.
     */
    private PrivateChatMsg parseMessage(Message message) {
        Logger.logError("from_name-->:" + message.getProperty("msg_formname") + ",msgtype:" + message.getType()
                + ",from:" + message.getFrom() + ",group_name:" + message.getProperty("msg_groupname"));
        PrivateChatMsg chatMsg = new PrivateChatMsg();
        // The sender's packet id becomes the uuid; a random one is used when the packet id is
        // empty.
        if (TextUtils.isEmpty(message.getPacketID())) {
            chatMsg.setUuid(UUID.randomUUID().toString());
        } else {
            chatMsg.setUuid(message.getPacketID());
        }
        chatMsg.setFromName(message.getProperty("msg_formname").toString());
        chatMsg.setType(Integer.parseInt(message.getProperty("msg_type").toString()));
        chatMsg.setContent(message.getBody());
        String from = message.getFrom();
        String fromId;
        // Group traffic is recognised by its type or by a chatgroup domain in the sender. For a
        // sender 42@chatgroup.<service>/1001, the group id is 42 (the text before the first @) and
        // the sender id is 1001 (the text after the last slash).
        if (message.getType().equals(Message.Type.groupchat) || from.contains("chatgroup")) {
            String groupId = from.substring(0, from.indexOf("@"));
            fromId = from.substring(from.lastIndexOf("/") + 1, from.length());
            chatMsg.setSessionid(groupId);
            chatMsg.setGroupName(message.getProperty("msg_groupname").toString());
            chatMsg.setSessionType(ChatSessionType.GroupChat);
        } else {
            // For a private sender 1001@<service>, the id is 1001; the domain and any resource are
            // dropped.
            fromId = from.substring(0, from.indexOf("@"));
            chatMsg.setSessionType(ChatSessionType.PrivateChat);
            // For messages from admin, resolveSessionId supplies both the session id and the
            // session type. The mapped id also becomes fromId, and handleFriendMessage relies on
            // that.
            if (fromId.equals("admin")) {
                fromId = resolveSessionId(chatMsg, fromId);
            }
            chatMsg.setSessionid(fromId);
            // Private chats have no group name, so the sender's name fills that field.
            chatMsg.setGroupName(chatMsg.getFromName());
        }
        chatMsg.setFromId(fromId);
        if (message.getProperty("msg_data") != null) {
            chatMsg.setData(message.getProperty("msg_data").toString());
        }
        if (message.getProperty("msg_grouprole") != null) {
            chatMsg.setGroupRole(message.getProperty("msg_grouprole").toString());
        }
        chatMsg.setTime(getMessageTimestamp(message));
        Logger.logError(chatMsg.toString());
        return chatMsg;
    }

    /**
     * Sets the session type to the message type and maps each listed system message type to a
     * fixed ChatKeys id. Dynamic_Release and any unlisted type keep defaultId, which is the
     * literal admin. Dynamic_Release also deletes the referenced entry from the cached dynamic
     * list.
     */
    private String resolveSessionId(PrivateChatMsg chatMsg,String defaultId) {
        String sessionId = defaultId;
        chatMsg.setSessionType(chatMsg.getType());
        switch (chatMsg.getType()) {
            case ChatMsgType.System:
                sessionId = ChatKeys.firstKey;
                break;
            case ChatMsgType.Dynamic:
                sessionId = ChatKeys.secondKey;
                break;
            case ChatMsgType.Dynamic_New:
                sessionId = ChatKeys.thirdKey;
                break;
            case ChatMsgType.Dynamic_Release:
                removeDynamicEntity(chatMsg);
                break;
            case ChatMsgType.System_New_Friend:
                sessionId = ChatKeys.fourthKey;
                break;
            case ChatMsgType.FRIEND_RELATION:
                sessionId = ChatKeys.fifthKey;
                break;
        }
        return sessionId;
    }

    /**
     * Edits the logged-in user's cached dynamic list, which is stored as JSON in app prefs under
     * the user's numeric uid. The message content is the id to remove, and List.remove matches by
     * equals against a new entity that carries only that id. Nothing changes if no user is logged
     * in, nothing is cached, or the JSON does not parse.
     */
    private void removeDynamicEntity(PrivateChatMsg chatMsg) {
        if (UserSession.getInstance().isLoggedIn()) {
            String userId = String.valueOf(UserSession.getInstance().getUser().getUidInt());
            String dataSource = PrefsUtils.getAppString(userId, "");
            if (!TextUtils.isEmpty(dataSource)) {
                DynamicEntities dynamicEntities = EntityJsonMapper.parseEntity(DynamicEntities.class, dataSource);
                if (dynamicEntities != null && dynamicEntities.getDynamicEntities() != null) {
                    DynamicEntity dynamicEntity = new DynamicEntity();
                    dynamicEntity.setId(chatMsg.getContent());
                    dynamicEntities.getDynamicEntities().remove(dynamicEntity);
                    PrefsUtils.saveAppString(userId, EntityJsonMapper.toJson(dynamicEntities).toString());
                }
            }
        }
    }

    /**
     * 接受消息
     */
    void dispatchMessage(Message message) {
        if (message != null) {
            // Only chat and groupchat messages that carry msg_type are handled; every other type,
            // including error, is ignored.
            if (!(message.getType().equals(Message.Type.chat) || message.getType().equals(Message.Type.groupchat))) {
                if (message.getType().equals(Message.Type.error)) {

                }
            } else {
                if (message.getProperty("msg_type") != null) {
                    try {
                        PrivateChatMsg chatMsg = parseMessage(message);
                        // A parsed message is dropped when its session type is 11, when
                        // handleFriendMessage consumes it as a friend-relation update, or when
                        // isMessageBlocked says so. handleFriendMessage runs first and reloads the
                        // user session that isMessageBlocked then reads.
                        if (chatMsg.getSessionType() != 11 && !handleFriendMessage(chatMsg) && !isMessageBlocked(chatMsg)) {
                            notifyMessage(chatMsg);
                        }
                    } catch (Exception e) {
                        // A parse or handling failure is logged, and only that one message is
                        // lost.
                        Logger.logException(e);
                    }
                }
            }
        }
    }

    /**
     * Returns true for every friend-relation message, even when nothing changes, so these never
     * reach notifyMessage. When the user's friendShow is "1", type "0" removes the id from the
     * friends map and type "1" adds it with an empty value; the map is then saved back through
     * login. For example, type "1" with id 77 on a null map creates a map holding 77.
     */
    private boolean handleFriendMessage(PrivateChatMsg chatMsg) {
        //重新设置session
        UserSession.getInstance().restoreUser(BlueSharkApplication.getInstance());
        UserEntity user = UserSession.getInstance().getUser();
        if (ChatKeys.fifthKey.equals(chatMsg.getFromId())) {
            if (user != null && "1".equals(user.getFriendShow())) {
                SystemMessageEntity systemMessage = ChatUtils.parseSystemMessage(chatMsg.getData());
                if (systemMessage != null) {
                    Map<String, Object> friendsMap = user.getFriendsMap();
                    if ("0".equals(systemMessage.getType())) {
                        if (friendsMap != null && friendsMap.containsKey(systemMessage.getId())) {
                            friendsMap.remove(systemMessage.getId());
                        }
                    } else if ("1".equals(systemMessage.getType())) {
                        if (friendsMap == null) {
                            friendsMap = new HashMap<>();
                        }
                        if (!friendsMap.containsKey(systemMessage.getId())) {
                            friendsMap.put(systemMessage.getId(), "");
                        }
                    }
                    user.setFriendsMap(friendsMap);
                    UserSession.getInstance().login(user);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Only private chats can be blocked. A message is blocked when disableAll is "1", or when
     * friendShow is "1" and the sender id is not a key of the friends map. For example, with
     * friendShow "1" and friends {77}, sender 77 passes and sender 88 is blocked. Without a user,
     * nothing is blocked.
     */
    private boolean isMessageBlocked(PrivateChatMsg chatMsg) {
        if (chatMsg.getSessionType() == ChatSessionType.PrivateChat) {
            UserEntity userEntity = UserSession.getInstance().getUser();
            if (userEntity != null) {
                String showFriend = userEntity.getFriendShow();
                String disableAll = userEntity.getDisableAll();
                Map<String, Object> friendsMap = userEntity.getFriendsMap();
                if ("1".equals(disableAll) || ("1".equals(showFriend) && (friendsMap == null || !friendsMap.containsKey(chatMsg.getFromId())))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Dispatches each stored offline message exactly like a live one and counts it, then deletes
     * all of them from the server. An exception stops the loop and skips the delete. Available
     * presence is sent either way, but only after the offline store has been read, as XEP-0013
     * retrieval expects.
     */
    private void loadOfflineMessages() {
        OfflineMessageManager offlineMessageManager = new OfflineMessageManager(connection);
        try {
            // Replaced with a new empty list on every login.
            chatSessions = new ArrayList<ChatSession>();
            Iterator<Message> it = offlineMessageManager.getMessages();
            while (it.hasNext()) {
                Message message = it.next();
                offlineMessageCount++;
                dispatchMessage(message);
            }
            offlineMessageManager.deleteMessages();
        } catch (Exception e) {
            Logger.logException(e);
        }
        Presence presence = new Presence(Presence.Type.available);
        connection.sendPacket(presence);
    }

    public int getOfflineMessageCount() {
        return offlineMessageCount;
    }

    public void setOfflineMessageCount(int offlineMessageCount) {
        this.offlineMessageCount = offlineMessageCount;
    }

    /**
     * Null until loadOfflineMessages has run for the first time.
     */
    public ArrayList<ChatSession> getChatSessions() {
        return chatSessions;
    }

    /**
     * Announces unavailable presence while the connection is still up, then lets the base class
     * record the stopped state. sendChatMessage calls this with false before reconnecting.
     */
    @Override
    public void setStopped(boolean stopped) {
        if (connection != null && connection.isConnected()) {
            Presence presence = new Presence(Presence.Type.unavailable);
            connection.sendPacket(presence);
        }
        super.setStopped(stopped);
    }

    /**
     * Closes the current conversation before switching, but only when the new id is non-empty; an
     * empty id simply overwrites the fields. Only group types set sessionOpen and join a room.
     */
    public void openSession(String sessionId, int sessionType) {
        Logger.logDebug("openSession " + sessionId);
        if (!TextUtils.isEmpty(sessionId)) {
            closeSession(this.sessionId);
        }
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        if (ChatUtils.isGroupMsgType(sessionType)) {
            sessionOpen = true;
            joinSessionGroup(sessionId);
        }
    }

    /**
     * The listener is attached before the join, so nothing the room sends afterwards is missed,
     * and the user id is used as the room nickname. Any failure other than XMPP error code 407
     * schedules another attempt that calls back here, so attempts repeat every 3 seconds until a
     * join succeeds or the session closes. With no connection, nothing happens and no retry is
     * scheduled.
     */
    void joinSessionGroup(String sessionId) {
        try {
            if (connection != null) {
                sessionGroupChat = new MultiUserChat(connection, sessionId + "@chatgroup." +connection.getServiceName());
                sessionListener = new SessionPacketListener(this);
                sessionGroupChat.addMessageListener(sessionListener);
                sessionGroupChat.join(chatConfig.getUserId() +"");
            }
        } catch (Exception e) {
            e.printStackTrace();
            //错误码407时不再重试
            boolean shouldRetry = true;
            if (e instanceof XMPPException&&((XMPPException) e).getXMPPError()!=null&&((XMPPException) e).getXMPPError().getCode()==407){
                shouldRetry = false;
            }
            if (shouldRetry){
                scheduleRejoin(sessionId);
            }
        }
    }

    private void scheduleRejoin(String sessionId) {
        // The retry waits 3000 ms on the base class handler and carries the id it was scheduled
        // for.
        handler.postDelayed(new RejoinTask(this, sessionId), 3000);
    }

    /**
     * Performs the same join as joinSessionGroup but without retries. On failure, sendGroupChat
     * stays set but unjoined, and sendChatMessage detects this with isJoined.
     */
    private void joinSendGroup(String groupId) {
        try {
            if (connection != null) {
                sendGroupChat = new MultiUserChat(connection, groupId + "@chatgroup." + connection.getServiceName());
                sendListener = new SendGroupPacketListener(this);
                sendGroupChat.addMessageListener(sendListener);
                sendGroupChat.join(chatConfig.getUserId() + "");
            }
        } catch (XMPPException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the room before dropping its listener. If leave throws, the error is printed and both
     * fields keep their values.
     */
    private void leaveSendGroup() {
        try {
            if (sendGroupChat != null) {
                sendGroupChat.leave();
                sendGroupChat.removeMessageListener(sendListener);
                sendListener = null;
                sendGroupChat = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same teardown to the session room. RejoinTask and onConnected call it before
     * rejoining, and it does nothing when no room is held.
     */
    final void leaveSessionGroup() {
        try {
            if (sessionGroupChat != null) {
                sessionGroupChat.leave();
                sessionGroupChat.removeMessageListener(sessionListener);
                sessionListener = null;
                sessionGroupChat = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the id matches the open one, so closing a stale id has no effect. Clearing
     * sessionOpen stops pending rejoins, and resetting the type to private chat keeps onConnected
     * from rejoining a room.
     */
    public void closeSession(String sessionId) {
        Logger.logDebug("closeSession " + sessionId);
        if (sessionId.equals(this.sessionId)) {
            sessionOpen = false;
            this.sessionId = "";
            this.sessionType = ChatSessionType.PrivateChat;
            //离开群
            leaveSessionGroup();
        }
    }
}
