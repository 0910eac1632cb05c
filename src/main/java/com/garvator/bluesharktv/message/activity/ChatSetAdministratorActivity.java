/*
 * Fills in BaseChatUserActivity for promoting group members to admin. It uses operation type "3",
 * searches with "3", gives its own title and success toast, and loads the group's members through
 * the base class's getGroupMembers.
 */
package com.garvator.bluesharktv.message.activity;

public class ChatSetAdministratorActivity extends BaseChatUserActivity {
    @Override
    protected void doSearch(String role) {
        searchGroupMember("3");
    }

    @Override
    protected String getPageTitle() {
        return "设置管理员";
    }

    @Override
    protected String getGroupMemberOperateType() {
        return "3";
    }

    @Override
    protected String getOperateToastText() {
        return "\u6210\u529f\u63d0\u5347\u8be5\u6210\u5458\u4e3a\u7ba1\u7406\u5458";
    }

    @Override
    public void onLoadData() {
        getGroupMembers();
    }
}
