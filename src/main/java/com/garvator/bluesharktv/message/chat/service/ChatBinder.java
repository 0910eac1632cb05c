/*
 * Implements the remote chat service interface. Outgoing messages are built, stored, shown in the
 * session list, then either uploaded or sent over the connection. Incoming messages come back
 * through ChatIncomingListener and upload results through MessageSendCallback, and both call back
 * into this class. Chat listeners are kept per session id and looked up, with dead ones pruned,
 * whenever a message or status is forwarded. initSession must succeed with a logged-in user before
 * any send or incoming message, because the message store, the group member store and the uploader
 * are created only there.
 */
package com.garvator.bluesharktv.message.chat.service;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;

import com.garvator.bluesharktv.ChatMessageListener;
import com.garvator.bluesharktv.RemoteChatService;
import com.garvator.bluesharktv.ChatSessionListener;
import com.garvator.bluesharktv.chat.entity.ChatMsgStatus;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.message.chat.d.SendCallback;
import com.garvator.bluesharktv.message.chat.dao.GroupMemberDao;
import com.garvator.bluesharktv.message.chat.dao.PrivateChatMsgDao;
import com.garvator.bluesharktv.message.chat.entity.ChatGroupMember;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgType;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;
import com.garvator.bluesharktv.message.chat.entity.ChatSessionType;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;
import com.garvator.bluesharktv.message.chat.extra.ChatExtra;
import com.garvator.bluesharktv.message.chat.list.ChatMsgUploader;
import com.garvator.bluesharktv.message.chat.list.ChatNotifier;
import com.garvator.bluesharktv.message.chat.list.ChatSessionManager;
import com.garvator.bluesharktv.message.chat.list.XmppChatSession;
import com.garvator.bluesharktv.session.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**聊天服务远程接口实现*/
public class ChatBinder extends RemoteChatService.Stub {
    /**
     * Created only in initComponents, so it is null until initSession runs with a logged-in user;
     * the same holds for groupMemberStore and messageSender.
     */
    PrivateChatMsgDao messageStore;
	ChatSessionManager sessionManager;
	ChatNotifier notificationHelper;
	Context context;
	/**
	 * The single connection. The constructor gives it host, port and incomingListener, and
	 * initComponents fills the user fields of userInfo before connect is called.
	 */
	XmppChatSession connectionManager = new XmppChatSession();
	ChatExtra userInfo = new ChatExtra();
    com.garvator.bluesharktv.chat.callback.ChatMessageListener<PrivateChatMsg> incomingListener = new ChatIncomingListener(this);
	/**
	 * Chat listeners keyed by the id each one reported from getToId at registration, so there is
	 * at most one listener per id.
	 */
	private HashMap<String, ChatMessageListener> callbacks;
	private ChatMsgUploader messageSender;
	/**
	 * Handed to the uploader, which reports upload results back into this binder through
	 * MessageSendCallback.
	 */
	private SendCallback<PrivateChatMsg> sendCallback = new MessageSendCallback(this);
	private GroupMemberDao groupMemberStore;


	public ChatBinder(Context context) {
		this.context = context;
		callbacks = new HashMap<String, ChatMessageListener>();
		userInfo.setImHost(NetworkConfig.getImHost());
		userInfo.setServerPort(NetworkConfig.getServerPort());
		connectionManager.setChatConfig(userInfo);
		connectionManager.setMessageListener(incomingListener);
		sessionManager = new ChatSessionManager(context);
		notificationHelper = new ChatNotifier(context);
	}

	/**
	 * 初始化会话的组件
	 */
	private void initComponents() {
		// Called only after isLoggedIn was true, so the user is read without a null check.
		UserEntity userEntity = UserSession.getInstance().getUser();
		userInfo.setUid(userEntity.getUidInt());
		userInfo.setNickName(userEntity.getNickName());
		userInfo.setExtraInfo(userEntity.getToken());
		// Every store and the uploader are scoped to the current user id. disconnect reruns
		// initSession, which rebuilds them for whoever is logged in then.
		messageStore = new PrivateChatMsgDao(context, userInfo.getUserId());
		groupMemberStore = new GroupMemberDao(context, userInfo.getUserId());
		messageSender = new ChatMsgUploader<PrivateChatMsg>(sendCallback, userInfo.getUserId());
		sessionManager.init(context, userInfo.getUserId());

	}

