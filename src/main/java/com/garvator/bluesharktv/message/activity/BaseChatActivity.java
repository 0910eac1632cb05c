package com.garvator.bluesharktv.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullActivity;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.message.adapter.ChatMessageAdapter;
import com.garvator.bluesharktv.message.chat.dao.GroupMemberDao;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgExtend;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgType;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;
import com.garvator.bluesharktv.message.controller.helper.ChatActivityHelper;
import com.garvator.bluesharktv.message.view.ChatInputView;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.social.imageselector.ImageSelector;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;
import com.garvator.bluesharktv.view.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat screen of one session (extras CHAT_SESSIONID, CHAT_TONAME): the history from the local
 * store, newest at the bottom, with older pages pulled down from the top; live messages from the
 * chat service; the input bar for text, voice and pictures. Subclasses give the session type, the
 * sender name and the title-bar action.
 */
public abstract class BaseChatActivity<T extends ChatMsgExtend> extends BasePullActivity {

    /** Request code of the picture picker opened by the input bar. */
    public static final int REQUEST_IMAGE = 4;

    @BindView(R.id.listview)
    protected PullableListView listView;
    @BindView(R.id.chat_input_view)
    protected ChatInputView chatInputView;

    protected ChatMessageAdapter<T> adapter;
    protected ChatActivityHelper<T> helper;
    protected String sessionId;
    protected String toName;
    /** Own role in a group ("1" member, "2" admin, "3" owner), sent with each message. */
    protected String role;
    protected UserEntity userEntity;
    protected GroupMemberDao memberDBHelper;
    /** Last history page loaded; pulling down loads the next older one. */
    private int historyPage;

    @Override
    protected int getContentView() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        super.initView();
        // History is paged by pulling down only, and loaded by initData rather than a refresh.
        isAutoRefresh = false;
        layout.setPullUpEnable(false);
        listView.setDivider(null);
        listView.setTranscriptMode(android.widget.ListView.TRANSCRIPT_MODE_NORMAL);
        adapter = new ChatMessageAdapter<T>(this);
        listView.setAdapter(adapter);
        helper = new ChatActivityHelper<T>(this, adapter) {
            @Override
            protected String getFromName() {
                return BaseChatActivity.this.getFromName();
            }

            @Override
            protected void setTitle(String name) {
                setGroupTitle(name);
            }

            @Override
            protected void scrollPosition(int position) {
                listView.setSelection(position);
            }

            @Override
            protected void unAblePullDown() {
                layout.setPullDownEnable(false);
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void makeUsername(List<PrivateChatMsg> list) {
                updateUserName((List<T>) (List) list);
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void updateGroupMessage(PrivateChatMsg msg) {
                BaseChatActivity.this.updateGroupMessage((T) (ChatMsgExtend) msg);
            }
        };
    }

    @Override
    protected void initData() {
        sessionId = getIntent().getStringExtra("CHAT_SESSIONID");
        toName = getIntent().getStringExtra("CHAT_TONAME");
        userEntity = UserSession.getInstance().getUser();
        memberDBHelper = new GroupMemberDao(this, userEntity.getUidInt());
        super.initData();
        setTitle(toName);
        helper.init(sessionId, toName, getSessionType());
        historyPage = 1;
        helper.loadData(historyPage);
    }

    @Override
    protected void initListener() {
        super.initListener();
        chatInputView.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View view, int action, Object data) {
                helper.getChatInputHelper().onChildViewClick(view, action, data);
            }
        });
    }

    /**
     * Pulling down shows the next older page above the loaded messages.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        historyPage++;
        helper.loadData(historyPage);
        layout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    /**
     * Title bar action (rightImage / rankingImage).
     */
    protected abstract void doRightTitleClick();

    /**
     * Sender name put on the messages this user sends.
     */
    protected abstract String getFromName();

    /**
     * 1 private chat, 2 group chat.
     */
    protected abstract int getSessionType();

    /**
     * The group got a new name (also called for a type-9 message).
     */
    protected void setGroupTitle(String groupName) {
        if (!TextUtils.isEmpty(groupName)) {
            setTitle(groupName);
        }
    }

    /**
     * Fills sender names of a loaded history page (group chats).
     */
    protected void updateUserName(List<T> list) {
    }

    /**
     * A message came in; group chats refresh sender names and roles from it.
     */
    protected void updateGroupMessage(T msg) {
    }

    /**
     * Each picked picture is sent as its own Picture message, with its size as data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(ImageSelector.EXTRA_RESULT);
            if (paths != null) {
                for (String path : paths) {
                    if (!TextUtils.isEmpty(path)) {
                        helper.sendMessage(ChatMsgType.Picture, path, helper.getImageFileData(path), role);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.getChatListHelper().getPlaySoundController().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        chatInputView.close();
        helper.getChatListHelper().getPlaySoundController().onPause();
    }

    @Override
    protected void onDestroy() {
        helper.unRegisterMessageListener();
        helper.onDestory();
        super.onDestroy();
    }
}
