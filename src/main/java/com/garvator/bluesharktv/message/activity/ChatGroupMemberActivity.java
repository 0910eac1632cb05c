/*
 * Shows a chat group's member list with pull-to-refresh paging, a member search, and a popup of
 * member actions (invite, delete, set admin, cancel admin) that each open another activity for a
 * result. initData reads the session id and role from the intent before the base setup runs, and
 * registers a receiver for "OUT_GROUP" broadcasts that onDestroy unregisters. onLoadData fetches
 * one page, and loadChatGroupMembers inserts header rows into it and keeps the admin entries in
 * adminUsers, which every popup action passes on. When one of those activities reports a change,
 * the list refreshes.
 */
package com.garvator.bluesharktv.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.message.adapter.ChatGroupMemberAdapter;
import com.garvator.bluesharktv.message.network.MessageApi;
import com.garvator.bluesharktv.message.network.entity.ChatGroupMemberEntity;
import com.garvator.bluesharktv.message.network.entity.ChatUserEntity;
import com.garvator.bluesharktv.message.view.ChatGroupMemberPopupView;
import com.garvator.bluesharktv.player.EditorActionBinder;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupMemberActivity extends BasePullListViewActivity<ChatUserEntity> {
    @Nullable
    @BindView(R.id.rankingImage)
    ImageView rankingImage;
    @Nullable
    @BindView(R.id.rl_ranking_view)
    RelativeLayout rl_ranking_view;
    @Nullable
    @BindView(R.id.edt_search)
    EditText edt_search;
    String sessionId;
    String role;
    ChatGroupMemberAdapter adapter;
    ChatGroupMemberPopupView groupMemberPopupView;
    /**
     * Copies of the first adminCount users from the latest loaded page; each popup action passes
     * this list to the activity it opens.
     */
    ArrayList<ChatUserEntity> adminUsers = new ArrayList<>();

    /**
     * Each "OUT_GROUP" broadcast goes to ChatUtils.finishIfGroupRemoved, together with this
     * screen's session id, which may close this screen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ChatUtils.finishIfGroupRemoved(ChatGroupMemberActivity.this, intent, sessionId);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_chat_group_member;
    }

    @Override
    public BaseListAdapter<ChatUserEntity> getAdapter() {
        // Kept in a field because initListener and the search and load callbacks use it, so the
        // base class must call getAdapter before initListener runs.
        adapter = new ChatGroupMemberAdapter(this);
        return adapter;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("");
        rl_ranking_view.setVisibility(View.VISIBLE);
        rankingImage.setImageResource(R.drawable.ic_icon_addgroup);
        rankingImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        listView.setDivider(null);
    }

    @Override
    protected void initListener() {
        super.initListener();

        new EditorActionBinder().bindCompletionListener(edt_search, new EditorActionBinder.CompletionListener() {
            @Override
            public void onActionCompleted() {
                // A blank or whitespace-only query sends no request and leaves the current list as
                // it is.
                if (!TextUtils.isEmpty(edt_search.getText().toString().trim())) {
                    searchGroupMember();
                }
            }
        });
        adapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View view, int position, int viewId, Object itemData) {
                switch (viewId) {
                    // Only this view id is handled; it opens the space of the tapped user by that
                    // user's id.
                    case 30013:
                        ActivityNavigator.openMySpace(adapter.getItem(position).getId());
                        break;
                }
            }
        });
    }

    /**
     * Replaces the whole list with the server's matches for the trimmed query, scoped to this
     * session.
     */
    final void searchGroupMember() {
        showCommonLoading();
        MessageApi.searchChatUser(sessionId, "", edt_search.getText().toString().trim(), "", new ResultCallback<List<ChatUserEntity>>() {
            @Override
            public void onSuccess(List<ChatUserEntity> result, int tag) {
                hideCommonLoading();
                // Paging is turned off so that pulling up cannot append unfiltered pages to the
                // search results.
                layout.setPullUpEnable(false);
                if (result != null) {
                    for (ChatUserEntity user : result) {
                        // Type 1 marks a result as a user row, the same value loadChatGroupMembers
                        // gives to members.
                        user.setType(1);
                    }
                }
                // A null result is passed on to the adapter as well, so the old list is not kept.
                adapter.setList(result);
                if (result == null || result.size() == 0) {
                    showToast("");
                }
            }

            @Override
            public void onFail(RequestError error, int tag) {
                onToastError(error);
                hideCommonLoading();
            }
        });
    }

    @Override
    protected void initData() {
        // Both extras are read before super.initData(), so any load the base class starts already
        // has the session id.
        sessionId = getIntent().getStringExtra("CHAT_SESSIONID");
        role = getIntent().getStringExtra("CHAT_GROUP_ROLE");
        super.initData();

        IntentFilter filter = new IntentFilter();
        filter.addAction("OUT_GROUP");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(receiver);
    }

    @Override
    public void onLoadData() {
        // Clearing the query means a refresh after a search shows the full member list again.
        edt_search.setText("");
        MessageApi.getChatUserList(sessionId, "", pageIndex, new ResultCallback<ChatGroupMemberEntity>() {
            @Override
            public void onSuccess(ChatGroupMemberEntity result, int tag) {
                loadChatGroupMembers(result);
            }

            @Override
            public void onFail(RequestError error, int tag) {
                onError(error);
            }
        });
    }

    /**
     * Turns one page into a sectioned list with header rows of type 0 and user rows of type 1. If
     * parsing the admin or member count fails, nothing is shown for that page. Example: admins
     * "2", members "5", 7 users with the admins first. The admin header goes to index 0, the
     * admins move to 1–2, the member header goes in at 2+1=3, and the members fill indexes 4–8.
     */
    final void loadChatGroupMembers(ChatGroupMemberEntity entity) {
        if (entity != null) {
            try {
                int adminCount = 0;
                if (!TextUtils.isEmpty(entity.getAdmins())) {
                    adminCount = Integer.parseInt(entity.getAdmins());
                }
                int memberCount = 0;
                if (!TextUtils.isEmpty(entity.getMembers())) {
                    memberCount = Integer.parseInt(entity.getMembers());
                }
                List<ChatUserEntity> users = entity.getUsers();
                if (users != null) {
                    for (ChatUserEntity user : users) {
                        user.setType(1);
                    }
                    if (adminCount > 0) {
                        // Cleared first so that reloading does not stack admins from earlier
                        // pages. The copy is taken before any header is inserted, so it never
                        // holds a header row.
                        adminUsers.clear();
                        adminUsers.addAll(users.subList(0, adminCount));
                        ChatUserEntity header = new ChatUserEntity();
                        header.setNickname("\u7fa4\u4e3b\u3001\u7ba1\u7406\u5458(" + adminCount + "");
                        header.setType(0);
                        users.add(0, header);
                    }
                    if (memberCount > 0) {
                        ChatUserEntity header = new ChatUserEntity();
                        header.setNickname("" + memberCount + "");
                        header.setType(0);
                        // This index counts the admin header already inserted at 0, so the member
                        // header lands right after the last admin.
                        users.add(adminCount + 1, header);
                    }
                    onSuccess(users);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({
            R.id.rankingImage
    })
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.rankingImage:
                showGroupMemberOperate();
                break;
        }
    }

    private void showGroupMemberOperate() {
        // A new popup is built on each click, so it always reflects the current role.
        groupMemberPopupView = new ChatGroupMemberPopupView(this, role);
        groupMemberPopupView.setOnChildViewClickListener(popupOnChildViewClickListener);
        groupMemberPopupView.setBackgroundDrawable(new ColorDrawable(0));
        groupMemberPopupView.showAtDropDownLeft(rankingImage);
    }

    private OnChildViewClickListener popupOnChildViewClickListener = new OnChildViewClickListener() {
        @Override
        public void onChildViewClick(View view, int viewId, Object object) {
            switch (viewId) {
                case R.id.tv_member_invite:
                    ActivityNavigator.openChatGroupMembersForResult(sessionId, role, adminUsers, ChatGroupMemberActivity.this, ChatInviteFriendActivity.class);
                    break;
                case R.id.tv_member_delete:
                    ActivityNavigator.openChatGroupMembersForResult(sessionId, role, adminUsers, ChatGroupMemberActivity.this, ChatDeleteMemberActivity.class);
                    break;
                case R.id.tv_member_set_admin:
                    ActivityNavigator.openChatGroupMembersForResult(sessionId, role, adminUsers, ChatGroupMemberActivity.this, ChatSetAdministratorActivity.class);
                    break;
                case R.id.tv_member_cancel_admin:
                    ActivityNavigator.openChatGroupMembersForResult(sessionId, role, adminUsers, ChatGroupMemberActivity.this, ChatCancelAdministratorActivity.class);
                    break;
            }
            // Runs for any child click, including ids not handled above, so the popup always
            // closes.
            groupMemberPopupView.dismiss();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 7 with RESULT_CHANGED reloads; autoRefresh goes back through
        // onLoadData.
        if (requestCode == 7 && resultCode == BaseChatUserActivity.RESULT_CHANGED) {//重新加载数据
            layout.autoRefresh();
        }
    }
}