	public void initSession() {
		// Restores the saved user first. Only with a login are the per-user components built and
		// the connection opened; otherwise nothing is created or connected.
		UserSession.getInstance().restoreUser(context);
		if(UserSession.getInstance().isLoggedIn()){
			initComponents();
			connectionManager.connect();
		}
	}

	private PrivateChatMsg buildMessage(String msgUuid, String sessionId, String groupId, int roomType, String
			content, String data,
                                        String talkerName, int sessionType, String groupRole) {
		PrivateChatMsg msg = new PrivateChatMsg();

		// A null or empty uuid gets a random one. sendMediaMessage compares the result with the
		// uuid it passed to tell a new message from one that already exists.
		msg.setUuid(msgUuid==null || msgUuid.isEmpty() ? UUID.randomUUID().toString() : msgUuid);
		msg.setSessionid(sessionId);
		msg.setFromId(String.valueOf(userInfo.getUserId()));
        Logger.logError("send from_name:"+talkerName+",session_id:"+sessionId+",userId:"+userInfo.getUserId()+",toName:"+groupId);
		msg.setFromName(talkerName);
		msg.setGroupName(groupId);
		msg.setContent(content);
		msg.setType(roomType);
		msg.setTime(new Date().getTime());
		msg.setStatus(ChatMsgStatus.SendIM);// 刚创建
		msg.setData(data);
		msg.setSessionType(sessionType);
		msg.setGroupRole(groupRole);
		return msg;
	}
    /**
	 * @param talkerName 发送者昵称
	 * @param sessionType 会话类型*/
	@Override
	public void sendMediaMessage(String msgUuid, String sessionId, String groupId, int roomType, String
			content, String data,
                                 String talkerName, int sessionType, String groupRole) throws android.os.RemoteException {
        PrivateChatMsg msg=buildMessage(msgUuid, sessionId, groupId, roomType, content, data, talkerName,
				sessionType, groupRole);
		// exist is true only when the caller's non-empty uuid was kept, and then the message is
		// not stored again. Example: passing null produces a random uuid, equals(null) is false,
		// and the message is stored.
		dispatchMessage(msg, groupId, msg.getUuid().equals(msgUuid));

	}

	/**
	 * Stores new messages, updates the session, then uploads media or sends. Status becomes Upload
	 * before an upload, SendIMError if the local file is missing or sending fails, Complete if
	 * sending succeeds.
	 */
	private void dispatchMessage(PrivateChatMsg msg, String toName, boolean exist) {

        Logger.logError("send------------->"+msg+",toName--------->"+toName);
        if (!exist)
		{
			storeMessage(msg,toName);
		}
		// The session list is updated for every dispatched message, stored or not, before any
		// upload or send happens.
		sessionManager.onMessageReceived(msg, true, null);
		switch (msg.getType())
		{
			case ChatMsgType.Picture:
			case ChatMsgType.Sound:
				// 本地文件需先上传，远程地址直接发送
				if (msg.getContent().indexOf("http://") != 0 && msg.getContent().indexOf("https://") != 0)
				{
					File file = new File(msg.getContent());
					if (file.exists()){
						msg.setStatus(ChatMsgStatus.Upload);
						updateStatus(msg);
						// The upload result arrives in MessageSendCallback, which sends the
						// message with the media uid and sets the final status.
						messageSender.upload(msg);
					} else {
						msg.setStatus(ChatMsgStatus.SendIMError);
						updateStatus(msg);
					}
					break;
				}
			// Picture and Sound messages with an http or https address fall through to here and
			// are sent directly, like text.
			case ChatMsgType.Text:
            default:
				if (connectionManager.sendMessage(msg))
				{
					msg.setStatus(ChatMsgStatus.Complete);
				} else {
					msg.setStatus(ChatMsgStatus.SendIMError);
				}
				updateStatus(msg);
				break;
		}
	}

