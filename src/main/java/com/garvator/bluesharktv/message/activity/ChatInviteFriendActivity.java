/*
 * Lets the user invite friends into a chat group by filling in the hooks of BaseChatUserActivity.
 * It gives the page title, operation type "1" and the toast text shown after the operation, and it
 * runs the member search with "2" whatever role is passed in. Its list comes from the user's
 * friends rather than from the group, and it is fetched one page at a time.
 */
package com.garvator.bluesharktv.message.activity;

import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.message.network.MessageApi;
import com.garvator.bluesharktv.message.network.entity.ChatUserEntity;

import java.util.List;

public class ChatInviteFriendActivity extends BaseChatUserActivity {
    @Override
    protected void doSearch(String role) {
        // The role argument is ignored; the search always uses "2".
        searchGroupMember("2");
    }

    @Override
    protected String getPageTitle() {
        return "邀请好友";
    }

    @Override
    protected String getGroupMemberOperateType() {
        return "1";
    }

    @Override
    protected String getOperateToastText() {
        return "\u597d\u53cb\u9080\u8bf7\u5df2\u53d1\u653e\uff0c\u7b49\u5f85\u5bf9\u65b9\u63a5\u53d7";
    }

    @Override
    public void onLoadData() {
        edt_search.setText("");
        // Loads the next page of the user's own friends, using "2" and the base page index.
        MessageApi.getMyFriends("2", pageIndex, new ResultCallback<List<ChatUserEntity>>() {
            @Override
            public void onSuccess(List<ChatUserEntity> users, int tag) {
                // A null list does not reach onSuccess, so the list gets no update for that page.
                if (users != null) {
                    ChatInviteFriendActivity.this.onSuccess(users);
                }
            }

            @Override
            public void onFail(RequestError error, int tag) {
                onError(error);
            }
        });
    }

}
