/*
 * Base of the pages that pick group users. initView reads the session, role and member extras,
 * puts the adapter in the mode of the subclass's operation type and shows the confirm button.
 * Loading, searching and confirming all feed or read the same chatUserAdapter. Member pages come
 * from getGroupMembers and searches from searchGroupMember, and both end in onSuccess, which a
 * subclass may override to filter. Confirming joins the ticked ids into one request and closes the
 * page only on success.
 */
package com.garvator.bluesharktv.message.activity;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.message.adapter.ChatUserAdapter;
import com.garvator.bluesharktv.message.network.MessageApi;
import com.garvator.bluesharktv.message.network.entity.ChatGroupMemberEntity;
import com.garvator.bluesharktv.message.network.entity.ChatUserEntity;
import com.garvator.bluesharktv.player.EditorActionBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Pick users of a group for one operation (invite friends, delete members, set or cancel
 * administrators), opened by ChatGroupMemberActivity for a result with CHAT_SESSIONID,
 * CHAT_GROUP_ROLE and CHAT_GROUP_MEMBERS (the group's owner and administrators). "确定" (rightText)
 * sends the ticked users to /mobile/chat/userOperate.html and returns result 8, which makes the
 * member list reload.
 */
public abstract class BaseChatUserActivity extends BasePullListViewActivity<ChatUserEntity> {

    /** Result code that tells the member list to reload. */
    static final int RESULT_CHANGED = 8;

    /**
     * The search box is optional: it exists only in layouts that have it, so every use here is
     * null-checked.
     */
    @Nullable
    @BindView(R.id.edt_search)
    protected EditText edt_search;

    protected String sessionId;
    /** Own role in the group. */
    protected String role;
    /** Owner and administrators of the group, as the member list passed them. */
    protected ArrayList<ChatUserEntity> groupMembers;
    protected ChatUserAdapter chatUserAdapter;

    /**
     * Runs the search typed into edt_search (an empty box reloads the list instead).
     */
    protected abstract void doSearch(String role);

    protected abstract String getPageTitle();

    /**
     * optType of /mobile/chat/userOperate.html for this page.
     */
    protected abstract String getGroupMemberOperateType();

    /**
     * Toast shown when the operation went through.
     */
    protected abstract String getOperateToastText();

    @Override
    protected int getContentView() {
        return R.layout.activity_chat_user;
    }

    /**
     * The adapter made here is kept in chatUserAdapter. The rest of this class uses that field for
     * the mode, the selection and item clicks.
     */
    @Override
    public BaseListAdapter<ChatUserEntity> getAdapter() {
        chatUserAdapter = new ChatUserAdapter(this);
        return chatUserAdapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        // The extras are read before super.initView(), so they are in place before the base setup
        // starts.
        sessionId = getIntent().getStringExtra("CHAT_SESSIONID");
        role = getIntent().getStringExtra("CHAT_GROUP_ROLE");
        groupMembers = (ArrayList<ChatUserEntity>) getIntent().getSerializableExtra("CHAT_GROUP_MEMBERS");
        super.initView();
        setTitle(getPageTitle());
        // The mode is the same value that operateChatUser sends as the operation type.
        chatUserAdapter.setMode(getGroupMemberOperateType());
        listView.setDivider(null);
        if (rightText != null) {
            rightText.setVisibility(View.VISIBLE);
        }
        // The label starts as "确定", since nothing is ticked yet.
        updateConfirmText();
    }

    @Override
    protected void initListener() {
        super.initListener();
        if (edt_search != null) {
            new EditorActionBinder().bindCompletionListener(edt_search, new EditorActionBinder.CompletionListener() {
                @Override
                public void onActionCompleted() {
                    // trim() is applied first, so text made only of spaces counts as empty here.
                    if (TextUtils.isEmpty(edt_search.getText().toString().trim())) {
                        layout.autoRefresh();
                    } else {
                        doSearch(role);
                    }
                }
            });
        }
        chatUserAdapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View view, int position, int action, Object data) {
                // Action 30006 opens the tapped user's space, action 30014 recounts the confirm
                // label, and other actions are ignored.
                switch (action) {
                    case 30006:
                        ChatUserEntity user = chatUserAdapter.getItem(position);
                        if (user != null) {
                            ActivityNavigator.openMySpace(user.getId());
                        }
                        break;
                    case 30014:
                        updateConfirmText();
                        break;
                }
            }
        });
        if (rightText != null) {
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operateChatUser();
                }
            });
        }
    }

    /**
     * Puts the ticked count on the confirm button: e.g. 3 ticked users give "确定(3)" and none gives
     * "确定".
     */
    private void updateConfirmText() {
        if (rightText != null) {
            int count = chatUserAdapter.getSelectedUsers().size();
            rightText.setText(count > 0 ? "确定(" + count + ")" : "确定");
        }
    }

    /**
     * Searches users by the nickname typed into edt_search; opType is the search condition of
     * /mobile/chat/searchUser.html for this page.
     */
    protected void searchGroupMember(String opType) {
        // Without a search box the keyword is empty.
        String keyword = edt_search == null ? "" : edt_search.getText().toString().trim();
        showCommonLoading();
        MessageApi.searchChatUser(sessionId, "", keyword, opType, new ResultCallback<List<ChatUserEntity>>() {
            @Override
            public void onSuccess(List<ChatUserEntity> result, int id) {
                hideCommonLoading();
                // The page index goes back to 1 before the results are handed on, so they are
                // treated as a first page. The call goes through any subclass override of
                // onSuccess, which may filter them.
                pageIndex = 1;
                BaseChatUserActivity.this.onSuccess(result != null ? result : new ArrayList<ChatUserEntity>());
                // Search results come in one page.
                layout.setPullUpEnable(false);
                // The toast looks at the unfiltered result, so matches that a subclass filters out
                // still count as found.
                if (result == null || result.isEmpty()) {
                    showToast("没有找到相关用户");
                }
            }

            @Override
            public void onFail(RequestError error, int id) {
                hideCommonLoading();
                onToastError(error);
            }
        });
    }

    /**
     * Loads the page pageIndex of the group's members.
     */
    protected void getGroupMembers() {
        if (edt_search != null) {
            // The box is cleared so that a reload shows members rather than the last search text.
            edt_search.setText("");
        }
        // Requests the page at the current pageIndex. A null result or null user list is passed on
        // as an empty list.
        MessageApi.getChatUserList(sessionId, "", pageIndex, new ResultCallback<ChatGroupMemberEntity>() {
            @Override
            public void onSuccess(ChatGroupMemberEntity result, int id) {
                List<ChatUserEntity> users = result != null ? result.getUsers() : null;
                BaseChatUserActivity.this.onSuccess(users != null ? users : new ArrayList<ChatUserEntity>());
            }

            @Override
            public void onFail(RequestError error, int id) {
                // A failed page load goes to onError, while failed searches and confirms show a
                // toast through onToastError.
                onError(error);
            }
        });
    }

    /**
     * Applies the page's operation to the ticked users (ids joined with ",").
     */
    protected void operateChatUser() {
        List<ChatUserEntity> users = chatUserAdapter.getSelectedUsers();
        // With nothing ticked, no request is sent.
        if (users.isEmpty()) {
            showToast("请选择成员");
            return;
        }
        // Ids are joined with commas and no trailing one, e.g. users 12, 34 and 56 give
        // "12,34,56".
        StringBuilder ids = new StringBuilder();
        for (ChatUserEntity user : users) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(user.getId());
        }
        showCommonLoading();
        // The response body is not read; reaching onSuccess is what counts.
        MessageApi.operateChatUser(sessionId, ids.toString(), getGroupMemberOperateType(), new ResultCallback() {
            @Override
            public void onSuccess(Object response, int id) {
                hideCommonLoading();
                showToast(getOperateToastText());
                // The result code is set before finish(), so it is delivered to the opener.
                setResult(RESULT_CHANGED);
                finish();
            }

            @Override
            public void onFail(RequestError error, int id) {
                // On failure the page stays open with the selection kept, so the user can try
                // again.
                hideCommonLoading();
                onToastError(error);
            }
        });
    }
}
