/*
 * Drives one chat screen. The constructor builds the input and list helpers and registers a
 * broadcast receiver; init stores the session and registers a remote chat listener; loadData pages
 * stored messages into the adapter. Messages from the chat service reach the listener stub and are
 * handed to ChatServiceProxy.post, then appended to the adapter unless their uuid is already
 * shown. Status callbacks update the matching item in place. Typed text and recorded sound flow
 * from ChatInputHelper through sendMessage to ChatServiceProxy. Subclasses supply the title,
 * scrolling, pull-down and sender name, and onDestory plus unRegisterMessageListener release what
 * the constructor and init acquired.
 */
package com.garvator.bluesharktv.message.controller.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.RemoteException;

import com.garvator.bluesharktv.ChatMessageListener;
import com.garvator.bluesharktv.chat.entity.ChatMsgStatus;
import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.message.adapter.ChatMessageAdapter;
import com.garvator.bluesharktv.message.chat.dao.ChatSessionDao;
import com.garvator.bluesharktv.message.chat.dao.PrivateChatMsgDao;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgExtend;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgType;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;
import com.garvator.bluesharktv.message.chat.list.ChatListenerManager;
import com.garvator.bluesharktv.message.chat.list.ChatServiceProxy;
import com.garvator.bluesharktv.session.UserSession;

import java.util.List;

public abstract class ChatActivityHelper<T extends ChatMsgExtend>{

    ChatMessageListener messageListener;
    ChatMessageAdapter adapter;
    String sessionId;
    String toName;
    int sessionType;
    String groupRole;

