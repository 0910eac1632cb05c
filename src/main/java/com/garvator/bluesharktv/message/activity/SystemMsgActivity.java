/*
 * Shows the system-message chat session as a pull-down list. loadMore reads pages of stored
 * messages for ChatKeys.firstKey from PrivateChatMsgDao and places older pages above the current
 * rows, while a remote chat listener appends live messages at the bottom. Each row's payload is
 * parsed into a SystemMessageEntity and cached in map by row position. That entity both enables or
 * disables the row's text and decides, on tap, whether to open the rank page, a user's space or
 * the privilege page. initData registers the listener and marks the session read, and onDestroy
 * unregisters it.
 */
package com.garvator.bluesharktv.message.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.RemoteException;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.ChatMessageListener;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.constant.ChatKeys;
import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.message.adapter.viewholder.BaseChatViewHolder;
import com.garvator.bluesharktv.message.chat.dao.ChatSessionDao;
import com.garvator.bluesharktv.message.chat.dao.PrivateChatMsgDao;
import com.garvator.bluesharktv.message.chat.entity.ChatSessionType;
import com.garvator.bluesharktv.message.chat.list.ChatServiceProxy;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgExtend;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;
import com.garvator.bluesharktv.message.chat.entity.SystemMessageEntity;
import com.garvator.bluesharktv.my.activity.MyPrivilegeActivity;
import com.garvator.bluesharktv.my.activity.MyRankActivity;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemMsgActivity extends BasePullListViewActivity<PrivateChatMsg> {

    public static final int TYPE_NEW = 12;


    /**
     * These codes are compared with SystemMessageEntity.getType() only through String.valueOf, so
     * a type string of "1" matches TYPE_ATTENTION. Rows whose type is TYPE_NORMAL or
     * TYPE_OUT_GROUP are shown disabled.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_FISH = 6;
    private static final int TYPE_ATTENTION = 1;//关注
    private static final int TYPE_FRIEND = 2;//添加好友
    private static final int TYPE_ADMIN = 3; //加管理
    private static final int TYPE_LEVEL = 4;//升级
    private static final int TYPE_VIP = 5;//开通VIP
    public static final int TYPE_OUT_GROUP = 7;//踢出群组



    private SystemMsgAdapter adapter;

    private int pageSize = 20;
    /**
     * Starts at 0 and loadMore increments it before querying, so the first query asks the DAO for
     * page 1.
     */
    private int pageIndex = 0;
    /**
     * Static, so the square emoji bounds are computed by the first instance and shared by every
     * later one; update needs it set before building emoji text.
     */
    private static Rect faceBounds = null;
    /**
     * Parsed payload per adapter position; a null entry is parsed again on the next lookup.
     * Positions shift when an older page is prepended, which is why loadMore clears this map then.
     */
    private HashMap<Integer, SystemMessageEntity> map = new HashMap<>();

    @Override
    protected void initView() {
        super.initView();
        setTitle("系统消息");
        if (faceBounds == null) {
            int faceSzie = (int) getRootView().getResources().getDimension(R.dimen.comments_face_size1);
            faceBounds = new Rect(0, 0, faceSzie, faceSzie);
        }
        listView.setBackgroundColor(getResources().getColor(R.color.color_e9e9e9));
        listView.setDivider(null);
        listView.setPadding(0, 0, 0, ScreenUtils.dipToPx(19.0F));
        // Only pull-down is left for paging, and loadMore turns that off too once a page comes
        // back empty.
        layout.setPullUpEnable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with the unregister call in onDestroy; the anonymous listener holds a reference
        // to this activity until it is removed.
        ChatServiceProxy.getInstance().registerChatListener(messageListener);
        // Clears the unread state of the system session for the logged-in user as soon as the page
        // loads its data.
        new ChatSessionDao(this, UserSession.getInstance().getUser().getUidInt()).markRead(ChatKeys.firstKey);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatServiceProxy.getInstance().unregisterChatListener(messageListener);
    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View childView, int position, int action, Object obj) {
                // 99 is the action code sent by SystemMsgTextChatViewHolder.onClick; every other
                // action is ignored.
                switch (action) {
                    case 99:
                        doItemClick(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        loadMore();
    }

    private void loadMore() {
        // On the first call pageIndex goes from 0 to 1, giving the first page of up to pageSize
        // (20) messages; each later call fetches the next page.
        pageIndex++;
        PrivateChatMsgDao privateChatMsgDao = new PrivateChatMsgDao(this, UserSession.getInstance().getUser().getUidInt());
        List<PrivateChatMsg> list = privateChatMsgDao.listMessages(ChatKeys.firstKey, pageSize, pageIndex);
        // A null or empty page means no older messages remain.
        if (list != null && list.size() > 0) {
            if (pageIndex == 1) {//第一页
                adapter.setList(list);
                listView.setSelection(adapter.getCount() - 1);
            } else {
                // The older page goes on top. With 20 rows shown and 20 prepended, each earlier
                // row's position grows by 20, so the position-keyed map is cleared. Selecting row
                // 19, the last new row, keeps the view just above the row that was previously on
                // top.
                adapter.getList().addAll(0, list);
                map.clear();
                adapter.notifyDataSetChanged();
                listView.setSelection(list.size() - 1);
            }
        } else {
            layout.setPullDownEnable(false);
        }
        // Ends the pull state whether or not a page was found.
        pullFinish(true);
    }

    /**
     * Parses the row's payload if update has not cached it, then dispatches on its type. For
     * example, "4" opens MyRankActivity; "1", "2", "3" or "6" open the user space for the entity's
     * id; "5" opens MyPrivilegeActivity. Any other type, including "0", "7" or null, does nothing.
     */
    final void doItemClick(int position) {
            /*
                    获取该条消息所有内容
             */
        if (!map.containsKey(position) || map.get(position) == null) {
            // If parsing yields null, null is stored and the check below skips navigation, so a
            // later tap tries the parse again.
            map.put(position, ChatUtils.parseSystemMessage(adapter.getItem(position).getData()));
        }
        if (map.get(position) != null) {
            String type = map.get(position).getType();
            String id = map.get(position).getId();
                     /*
                    当tpye为:
                    关注 : 1
                    好友 : 2
                    管理 : 3
                    鱼 : 6
                    时，跳转到个人中心
                    为 : 4 : 升级时，跳到经验排行
                    为 : 5 ： 开通VIP时，跳到特权说明
                */
            List<String> list = new ArrayList<>();
            list.add(String.valueOf(TYPE_ATTENTION));
            list.add(String.valueOf(TYPE_FRIEND));
            list.add(String.valueOf(TYPE_ADMIN));
            list.add(String.valueOf(TYPE_FISH));
            if (String.valueOf(TYPE_LEVEL).equals(type)) {
                next(MyRankActivity.class);
            } else if (list.contains(type)) {
                ActivityNavigator.openMySpace(id);
            } else if (String.valueOf(TYPE_VIP).equals(type)) {
                next(MyPrivilegeActivity.class);
            }
        }
    }

    @Override
    public BaseListAdapter<PrivateChatMsg> getAdapter() {
        // Assigns the created adapter to the field used by initListener, loadMore and
        // onChatMessage, so those only work after the base class has called getAdapter.
        return adapter = new SystemMsgAdapter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_sys_message;
    }

    private void doContentBlue(SpannableStringBuilder ssb, PrivateChatMsg data) {
        String content = ssb.toString();
        int[] indexs = new int[2];
        Logger.logInfo("content:" + content);
        Logger.logInfo("data:" + data.toString());
        if (!TextUtils.isEmpty(content)) {
            if (content.contains("蓝色VIP")) {
                indexs[0] = content.indexOf("蓝色VIP");
                indexs[1] = indexs[0] + "蓝色VIP".length() + 1;
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.live_blue)), indexs[0], indexs[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (content.contains("【")) {
                indexs[0] = content.indexOf("【");
                indexs[1] = content.indexOf("】") + 1;
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.live_blue)), indexs[0], indexs[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (content.contains("【")) {
                indexs[0] = content.indexOf("【");
                indexs[1] = content.indexOf("】") + 1;
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.live_blue)), indexs[0], indexs[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (content.contains("LV.")) {
                indexs[0] = content.indexOf("LV.");
                indexs[1] = content.length();
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.live_blue)), indexs[0], indexs[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    public void onChatMessage(PrivateChatMsg message) {
        // Guards against a live message arriving before the adapter exists; the message is added
        // at the end of the list and the list scrolls toward it.
        if (adapter != null) {
            adapter.addData(message);
            adapter.notifyDataSetChanged();
            listView.setSelection(adapter.getCount());
        }
    }

    /**
     * Subscribes to the system session (firstKey, PrivateChat session type). Only incoming messages matter
     * here; the status, send and upload callbacks are left empty.
     */
    private ChatMessageListener messageListener = new ChatMessageListener.Stub() {
        @Override
        public String getToId() throws RemoteException {
            // Together with getSessionType, this selects the system session as the one whose
            // messages this listener receives.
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
        public void onChatMessage(final String jsonString) throws RemoteException {
            // AIDL stub callbacks can run on a binder thread, so parsing and the list update are
            // handed to ChatServiceProxy.post. A payload that parses to null is dropped.
            ChatServiceProxy.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    PrivateChatMsg message = EntityJsonMapper.parseEntity(PrivateChatMsg.class, jsonString);
                    if (message != null) {
                        SystemMsgActivity.this.onChatMessage(message);
                    }
                }
            });
        }

        @Override
        public void onStatus(String msgId, int status) throws RemoteException {

        }

        @Override
        public void onSendComplete(String msgId, String jsonString) throws RemoteException {
        }

        @Override
        public void onUploadProgress(String msgId, float progress) throws RemoteException {
        }
    };

    /**
     * Uses a single row type. getView adds a per-row step that compares each message with the one
     * before it.
     */
    class SystemMsgAdapter extends BaseListAdapter<PrivateChatMsg> {

        public SystemMsgAdapter(Context context) {
            super(context);
        }

        @Override
        protected ChildClickViewHolder<PrivateChatMsg> getViewHolder(int viewType) {
            return new SystemMsgTextChatViewHolder(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            if (view != null) {
                // The cast requires the view tag stored under R.string.app_name to be a
                // BaseChatViewHolder. getViewHolder only creates SystemMsgTextChatViewHolder,
                // which is one.
                BaseChatViewHolder holder1 = (BaseChatViewHolder) view.getTag(R.string.app_name);
                // Both items are cast to ChatMsgExtend, so every PrivateChatMsg in this list must
                // be one.
                holder1.upTimeVisibility((ChatMsgExtend) getItem(position), (ChatMsgExtend) getItem(position - 1));
            }
            return view;
        }

        class SystemMsgTextChatViewHolder extends BaseChatViewHolder<PrivateChatMsg> {

            @BindView(R.id.tv_content)
            protected TextView tv_content;

            public SystemMsgTextChatViewHolder(Context context) {
                super(context);
            }

            @Override
            protected int layoutId() {
                return R.layout.item_chat_sys_msg;
            }

            @OnClick(R.id.tv_content)
            protected void onClick(View v) {
                // Sends action 99, which the listener set in initListener turns into doItemClick
                // for this position.
                onItemChildViewClick(v, 99);
            }

            /**
             * Fills the row text and enables the row only for entity types that doItemClick can
             * act on.
             */
            @Override
            protected void update(PrivateChatMsg data) {
                super.update(data);
                if (data != null) {

                    // The rendered emoji text is cached on the message, so buildEmojiText runs
                    // once per message object even when rows are recycled.
                    SpannableStringBuilder content = data.getCacheContent();
                    if (content == null) {
                        content = EmojiSpanHelper.buildEmojiText(getRootView().getContext(), data.getContent(), faceBounds, 0);
                        data.setCacheContent(content);
                    }
                    tv_content.setText(content);

                    // Shares the position-keyed cache with doItemClick, so a tap after the row is
                    // drawn reuses this parse.
                    if (!map.containsKey(position) || map.get(position) == null) {
                        map.put(position, ChatUtils.parseSystemMessage(data.getData()));
                    }
                    String type = map.get(position) != null ? map.get(position).getType() : null;
                    // Example: type "4" enables the view, while "0", "7" or an unparseable payload
                    // disable it. A disabled view does not fire its click listener, so those rows
                    // never reach doItemClick.
                    if (map.get(position) != null && (!String.valueOf(TYPE_NORMAL).equals(type) && !String.valueOf(TYPE_OUT_GROUP).equals(type))) {
                        tv_content.setEnabled(true);
                    } else tv_content.setEnabled(false);
                }
            }
        }
    }
}
