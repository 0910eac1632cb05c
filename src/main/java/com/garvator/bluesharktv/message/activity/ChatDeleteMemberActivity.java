package com.garvator.bluesharktv.message.activity;

/**
 * Removes the ticked members from the group (owner and administrators cannot be ticked).
 */
public class ChatDeleteMemberActivity extends BaseChatUserActivity {
    @Override
    protected void doSearch(String role) {
        searchGroupMember("3");
    }

    @Override
    protected String getPageTitle() {
        return "删除成员";
    }

    @Override
    protected String getGroupMemberOperateType() {
        return "2";
    }

    @Override
    protected String getOperateToastText() {
        return "已将该成员移出群组";
    }

    @Override
    public void onLoadData() {
        getGroupMembers();
    }
}
