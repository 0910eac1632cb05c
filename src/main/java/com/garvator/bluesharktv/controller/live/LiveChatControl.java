/*
 * Bridges one live room's chat connection to the screen. It builds a RoomChatConfig from the room
 * info and the logged-in user, connects a ChatRoomClient, and passes each incoming chat, gift,
 * moderation and status event to the ChatMessageListener given to the constructor. Outgoing text
 * goes through sendMessage, which needs a login and limits how often a message can be sent. The
 * constructor creates the client but does not wire it, so initListener must run before the first
 * initChatConnection. After disconnect, the next initChatConnection creates a new client and wires
 * it itself.
 */
package com.garvator.bluesharktv.controller.live;

import android.content.Context;
import android.text.TextUtils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.callback.ChatEventListener;
import com.garvator.bluesharktv.chat.callback.ChatMembershipListener;
import com.garvator.bluesharktv.chat.callback.ChatMessageListener;
import com.garvator.bluesharktv.chat.callback.ChatStatusListener;
import com.garvator.bluesharktv.chat.connection.RoomChatConfig;
import com.garvator.bluesharktv.chat.entity.ChatFishMsg;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;
import com.garvator.bluesharktv.chat.entity.ChatLightMsg;
import com.garvator.bluesharktv.chat.entity.ChatLotteryMsg;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.chat.entity.ChatMuzzledMsg;
import com.garvator.bluesharktv.chat.entity.ChatNoticeMsg;
import com.garvator.bluesharktv.chat.entity.ChatUnMuzzledMsg;
import com.garvator.bluesharktv.chat.entity.ChatWinMsg;
import com.garvator.bluesharktv.chat.gift.ChatRoomClient;
import com.garvator.bluesharktv.chat.gift.ChatRoomClientImpl;
import com.garvator.bluesharktv.common.util.ResourceUtils;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.listener.OnErrorListener;
import com.garvator.bluesharktv.listener.OnSuccessListener;
import com.garvator.bluesharktv.other.network.entity.ChatRoomNoticeMsg;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.dialog.LoginDialog;
import com.garvator.bluesharktv.view.live.LiveToast;

