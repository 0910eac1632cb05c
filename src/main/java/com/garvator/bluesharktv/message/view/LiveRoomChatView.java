/*
 * A pull-to-refresh chat panel for a live room that shows one private conversation and sends text
 * into it. init resets the list and page counter and, if a user is logged in, builds a
 * ChatActivityHelper over the adapter from getAdapter. That helper loads pages, sends messages and
 * plays sounds; most of its hooks are left empty. Sending goes through the send button or the
 * keyboard's completion action. Pull-down loads the next page after a short delay. The host must
 * forward onPause, onResume and onDestroy, and back or close tears the helper down.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgType;
import com.garvator.bluesharktv.message.chat.entity.ChatSessionType;
import com.garvator.bluesharktv.navigation.KeyboardUtils;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.message.adapter.ChatMessageAdapter;
import com.garvator.bluesharktv.message.chat.dao.GroupMemberDao;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgExtend;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;
import com.garvator.bluesharktv.message.controller.helper.ChatActivityHelper;
import com.garvator.bluesharktv.message.view.base.BasePullListView;
import com.garvator.bluesharktv.player.EditorActionBinder;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.toolbar.EmojiParser;

import java.util.List;

public class LiveRoomChatView<MSG extends ChatMsgExtend> extends BasePullListView {
    @Nullable
    @BindView(R.id.tv_title)
    protected TextView tv_title;
    @Nullable
    @BindView(R.id.edt_content)
    protected EditText edt_content;//输入框
    @Nullable
    @BindView(R.id.rl_chat_input)
    protected View rl_chat_input;//聊天输入框布局
    /**
     * Created in getAdapter and handed to the helper in init, so getAdapter has to have run before
     * init.
     */
    protected ChatMessageAdapter<MSG> adapter;
    protected String sessionId;
    protected String toName;

    /**
     * Reset to 0 by init; each pull-down raises it before loading, so the first pull requests page
     * 1.
     */
    protected int pageIndex = 0;
    protected UserEntity userEntity;
    protected ChatActivityHelper helper;
    protected GroupMemberDao memberDBHelper;

    public LiveRoomChatView(Context context) {
        super(context);
    }

    public LiveRoomChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_live_room_chat;
    }

    /**
     * Calling init for a new session clears the shown messages and the page counter. Without a
     * logged-in user it stops there and creates no helper, so send and the lifecycle methods then
     * have no effect.
     */
    public void init(String sessionId, String name) {
        this.sessionId = sessionId;
        this.toName = name;
        this.userEntity = UserSession.getInstance().getUser();
        pageIndex = 0;
        if (adapter != null && adapter.getList() != null) {
            adapter.getList().clear();
        }
        if (userEntity != null) {
            listView.setDivider(null);
            listView.setTranscriptMode(android.widget.ListView.TRANSCRIPT_MODE_NORMAL);
            // Completing the keyboard action sends only when the trimmed text is not empty.
            new EditorActionBinder().bindCompletionListener(edt_content, new EditorActionBinder.CompletionListener() {
                @Override
                public void onActionCompleted() {
                    if (!TextUtils.isEmpty(edt_content.getText().toString().trim()))
                        send();
                }
            });
            memberDBHelper = new GroupMemberDao(getContext(), userEntity.getUidInt());
            // Pull-down disabling and scrolling are mapped onto this view's layout and list; the
            // title is set on tv_title below instead of through setTitle.
            helper = new ChatActivityHelper<PrivateChatMsg>(getContext(), adapter) {
                @Override
                protected void setTitle(String name) {
                }

                @Override
                protected String getFromName() {
                    return userEntity.getNickName();
                }

                @Override
                protected void unAblePullDown() {
                    layout.setPullDownEnable(false);
                }

                @Override
                protected void scrollPosition(int pos) {
                    listView.setSelection(pos);
                }

                @Override
                protected void makeUsername(List<PrivateChatMsg> msgs) {
                }

                @Override
                protected void updateGroupMessage(PrivateChatMsg message) {

                }

                @Override
                protected void initChatInputHelper() {

                }
            };
            // Only pull-down paging is used; older pages arrive through onLoadData.
            layout.setPullUpEnable(false);
            tv_title.setText(name);//话题内容 作为标题
            helper.setCanInUserSpace(false);
            helper.init(sessionId, name, ChatSessionType.PrivateChat);
            if (isAutoRefresh && layout != null) {
                layout.autoRefresh();
            }
        }
    }

    @Override
    protected void initData() {
        adapter.setOptionEnabled(false);
    }

    @OnClick({R.id.imv_close, R.id.imv_back, R.id.tv_send})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_close:
            case R.id.imv_back:
                // Both buttons tear down the helper first, then report to the parent with distinct
                // codes: 30016 for close, 30015 for back.
                onBackPressed();
                if (v.getId() == R.id.imv_close) {
                    onChildViewClick(v, 30016);
                } else {
                    onChildViewClick(v, 30015);
                }
                break;
            case R.id.tv_send:
                send();
                break;
            default:
                break;
        }
    }

    final void send() {
        // Emoji are converted before the blank check, and the field is cleared only when a message
        // was actually handed to the helper.
        String msgContent = EmojiParser.getInstance(getContext()).parseEmoji(edt_content.getText().toString());
        if (helper != null && msgContent.trim().length() > 0) {
            helper.sendMessage(ChatMsgType.Text, msgContent, "", "1");
            edt_content.setText("");
        }
    }

    @Override
    public BaseListAdapter getAdapter() {
        // Each call builds and stores a fresh adapter, and init later passes that adapter to the
        // helper.
        adapter = new ChatMessageAdapter<MSG>(getContext());
        return adapter;
    }

    @Override
    public void onLoadData() {
        // The load is posted 500 ms later on the calling thread's Looper, and pullFinish(true)
        // follows right after loadData returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                if (helper != null) {
                    helper.loadData(pageIndex);
                }
                pullFinish(true);
            }
        }, 500);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press outside the input bar hides the soft keyboard; the event is still dispatched
        // normally either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!ScreenUtils.isTouchInsideView(rl_chat_input, ev)) {
                KeyboardUtils.hideSoftInput(rl_chat_input);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Affects only the helper's sound playback, and only after init has created a helper.
     */
    public void onPause() {
        if (helper != null) {
            helper.getChatListHelper().getPlaySoundController().onPause();
        }
    }

    public void onResume() {
        if (helper != null) {
            helper.getChatListHelper().getPlaySoundController().onResume();
        }
    }

    public void onDestroy() {
        if (helper != null) {
            helper.onDestory();
        }
    }

    /**
     * Stops message delivery to the helper before it is destroyed.
     */
    public void onBackPressed() {
        if (helper != null)
            helper.unRegisterMessageListener();
        onDestroy();
    }

}
