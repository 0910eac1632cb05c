/*
 * Shows the live room's system-message conversation as a pull-down list of PrivateChatMsg rows
 * stored under ChatKeys.firstKey. init marks that session read, registers messageListener with
 * ChatServiceProxy, resets paging and loads the newest page. Each pull-down loads an older page
 * from PrivateChatMsgDao and prepends it. Incoming messages arrive as JSON on the listener, are
 * parsed inside a Runnable passed to ChatServiceProxy.post, and are appended through
 * onChatMessage. The close and back buttons and onBackPressed unregister the listener, so live
 * updates resume only after init is called again.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.ChatMessageListener;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.constant.ChatKeys;
import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.message.adapter.viewholder.BaseChatViewHolder;
import com.garvator.bluesharktv.message.chat.dao.PrivateChatMsgDao;
import com.garvator.bluesharktv.message.chat.dao.ChatSessionDao;
import com.garvator.bluesharktv.message.chat.entity.ChatSessionType;
import com.garvator.bluesharktv.message.chat.list.ChatServiceProxy;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgExtend;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;
import com.garvator.bluesharktv.message.chat.entity.SystemMessageEntity;
import com.garvator.bluesharktv.message.view.base.BasePullListView;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.session.UserSession;

import java.util.HashMap;
import java.util.List;

/**
 *
 * 系统消息
 */

public class LiveRoomSysChatView extends BasePullListView<PrivateChatMsg> {

    /**
     * Set as a side effect of getAdapter; loadMore dereferences it without a check, while
     * onChatMessage skips its work when it is still null.
     */
    private SystemMsgAdapter adapter;

    /**
     * Static, so the emoji bounds are shared by every instance and computed only once.
     */
    private static Rect faceBounds = null;

    public LiveRoomSysChatView(Context context) {
        super(context);
    }