public class LiveChatControl extends BaseLiveControl implements ChatMessageListener<ChatMsg>,
        ChatEventListener, ChatMembershipListener, ChatStatusListener, OnErrorListener, OnSuccessListener<Boolean> {
    /**
     * Created eagerly but left unwired until initListener runs. disconnect sets it to null, and
     * most methods check for that.
     */
    private ChatRoomClient chatHelper = new ChatRoomClientImpl();
    private LiveRoomInfoEntity liveRoomInfoEntity;
    /**
     * Time of the last accepted send, in epoch milliseconds. It starts at 0, so the first send
     * always passes the interval check.
     */
    private long time;
    /**
     * Minimum gap in milliseconds between accepted sends. It is also divided by 1000 to show whole
     * seconds in the toast.
     */
    private final long CHAT_INTERVAL_TIME = 3000;
    private LiveDialogControl liveDialogControl;
    private com.garvator.bluesharktv.listener.ChatMessageListener liveChatListener;

    public LiveChatControl(Context context,
                           com.garvator.bluesharktv.listener.ChatMessageListener liveChatListener,
                           LiveDialogControl liveDialogControl) {
        super(context);
        this.liveChatListener = liveChatListener;
        this.liveDialogControl = liveDialogControl;
    }

    /**
     * Registers this object for every client callback: messages, errors, connection, room
     * membership and room status. It also passes this to sendMessageAsync.
     */
    public void initListener() {
        chatHelper.setMessageListener(this);
        chatHelper.setErrorListener(this);
        chatHelper.setConnectListener(this);
        chatHelper.setRoomListener(this);
        chatHelper.setRoomStatusListener(this);
        chatHelper.sendMessageAsync(this);
    }

    /**
     * 初始化聊天链接
     */
    public void initChatConnection(LiveRoomInfoEntity liveRoomInfoEntity) {
        // Kept so that later message building can read the user's room identity.
        this.liveRoomInfoEntity = liveRoomInfoEntity;
        RoomChatConfig config = new RoomChatConfig();
        // 设置连接的服务器的地址
        config.setHost(liveRoomInfoEntity.getImUrl());
        // 设置用户的标识符 (room role, the "user type" field of the nickname; the user id comes below,
        // or "0" for a guest from the client's prepareSession)
        config.setRoomType(liveRoomInfoEntity.getuIdentity());
        // If the port text is missing or not a number, the exception is only printed. The port is
        // left unset and the connection still goes ahead.
        try {
            config.setPort(Integer.parseInt(liveRoomInfoEntity.getImPort()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置聊天房间Id
        config.setRoomId(liveRoomInfoEntity.getMultiRoom());
        // 设置聊天sessionid
        if (UserSession.getInstance().isLoggedIn()) {
            config.setSessionId(UserSession.getInstance().getUser()
                    .getNickName());
            config.setUserId(UserSession.getInstance().getUser().getUid());
        }
        // Only true after disconnect. The new client is wired before the config is applied, so
        // callbacks are in place before connect.
        if (chatHelper == null) {
            chatHelper = new ChatRoomClientImpl();
            initListener();
        }
        chatHelper.setConfig(config);
        chatHelper.connect();
    }

    /**
     * 重登录IM聊天
     */
    public void resetUserInfo() {
        // The room is rejoined with the current uid and nickname only when the client is
        // connected, already in the room, and a user is logged in. Otherwise nothing happens.
        if (chatHelper != null && chatHelper.isConnected() && chatHelper.isJoined()
                && UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser() != null) {
            UserEntity entity = UserSession.getInstance().getUser();
            chatHelper.joinRoom(entity.getUid(), entity.getNickName());
        }
    }

    /**
     * Ignores a null user, an empty level, the literal text "null", and users whose stored level
     * is empty.
     */
    public void checkLevel(String level) {
        if (UserSession.getInstance().getUser() != null && !TextUtils.isEmpty(level) && !"null".equals(level)) {
            if (!TextUtils.isEmpty(UserSession.getInstance().getUser().getLevel())) {
                if (!level.equals(UserSession.getInstance().getUser().getLevel())) {
                    UserSession.getInstance().getUser().setLevel(level);
                    // The session user's level is updated first, then the room is left. Rejoining
                    // is not done here.
                    chatHelper.leaveRoom();
                }
            }
        }
    }

    /**
     * 发送聊天信息
     */
    public void sendMessage(String content) {
        if (UserSession.getInstance().isLoggedIn() && chatHelper != null) {
            // Example: a send at t=10000 followed by one at t=12000 gives a gap of 2000, below
            // 3000. The second is refused and the toast shows 3 seconds. Refused attempts do not
            // move time forward.
            if ((System.currentTimeMillis() - time) < CHAT_INTERVAL_TIME) {
                LiveToast.show(String.format(ResourceUtils.getString2(R.string.live_chat_time_interval),
                        CHAT_INTERVAL_TIME / 1000));
            } else {
                time = System.currentTimeMillis();
                chatHelper.sendMessage(content);
            }
        } else {
            // Shown when no user is logged in, and also when the client has been dropped by
            // disconnect.
            LoginDialog.create(context);
        }
    }

    /**
     * 封装ChatMsg发送消息
     */
    private ChatMsg getMyMsg(String content) {
        // Needs a logged-in user and a prior initChatConnection, since it reads the session user
        // and liveRoomInfoEntity without null checks. sysType 0 is set for a user message.
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setFromId(UserSession.getInstance().getUser().getUid());
        chatMsg.setFromName(UserSession.getInstance().getUser().getNickName());
        chatMsg.setContent(content);
        chatMsg.setSysType(0);
        chatMsg.setTime(System.currentTimeMillis());
        chatMsg.setUser_type(String.valueOf(liveRoomInfoEntity.getuIdentity()));
        chatMsg.setIsVip(UserSession.getInstance().getUser().getIsVip());
        chatMsg.setLevel(UserSession.getInstance().getUser().getLevel());
        return chatMsg;
    }

    /**
     * IM断开聊天链接
     */
    public void disconnect() {
        // The client is told to stop before the reference is dropped. After that, isConnect
        // reports false and resetUserInfo does nothing.
        if (chatHelper != null) {
            chatHelper.setStopped(true);
            chatHelper = null;
        }
    }

    /**
     * IM是否断开
     */
    public boolean isConnect() {
        return chatHelper != null && chatHelper.isConnected();
    }

    public void onError(Throwable e) {

    }

    public void onSuccess(Boolean aBoolean) {

    }

    @Override
    public void onPlay() {
    }

    @Override
    public void onStop() {
        // 2 matches LiveDialogControl.ERROR_STOP.
        liveChatListener.errorFinish(2);
    }

    @Override
    public void onForbid() {
        // 3 matches LiveDialogControl.ERROR_FORBID.
        liveChatListener.errorFinish(3);
    }

    @Override
    public void left() {
        liveChatListener.left();
    }

    @Override
    public void joined(ChatMsg chatMsg) {
        liveChatListener.joined(chatMsg);
    }

    @Override
    public void onChatMessage(ChatMsg chatMsg) {
        liveChatListener.onChatMessage(chatMsg);
    }

    @Override
    public void onGift(ChatGiftMsg m) {
        liveChatListener.onGift(m);
    }

    @Override
    public void onMuzzled(ChatMuzzledMsg m) {
        liveChatListener.onMuzzled(m);
    }

    @Override
    public void onUnMuzzled(ChatUnMuzzledMsg m) {
        liveChatListener.onUnMuzzled(m);
    }

    @Override
    public void onLottery(ChatLotteryMsg m) {
        liveChatListener.onLottery(m);
    }

    @Override
    public void onNotice(ChatNoticeMsg m) {
        liveChatListener.onNotice(m);
    }

    @Override
    public void onFish(ChatFishMsg m) {
        liveChatListener.onFish(m);
    }

    @Override
    public void onLight(ChatLightMsg m) {
        liveChatListener.onLight(m);
    }

    @Override
    public void onWin(ChatWinMsg m) {
        liveChatListener.onWin(m);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onRoomNotice(ChatRoomNoticeMsg msg) {
        liveChatListener.onRoomNotice(msg);
    }

    @Override
    public void onSuccess() {
        // The no-argument status success is reported as a successful connection. The Boolean
        // onSuccess above receives nothing.
        liveChatListener.onConnectionSuccess();
    }
}