	@Override
	public void sendMessage(String sessionId, String groupId, int roomType, String discription, String data, String talkerName, int sessionType, String entryId) {
        PrivateChatMsg msg = buildMessage(null, sessionId, groupId, roomType, discription, data, talkerName, sessionType, entryId);
		dispatchMessage(msg, groupId, false);
	}

	private void storeMessage(PrivateChatMsg msg, String toName) {
		// deliverMessage saves the message and forwards it to the listener open for its session,
		// if there is one.
		deliverMessage(msg);
	}

	/**更新消息状态，并通知会话及当前监听者*/
	void updateStatus(PrivateChatMsg msg) {

		// Persists the status first. The session is then re-announced only when its stored last
		// message has this message's uuid, so status changes on older messages leave the session
		// list untouched.
		messageStore.updateStatus(msg.getUuid(),msg.getStatus());
		ChatSession session = sessionManager.getSession(msg.getSessionid());
		if (session != null)
		{
			PrivateChatMsg privateChatMsg = session.getPrivateChatMsg();
			if (privateChatMsg != null
					&& !TextUtils.isEmpty(privateChatMsg.getUuid())
					&& privateChatMsg.getUuid().equals(msg.getUuid())) {
				sessionManager.notifySessionChanged(session);
			}
		}
        // findCallback may drop a dead listener; in that case the status is only stored and
        // announced to the session.
        ChatMessageListener listener = findCallback(msg.getSessionid());
        if (listener != null)
        {
            try {
                listener.onStatus(msg.getUuid(), msg.getStatus());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

	}

	/**保存成员信息到群成员表，该表只有群成员信息*/
	void storeGroupMember(PrivateChatMsg msg) {
		if (ChatUtils.isGroupMsgType(msg.getSessionType()))
		{
			// Looks up this sender within this group. If none is found, a new member built from
			// the message is saved; otherwise saveMember is called with the latest name and role.
			List<ChatGroupMember> members = groupMemberStore.findMembers(msg.getSessionid(), "" + msg.getFromId());
			if (members.size()==0){
				ChatGroupMember member = createGroupMember(msg);
				groupMemberStore.save(member);
			} else {
				groupMemberStore.saveMember(msg.getSessionid(), msg.getFromName(), msg.getFromId(), msg.getGroupRole());
			}
		}
	}

	@Override
	public void registerChatListener(ChatMessageListener listener) throws android.os.RemoteException {
		// A listener with an empty id is ignored. Unregistering first means re-registering an id
		// closes the old connection session before it is reopened. Registering also marks that
		// session read.
		if(listener != null && !TextUtils.isEmpty(listener.getToId())){
			unregisterChatListener(listener);
			callbacks.put(listener.getToId(), listener);
			sessionManager.markRead(listener.getToId());
			connectionManager.openSession(listener.getToId(), listener.getSessionType());
		}
	}

	@Override
	public void unregisterChatListener(ChatMessageListener listener) throws android.os.RemoteException {
		// Matches on the listener's current id, so any listener reporting that id removes the
		// entry, not only the object that was registered.
		if (listener != null
				&& callbacks != null
				&& callbacks.containsKey(listener.getToId()))
		{
			connectionManager.closeSession(listener.getToId());
			callbacks.remove(listener.getToId());
		}
	}


	@Override
	public void registerSessionListener(ChatSessionListener listener) throws android.os.RemoteException {
		sessionManager.addCallback(listener);

	}

	@Override
	public void unregisterSessionListener(ChatSessionListener listener) throws android.os.RemoteException {
		sessionManager.removeCallback(listener);
	}


	@Override
	public void connect() throws android.os.RemoteException {
		// Drops every chat and session listener; no connection call is made here.
		callbacks.clear();
		sessionManager.clearCallbacks();
	}

	@Override
	public void joinRoom(String sessionId) {
		// Only removes the session from the session manager; the connection is not touched.
		sessionManager.removeSession(sessionId);
	}

	@Override
	public void disconnect() throws android.os.RemoteException {
		// Passes false to setConnected, then reruns initSession, which restores the user, rebuilds
		// the per-user components and connects if logged in.
		setConnected(false);
		initSession();
	}

	@Override
	public void close() throws android.os.RemoteException {
		// Passes true to setConnected, the same call onDestroy makes, then clears all sessions.
		setConnected(true);
		sessionManager.clearSessions();
	}
	/**查找指定会话的回调，回调已失效时将其注销并返回null*/
	ChatMessageListener findCallback(String sessionId) {
		ChatMessageListener listener;
		// A listener whose getToId no longer equals its key is unregistered. A DeadObjectException
		// means the client is gone, so its connection session is closed and its entry removed
		// directly. Any other RemoteException returns null for this call but keeps the entry.
		if (callbacks != null && callbacks.containsKey(sessionId))
		{
			listener = callbacks.get(sessionId);
			boolean valid = true;
			try {
				valid = sessionId.equals(listener.getToId());
			} catch (DeadObjectException e) {
				e.printStackTrace();
				connectionManager.closeSession(sessionId);
				callbacks.remove(sessionId);
				listener = null;
				valid = false;
			} catch (RemoteException e){
				e.printStackTrace();
				listener = null;
			}
			if (!valid) {
				try {
					unregisterChatListener(listener);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				listener = null;
			}
		} else {
			listener = null;
		}
		return listener;
	}

	public ChatGroupMember createGroupMember(PrivateChatMsg msg) {
		ChatGroupMember member = new ChatGroupMember();
		member.setSessionid(msg.getSessionid());
		member.setName(msg.getFromName());
		member.setMid(msg.getFromId());
		int identity = 1;
		try {
			// Role defaults to 1 when groupRole does not parse. For example, "2" gives 2, while
			// null or "admin" gives 1.
			identity = Integer.parseInt(msg.getGroupRole());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		member.setIdentity(identity);
		return member;
	}

	/**保存消息到数据库，并转发给当前会话的监听者*/
	public void deliverMessage(PrivateChatMsg msg) {

        List<Integer> sessionTypeList = new ArrayList<Integer>();
        sessionTypeList.add(ChatSessionType.Dynamic);
        sessionTypeList.add(ChatSessionType.DynamicNew);
        int sessionType = msg.getSessionType();
        if(sessionTypeList.contains(sessionType))
        {
            messageStore.saveMessage(msg);
        }
        else
        {
            messageStore.saveMessage(msg);
        }

		// Saving above happens whether or not a listener is open; forwarding happens only when one
		// is.
		try {
            ChatMessageListener listener = findCallback(msg.getSessionid());
			if (listener != null)
			{
				// The listener receives the message as a JSON string through the remote interface.
				listener.onChatMessage(EntityJsonMapper.toJson(msg).toString());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	boolean hasCallback(String sessionId) {
		// Goes through findCallback, so this check can also prune a dead listener.
		ChatMessageListener listener = findCallback(sessionId);
		return listener != null;
	}

	@Override
	public void leaveRoom(String sessionId) {
		if (sessionId != null && connectionManager != null)
		{
			// Closes only the connection session; the registered listener stays in the map.
			connectionManager.closeSession(sessionId);
		}
	}

	@Override
	public int getOnlineCount() throws android.os.RemoteException {
		return sessionManager.getUnreadTotal();
	}

	public void setConnected(boolean connected) {
		// Passes the value straight to the connection's setStopped.
		connectionManager.setStopped(connected);
	}
	public boolean isConnected() {
		return connectionManager.isConnected();
	}
}