    /**
     * Handles the screen-level broadcasts registered in registerChatListener. OUT_GROUP has no
     * branch of its own and only reaches the group-removal check at the end, which runs for every
     * intent received.
     */
    class MyChatReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("CHAT_PICS_ACTION".equals(intent.getAction())) {

            } else if ("CLEAR_CHAT".equals(intent.getAction())) {
                if (adapter != null && adapter.getList() != null) {
                    // Clears the adapter's list in place, so the adapter keeps the same list
                    // object and only needs a refresh.
                    adapter.getList().clear();
                    adapter.notifyDataSetChanged();
                }
            } else if ("CLOSE_PAGE".equals(intent.getAction())) {
                ((Activity) context).finish();
            } else if ("UPDATE_NAME".equals(intent.getAction())) {
                // The new name is also what the stub's getToName and later sends report, since
                // both read this field.
                toName = intent.getStringExtra("CHAT_GROUP_NAME");
                setTitle(toName);
            } else if ("UPDATE_MYNAME".equals(intent.getAction())) {
                fromName=intent.getStringExtra("CHAT_GROUP_MYNAME");
                if (adapter != null && adapter.getList() != null) {

                    // Only messages whose sender is the current user take the new name; the cast
                    // assumes the adapter holds PrivateChatMsg items.
                    for (PrivateChatMsg msg : (List<PrivateChatMsg>) adapter.getList()) {
                        if (UserSession.getInstance().isCurrentUser(msg.getFromId())) {
                            msg.setFromName(fromName);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            // 被移除群了,返回到消息主页
            ChatUtils.finishIfGroupRemoved(((Activity) context),intent,sessionId);
        }
    }
    private ChatActivityHelper.MyChatReceiver receiver;
    private final int PAGESIZE = 20;
    private PrivateChatMsgDao chatMsgDBHelper;
    private Context context;
    private ChatInputHelper chatInputHelper;
    private ChatListHelper chatListHelper;
    private static final int MAX_IMAGE_WIDTH = 400;
    private String fromName;
    private final long ERROR_TIME = 60;

    /**
     * Builds both helpers and registers the receiver at once, so each instance needs onDestory
     * later to unregister it. The list helper's resend hook routes back to reSendMessage here.
     */
    public ChatActivityHelper(Context context, ChatMessageAdapter adapter) {
        this.context = context;
        this.adapter = adapter;

        initChatInputHelper();
        chatListHelper = new ChatListHelper(context, adapter) {

            @Override
            protected void reSendMessage(PrivateChatMsg msg) {
                ChatActivityHelper.this.reSendMessage(msg);

            }
        };
        this.chatListHelper.initListener();
        registerChatListener();
    }

    private void registerChatListener() {
        receiver = new ChatActivityHelper.MyChatReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("CLOSE_PAGE");
        filter.addAction("UPDATE_NAME");
        filter.addAction("UPDATE_MYNAME");
        filter.addAction("CHAT_PICS_ACTION");
        filter.addAction("CLEAR_CHAT");
        filter.addAction("OUT_GROUP");
        context.registerReceiver(receiver, filter);
    }

    /**
     * Must run before loadData, because the message store is created only here, and before any
     * send, because sendMessage reads sessionId, toName and fromName. The fields are assigned
     * before addChatMessageListener, so the stub's getters already report this session once it is
     * registered. Opening the session also marks it read and pushes the recalculated total unread
     * count to listeners.
     */
    public void init(final String sessionId, final String toName, final int sessionType) {
        this.sessionId = sessionId;
        this.toName = toName;
        this.fromName = getFromName();
        this.sessionType = sessionType;
        addChatMessageListener();
        String currentUid = UserSession.getInstance().getUser().getUidInt();
        ChatSessionDao sessionDao = new ChatSessionDao(context, currentUid);
        sessionDao.markRead(sessionId);
        ChatListenerManager.getInstance().notifyUnreadCount(sessionDao.getTotalNoreads());
        chatMsgDBHelper = new  PrivateChatMsgDao(context, currentUid);
    }

    /**
     * 获取发送者名称
     */
    protected abstract String getFromName();

    private void addChatMessageListener() {
        initMessageListener();

        // Registration runs on a separate thread, and any failure there is only printed, so init
        // returns without waiting for or reporting on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ChatServiceProxy.getInstance().registerChatListener(messageListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Page 1 replaces the adapter's list and scrolls to the last message. Later pages are inserted
     * at the front, and scrolling to list.size() - 1 lands on the last item of the inserted page:
     * a page of 20 scrolls to position 19. An empty or null page turns off pull-down.
     */
    public void loadData(int pageIndex) {
        List<PrivateChatMsg> list = chatMsgDBHelper.listMessages(sessionId, PAGESIZE, pageIndex);
        if (list != null && list.size() > 0) {
            for (PrivateChatMsg msg : list) {
                long time = msg.getTime();
                // Messages still in SendIM and older than ERROR_TIME seconds (60 s, compared as
                // 60000 ms) move to SendIMError, both in memory and in the store. A message stamped
                // 90000 ms ago qualifies; one stamped 30000 ms ago does not.
                if ((System.currentTimeMillis() - time) > ERROR_TIME * 1000 && msg.getStatus() == ChatMsgStatus.SendIM) {
                    msg.setStatus(ChatMsgStatus.SendIMError);
                    chatMsgDBHelper.updateStatus(msg.getUuid(), ChatMsgStatus.SendIMError);
                }
                msg.setSessionType(sessionType);
            }
            if (adapter.getShowTimeLabel()) {
                makeUsername(list);
            }
            if (pageIndex != 1 && adapter.getList() != null) {
                adapter.getList().addAll(0, list);
                adapter.notifyDataSetChanged();
                scrollPosition(list.size() - 1);
            } else {
                adapter.setList(list);
                scrollPosition(adapter.getCount() - 1);
            }


        } else {
            unAblePullDown();//让下拉失效
        }
    }

    public void setGroupRole(String groupRole) {
        this.groupRole = groupRole;
    }

    protected abstract void setTitle(String toName);

    public void setCanInUserSpace(boolean canInUserSpace) {
        chatListHelper.setCanInUserSpace(canInUserSpace);
    }

    protected abstract void scrollPosition(int position);

    protected abstract void unAblePullDown();

    protected abstract void makeUsername(List<PrivateChatMsg> list);

    public ChatInputHelper getChatInputHelper() {
        return chatInputHelper;
    }

    public ChatListHelper getChatListHelper() {
        return chatListHelper;
    }

    private void initMessageListener() {
        // Binder stub handed to the chat service. Its getters read the session fields on each
        // call, so a rename via UPDATE_NAME is reflected. Each callback forwards its work through
        // ChatServiceProxy.post instead of doing it in the callback itself.
        messageListener = new ChatMessageListener.Stub() {

            @Override
            public String getToId() throws RemoteException {
                return sessionId;
            }

            @Override
            public String getToName() throws RemoteException {
                return toName;
            }

            @Override
            public int getSessionType() throws RemoteException {
                return sessionType;
            }

            @Override
            public void onChatMessage(final String jsonString) throws RemoteException {

                ChatServiceProxy.getInstance().post(new Runnable() {

                    @Override
                    public void run() {
                        // When parsing yields null the callback is dropped. A group-rename message
                        // updates the title and is then still added to the list like any other.
                        PrivateChatMsg msg = EntityJsonMapper.parseEntity(PrivateChatMsg.class, jsonString);
                        if (msg != null) {

                            if(msg.getType() == ChatMsgType.Chat_Update_GroupName){
                                setTitle(msg.getGroupName());
                            }
                            ChatActivityHelper.this.onChatMessage(msg);
                        }
                    }
                });

            }

            @Override
            public void onStatus(final String uuid, final int status) throws RemoteException {
                ChatServiceProxy.getInstance().post(new Runnable() {

                    @Override
                    public void run() {
                        ChatActivityHelper.this.onStatus(uuid, status);
                    }
                });
            }

            @Override
            public void onSendComplete(final String uuid, final String url) throws RemoteException {
                ChatServiceProxy.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the in-memory item's content becomes the uploaded url; the adapter
                        // is not refreshed here.
                        T msg = ChatActivityHelper.this.findChatMsg(uuid);
                        if (msg != null) {
                            msg.setContent(url);
                        }
                    }
                });
            }

            @Override
            public void onUploadProgress(final String uuid, final float progress) throws RemoteException {
                ChatServiceProxy.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        ChatActivityHelper.this.onUploadProgress(uuid, progress);
                    }
                });
            }
        };
    }

    protected abstract void updateGroupMessage(PrivateChatMsg privateChatMsg);

    /**
     * new Handler() binds to the Looper of the thread running this method, so that thread must
     * have one. The new status goes onto the first list item with that uuid, and refreshItem
     * redraws that row; an unknown uuid is dropped.
     */
    final void onStatus(final String uuid, final int status) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                final T msg = findChatMsg(uuid);
                if (msg != null) {
                    msg.setStatus(status);
                    adapter.refreshItem(msg);
                }
            }
        });

    }

    /**
     * Linear scan of the adapter's current list. Returns the first item whose uuid equals the
     * argument, or null when the uuid is null, the list is null or nothing matches.
     */
    final T findChatMsg(String uuid) {
        List<T> list = adapter.getList();
        if (list != null) {
            for (T chatMsgExtend : list) {
                if (uuid != null && uuid.equals(chatMsgExtend.getUuid())) {
                    return chatMsgExtend;
                }
            }
        }
        return null;
    }

    final void onUploadProgress(String uuid, float progress) {
    }

    final void onChatMessage(PrivateChatMsg msg) {
        // A group room sends its recent lines again on each join; a line already shown stays once.
        if (adapter == null || findChatMsg(msg.getUuid()) != null) {
            return;
        }
        // Locks on the helper so that two appends cannot interleave their add, hook, refresh and
        // scroll steps.
        synchronized (this) {
            adapter.addData(msg);
            updateGroupMessage(msg);
            adapter.notifyDataSetChanged();
            scrollPosition(adapter.getCount() - 1);
        }
    }

    /**
     * Called from the constructor before chatListHelper is created. Its send hook passes the
     * groupRole field, which stays null until setGroupRole is called.
     */
    protected void initChatInputHelper() {
        this.chatInputHelper = new ChatInputHelper(context) {

            @Override
            protected void send(int type, String content, String data) {
                ChatActivityHelper.this.sendMessage(type, content, data,groupRole);
            }
        };
    }

    /**
     * 消息内容，图片路径，附件数据
     *
     * @param type
     * @param content
     * @param data
     */
    public void sendMessage(int type, String content, String data,String groupRole) {
        ChatServiceProxy.getInstance().sendMessage(sessionId, toName, type, content, data,
                fromName, sessionType,groupRole);
    }

    /**
     * Resends through sendMediaMessage with the message's existing uuid and its own stored group
     * role. Later status callbacks for that uuid therefore update this same list item.
     */
    public void reSendMessage(PrivateChatMsg msg) {
        ChatServiceProxy.getInstance().sendMediaMessage(msg.getUuid(), sessionId, toName, msg.getType(),
                msg.getContent(), msg.getData(), fromName, sessionType,msg.getGroupRole());
    }

    /**
     * Reads only the image bounds, not the pixels, and returns "widthXheight". The width is capped
     * at MAX_IMAGE_WIDTH and the height is scaled by integer division to keep the ratio: 800 by
     * 600 gives "400X300", 1000 by 333 gives "400X133", and 300 by 500 stays "300X500".
     */
    public String getImageFileData(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 若将其值置为true，解码方法将不会返回Bitmap对象，而只是得到一些有关Bitmap对象的信息
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        BitmapFactory.decodeFile(filePath, options);
        int width = options.outWidth;
        int height = options.outHeight;

        if (width > MAX_IMAGE_WIDTH) {
            width = MAX_IMAGE_WIDTH;
            height = options.outHeight * width / options.outWidth;
        }

        return width + "X" + height;
    }


    /**
     * Counterpart to the registration made in init. onDestory does not do this, so both calls are
     * needed to release the screen.
     */
    public void unRegisterMessageListener() {
        ChatServiceProxy.getInstance().unregisterChatListener(messageListener);
    }
    public void onDestory() {
        // Stops sound playback held by the list helper before unregistering the receiver added in
        // the constructor.
        chatListHelper.getPlaySoundController().onDestroy();
        context.unregisterReceiver(receiver);
    }

}
