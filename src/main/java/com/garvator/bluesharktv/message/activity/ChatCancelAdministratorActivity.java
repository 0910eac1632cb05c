/*
 * Shows the administrators without a server page load. Every list it shows goes through the
 * filtering onSuccess, the passed members as well as search matches.
 */
package com.garvator.bluesharktv.message.activity;

import com.garvator.bluesharktv.message.network.entity.ChatUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the administrator role from the ticked administrators. Lists only administrators (role
 * "2"): those the member list passed in, or the matches of a search.
 */
public class ChatCancelAdministratorActivity extends BaseChatUserActivity {
    @Override
    protected void doSearch(String role) {
        searchGroupMember("3");
    }

    @Override
    protected String getPageTitle() {
        return "取消管理员";
    }

    @Override
    protected String getGroupMemberOperateType() {
        return "4";
    }

    @Override
    protected String getOperateToastText() {
        return "已取消该成员的管理员身份";
    }

    @Override
    public void onLoadData() {
        if (edt_search != null) {
            edt_search.setText("");
        }
        // A copy of the passed list is shown, and a missing extra gives an empty list. Paging is
        // switched off, since the whole list is already here.
        onSuccess(groupMembers != null ? new ArrayList<ChatUserEntity>(groupMembers) : new ArrayList<ChatUserEntity>());
        layout.setPullUpEnable(false);
    }

    @Override
    public void onSuccess(List<ChatUserEntity> users) {
        List<ChatUserEntity> admins = new ArrayList<ChatUserEntity>();
        if (users != null) {
            for (ChatUserEntity user : users) {
                // Only role "2" passes: e.g. an owner with role "3" and an administrator with role
                // "2" leave just the administrator. Search results pass through this filter too.
                if ("2".equals(user.getRole())) {
                    admins.add(user);
                }
            }
        }
        super.onSuccess(admins);
    }
}
