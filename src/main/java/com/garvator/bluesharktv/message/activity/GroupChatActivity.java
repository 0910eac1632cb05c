/*
 * Group chat screen built on the shared chat activity: it shows a group-data icon in the title
 * bar, turns on time labels and asks the server for the user's role in the group. Sender display
 * names and group roles come from the local member database and are cached in two maps keyed by
 * sender id. updateUserName fills these into each message in a list. updateGroupMessage re-reads a
 * sender when a new message arrives and rewrites every loaded message from that sender if the name
 * or role has changed.
 */
package com.garvator.bluesharktv.message.activity;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.message.chat.entity.ChatGroupMember;
import com.garvator.bluesharktv.message.chat.entity.ChatSessionType;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;
import com.garvator.bluesharktv.message.controller.ChatGroupDetailController;
import com.garvator.bluesharktv.message.network.MessageApi;
import com.garvator.bluesharktv.message.network.entity.GroupRoleEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群聊
 */
public class GroupChatActivity extends BaseChatActivity<PrivateChatMsg> {

    @Nullable
    @BindView(R.id.rankingImage)
    ImageView rankingImage;

    @Nullable
    @BindView(R.id.rl_ranking_view)
    RelativeLayout rl_ranking_view;

    /**
     * Cache of sender id to display name, filled from the member database so each message doesn't
     * need its own query.
     */
    private Map<String, String> usernameMap = new HashMap<>();

    /**
     * Cache of sender id to group identity; only positive identities are ever stored.
     */
    private Map<String, Integer> groupRoleMap = new HashMap<>();

    @Override
    protected void initData() {
        super.initData();
        // rl_ranking_view and rankingImage are bound as optional but are used here directly, so
        // the chat layout must contain both.
        rl_ranking_view.setVisibility(View.VISIBLE);
        rankingImage.setImageResource(R.drawable.ic_icon_gdata);
        rankingImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        adapter.setShowTimeLabel(true);
        getRoleInGroup();
    }

    /**
     * Shows the loading indicator and hides it in both callbacks. On success a non-null result
     * stores the role on the activity and passes it to helper. On failure the error is shown as a
     * toast and ChatGroupDetailController handles it through doExitChatError.
     */
    private void getRoleInGroup() {
        showCommonLoading();
        MessageApi.getChatRole(sessionId, new ResultCallback<GroupRoleEntity>() {
            @Override
            public void onSuccess(GroupRoleEntity entity, int responseId) {
                hideCommonLoading();
                if(entity != null) {
                    role = entity.getRole();
                    helper.setGroupRole(role);
                }
            }

            @Override
            public void onFail(RequestError error, int responseId) {
                onToastError(error);
                hideCommonLoading();
                ChatGroupDetailController cgdc = new ChatGroupDetailController(GroupChatActivity.this, sessionId);
                cgdc.doExitChatError(error);
            }
        });
    }

    @Override
    protected void doRightTitleClick() {
        ActivityNavigator.openGroupDetail(sessionId);
    }

    @Override
    protected String getFromName() {
        // Uses the name stored for the current user in this group's member table, and falls back
        // to the account nickname when no name is stored.
        String user = memberDBHelper.queryMemberName(sessionId, userEntity.getUidInt());
        return TextUtils.isEmpty(user) ? userEntity.getNickName() : user;
    }

    @Override
    protected int getSessionType() {
        return ChatSessionType.GroupChat;
    }

    @Override
    protected void setGroupTitle(String groupName) {
        setTitle(groupName);
    }

    /**
     * Any exception inside the loop is caught and printed, so a failed lookup leaves the remaining
     * messages in the list unprocessed.
     */
    @Override
    protected void updateUserName(List<PrivateChatMsg> list) {
        try {
            for (PrivateChatMsg entity : list) {
                String username = usernameMap.get(entity.getFromId());
                // On a cache miss the member is read from the database; if the member has an empty
                // name, username stays empty and that empty value is set as the sender name.
                if (TextUtils.isEmpty(username)) {
                    ChatGroupMember member = memberDBHelper.findMember(entity.getSessionid(), entity.getFromId());
                    if (!TextUtils.isEmpty(member.getName())) {
                        if(!member.getName().equals(usernameMap.get(entity.getFromId()))) {
                            username = member.getName();
                            // The cache is written under the member's mid, while lookups use the
                            // message's fromId.
                            usernameMap.put(member.getMid(), username);
                        }
                    }
                }
                entity.setFromName(username);
                initIdentify(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the message's group role as a string. The cached identity is used if there is one;
     * otherwise the member row is read. For example, identity 3 gives "3" and is cached, while
     * identity 0 gives the default "1" and is not cached, so the next message from that sender
     * queries the database again.
     */
    private void initIdentify(PrivateChatMsg entity) {
        int groupRole = 1;
        if(!groupRoleMap.containsKey(entity.getFromId())) {
            ChatGroupMember member = memberDBHelper.findMember(entity.getSessionid(), entity.getFromId());
            if(member.getIdentity() > 0) {
                groupRole = member.getIdentity();
                groupRoleMap.put(member.getMid(), groupRole);
            }
        } else {
            groupRole = groupRoleMap.get(entity.getFromId());
        }
        entity.setGroupRole(String.valueOf(groupRole));
    }

    @Override
    protected void updateGroupMessage(PrivateChatMsg msg) {
        if(adapter != null) {
            // Locks on the activity while both caches and the adapter's list are read and changed.
            synchronized (this) {
                ChatGroupMember member = memberDBHelper.findMember(msg.getSessionid(), msg.getFromId());
                if(!TextUtils.isEmpty(member.getName())) {
                    // A name change rewrites the sender name on every loaded message whose fromId
                    // matches, not only on the new message.
                    if(!member.getName().equals(usernameMap.get(msg.getFromId()))) {
                        usernameMap.put(msg.getFromId(), member.getName());
                        List<PrivateChatMsg> list = adapter.getList();
                        for (PrivateChatMsg entity : list) {
                            if (entity.getFromId().equals(msg.getFromId())) {
                                entity.setFromName(member.getName());
                            }
                        }
                    }
                }
                // The role is updated only when the identity is positive and is either not cached
                // yet or different from the cache. For example, cached 2 and stored 3 updates
                // every matching message to "3"; a stored 0 changes nothing.
                if(member.getIdentity() > 0
                        && (!groupRoleMap.containsKey(msg.getFromId())
                            || (member.getIdentity() != groupRoleMap.get(msg.getFromId())))) {
                    groupRoleMap.put(msg.getFromId(), member.getIdentity());
                    List<PrivateChatMsg> list = adapter.getList();
                    for (PrivateChatMsg entity : list) {
                        if (entity.getFromId().equals(msg.getFromId())) {
                            entity.setGroupRole(String.valueOf(member.getIdentity()));
                        }
                    }
                }
            }
        }
    }

}
