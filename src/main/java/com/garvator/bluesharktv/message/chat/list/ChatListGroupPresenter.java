/*
 * Fills the group chat list with type 6 sessions from ChatSessionDao.getGroupSessions. Otherwise
 * its refresh matches ChatListPresenter's: it rebinds just the selected row when that row's index
 * is unchanged, and redraws the list otherwise.
 */
package com.garvator.bluesharktv.message.chat.list;

import android.content.Context;
import android.widget.ListView;

import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.message.chat.dao.ChatSessionDao;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;
import com.garvator.bluesharktv.session.UserSession;

import java.util.List;

public class ChatListGroupPresenter extends ChatListPresenter {

    public ChatListGroupPresenter(Context context, ListView listView) {
        super(context, listView);
    }

    @Override
    public void refreshList(boolean flag) {
        if (UserSession.getInstance().isLoggedIn()) {
            String uid = UserSession.getInstance().getUser().getUidInt();
            ChatSessionDao sdao = new ChatSessionDao(context, uid);

            List<ChatSession> dataSoruce = sdao.getGroupSessions();

            if (flag) {
                // The unread total pushed to listeners still counts all four types, not only group
                // sessions.
                int totalNoreads = sdao.getTotalNoreads();
                ChatListenerManager.getInstance().notifyUnreadCount(totalNoreads);
            }

            int beforeIndex = -1, lastIndex = -1;
            if (selectedSession != null && adapter.getList() != null) {
                beforeIndex = adapter.getList().indexOf(selectedSession);
                lastIndex = dataSoruce.indexOf(selectedSession);
            }

            Logger.logDebug("beforeIndex:" + beforeIndex + ",lastIndex:" + lastIndex );

            adapter.setList(dataSoruce);
            // Both lists contain the session on this branch, so neither is empty and the empty
            // state is left as it was.
            if (beforeIndex != -1 && (beforeIndex == lastIndex)) {
                adapter.bindItem(selectedSession);
                selectedSession = null;
            } else {
                adapter.notifyDataSetChanged();
                if (adapter.getCount() == 0) {
                    onEmptyStateChanged(true);
                } else {
                    onEmptyStateChanged(false);
                }
                // selectedSession is cleared on both branches, so a later refresh, such as one
                // from a broadcast, redraws fully.
                selectedSession = null;
            }

        }
    }
}