    public LiveRoomSysChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_live_room_sys_chat;
    }

    @Override
    protected void initView() {
        super.initView();
        // Builds a square rect from the comments_face_size1 dimension; EmojiSpanHelper uses it to
        // size emoji images in each row.
        if(faceBounds==null){
            int size=(int)getRootView().getResources().getDimension(R.dimen.comments_face_size1);
            faceBounds=new Rect(0,0,size,size);
        }
        listView.setDivider(null);
        listView.setPadding(0, 0, 0, ScreenUtils.dipToPx(19.0F));
        // Only pull-down paging is used, because older messages sit above the current ones.
        layout.setPullUpEnable(false);
    }

    public void onBackPressed() {
        ChatServiceProxy.getInstance().unregisterChatListener(messageListener);
    }

    /**
     * Resets state before loading, so reopening the view starts again from page 1 instead of
     * adding to the old rows.
     */
    public void init(){
        ChatSessionDao chatSessionDao = new ChatSessionDao(getContext(), UserSession.getInstance().getUser().getUidInt());
        // Marks the system session read in ChatSessionDao for the current user's uid.
        chatSessionDao.markRead(ChatKeys.firstKey);
        ChatServiceProxy.getInstance().registerChatListener(messageListener);
        pageIndex = 0;
        if (adapter != null && adapter.getList() != null) {
            adapter.getList().clear();
        }
        onLoadData();
    }

    /**
     * Both buttons unregister the live listener before reporting the click upward with their own
     * type code.
     */
    @OnClick({R.id.imv_close, R.id.imv_back})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_close:
                ChatServiceProxy.getInstance().unregisterChatListener(messageListener);
                onChildViewClick(view, 30016);
                break;
            case R.id.imv_back:
                ChatServiceProxy.getInstance().unregisterChatListener(messageListener);
                onChildViewClick(view, 30015);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        loadMore();
    }

    /**
     * pageIndex counts pages already requested; 0 means none, and loadMore increments it before
     * each query.
     */
    private int pageSize = 20, pageIndex = 0;

    /**
     * Loads one page of messages. With pageIndex at 0, the first call asks listMessages(firstKey,
     * 20, 1). Page 1 replaces the list and jumps to the last row. Later pages are inserted at
     * index 0. For example, 20 older messages give setSelection(19), the last inserted row, just
     * above the previously first row. A null or empty page turns off pull-down for good in this
     * session. pullFinish runs in every case, so the pull indicator always ends.
     */
    private void loadMore() {
        pageIndex++;
        PrivateChatMsgDao dao = new PrivateChatMsgDao(getContext(), UserSession.getInstance().getUser().getUidInt());
        List<PrivateChatMsg> messages = dao.listMessages(ChatKeys.firstKey, pageSize, pageIndex);
        if (messages != null && messages.size() > 0) {
            if (pageIndex == 1) {
                adapter.setList(messages);
                listView.setSelection(adapter.getCount() - 1);
            } else {
                adapter.getList().addAll(0, messages);
                adapter.notifyDataSetChanged();
                listView.setSelection(messages.size() - 1);
            }
        } else {
            layout.setPullDownEnable(false);
        }
        pullFinish(true);
    }

    /**
     * Creates a new adapter on each call and keeps it in the field, so loadMore and onChatMessage
     * work on the instance that was just returned.
     */
    @Override
    public BaseListAdapter<PrivateChatMsg> getAdapter() {
        return adapter = new SystemMsgAdapter(getContext());
    }

    /**
     * Every row uses the same text holder, whatever the view type.
     */
    class SystemMsgAdapter extends BaseListAdapter<PrivateChatMsg> {

        public SystemMsgAdapter(Context context) {
            super(context);
        }

        @Override
        protected ChildClickViewHolder<PrivateChatMsg> getViewHolder(int viewType) {
            return new SystemMsgTextChatViewHolder(context);
        }

        class SystemMsgTextChatViewHolder extends BaseChatViewHolder<PrivateChatMsg> {
            public SystemMsgTextChatViewHolder(Context context) {
                super(context);
            }
            @Override
            protected int layoutId() {
                return R.layout.item_chat_sys_msg;
            }
            @BindView(R.id.tv_content)
            protected TextView tv_content;

            @Override
            protected void update(PrivateChatMsg item) {
                super.update(item);
                if (item != null) {
                    // The emoji-decorated text is cached on the message, so rebinding a recycled
                    // row does not parse the content again.
                    SpannableStringBuilder buffer = item.getCacheContent();
                    if (buffer == null) {
                        buffer = EmojiSpanHelper.buildEmojiText(getRootView().getContext(), item.getContent(), faceBounds, 0);
                        item.setCacheContent(buffer);
                    }
                    tv_content.setText(buffer);
                }
            }
        }

        /**
         * After the base adapter binds the row, the holder (stored under the R.string.app_name
         * tag) is given this item and the one before it for upTimeVisibility.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            if (view != null) {
                ((BaseChatViewHolder) view.getTag(R.string.app_name)).upTimeVisibility((ChatMsgExtend) getItem(position), (ChatMsgExtend) getItem(position - 1));
            }
            return view;
        }
    };

    private void doContentBlue(SpannableStringBuilder content, PrivateChatMsg item) {
        String name = content.toString();
        int[] pos = new int[2];
        Logger.logInfo("content:" + name);
        Logger.logInfo("data:" + item.toString());
        if (!TextUtils.isEmpty(name)) {
            if (name.contains("蓝色VIP")) {
                pos[0] = name.indexOf("蓝色VIP");
                pos[1] = pos[0] + "蓝色VIP".length() + 1;
                content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.live_blue)),
                        pos[0], pos[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            if (name.contains("【")) {
                pos[0] = name.indexOf("【");
                pos[1] = name.indexOf("】") + 1;
                content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.live_blue)),
                        pos[0], pos[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            if (name.contains("【")) {
                pos[0] = name.indexOf("【");
                pos[1] = name.indexOf("】") + 1;
                content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.live_blue)),
                        pos[0], pos[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            if (name.contains("LV.")) {
                pos[0] = name.indexOf("LV.");
                pos[1] = name.length();
                content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.live_blue)),
                        pos[0], pos[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    private HashMap<Integer, SystemMessageEntity> map = new HashMap<>();

    /**
     * Binder listener that ChatServiceProxy calls back on. It identifies itself as the
     * private-chat session with id ChatKeys.firstKey and an empty name.
     */
    private ChatMessageListener messageListener = new ChatMessageListener.Stub() {

        @Override
        public String getToId() throws RemoteException {
            return ChatKeys.firstKey;
        }

        @Override
        public String getToName() throws RemoteException {
            return "";
        }

        @Override
        public int getSessionType() throws RemoteException {
            return ChatSessionType.PrivateChat;
        }

        @Override
        public void onChatMessage(final String content) throws RemoteException {
            // The callback does not touch the list itself. Parsing and the adapter update are
            // passed to ChatServiceProxy.post.
            ChatServiceProxy.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    PrivateChatMsg item = EntityJsonMapper.parseEntity(PrivateChatMsg.class, content);
                    // Content that EntityJsonMapper cannot parse into a message is dropped.
                    if(item!=null) {
                        LiveRoomSysChatView.this.onChatMessage(item);
                    }
                }
            });
        }

        @Override
        public void onStatus(String returnId, int status) throws RemoteException {

        }

        @Override
        public void onSendComplete(String uuid, String content) throws RemoteException {

        }

        @Override
        public void onUploadProgress(String channel, float progress) throws RemoteException {
        }


    };

    /**
     * Appends one live message at the end and refreshes the list. Before getAdapter has created
     * the adapter, the message is ignored.
     */
    public void onChatMessage(PrivateChatMsg msg) {
        if (adapter != null) {
            adapter.addData(msg);
            adapter.notifyDataSetChanged();
            listView.setSelection(adapter.getCount());
        }
    }


}
