/*
 * Fills the contacts chat list with type 1 sessions by overriding ChatListPresenter.refreshList
 * with the same query and the same steps as the base class. After reloading, it either rebinds
 * just the selected row or redraws the whole list and reports whether it is empty.
 */
package com.garvator.bluesharktv.message.chat.list;

import android.content.Context;
import android.widget.ListView;

import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.message.chat.dao.ChatSessionDao;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;
import com.garvator.bluesharktv.session.UserSession;

import java.util.List;

public class ChatListContactsPresenter extends ChatListPresenter {

    public ChatListContactsPresenter(Context context, ListView listView) {
        super(context, listView);
    }

    @Override
    public void refreshList(boolean flag) {
        if (UserSession.getInstance().isLoggedIn()) {
            String uid = UserSession.getInstance().getUser().getUidInt();
            ChatSessionDao sdao = new ChatSessionDao(context, uid);

            List<ChatSession> dataSoruce = sdao.getPrivateSessions();

            if (flag) {
                // The pushed total spans types 1, 2, 6 and 12, not only the sessions in this list.
                int totalNoreads = sdao.getTotalNoreads();
                ChatListenerManager.getInstance().notifyUnreadCount(totalNoreads);
            }



            // Both indexes rely on ChatSession.equals. If the selected session is at the same
            // position before and after, such as 2 and 2, only that row is rebound. A move from 2
            // to 0, or a session missing from either list, redraws everything.
            int beforeIndex = -1, lastIndex = -1;
            if (selectedSession != null && adapter.getList() != null) {
                beforeIndex = adapter.getList().indexOf(selectedSession);
                lastIndex = dataSoruce.indexOf(selectedSession);
            }

            Logger.logDebug("beforeIndex:" + beforeIndex + ",lastIndex:" + lastIndex );

            adapter.setList(dataSoruce);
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
                selectedSession = null;
            }

        }
    }
}
