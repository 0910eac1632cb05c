package com.garvator.bluesharktv.message.chat.list;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.message.MessagesTabTest;
import com.garvator.bluesharktv.message.activity.GroupChatActivity;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Group chat from a group row: the group's room on the chat host, the sender's role from the server. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest extends AppTestBase {

    private XmppChatSession member;

    @After
    public void stopClients() throws ReflectiveOperationException {
        if (member != null) {
            member.setStopped(true);
        }
        PrivateChatTest.stopAppChat();
    }

    @Test
    public void aLineReachesAnotherMemberInTheGroupsRoom() throws Exception {
        List<PrivateChatMsg> atLaok = new CopyOnWriteArrayList<>();
        UserEntity laok = login("laok", "laok123");
        member = new PrivateChatTest().peer(laok, atLaok);
        member.openSession("g33", 2); // 老K has 开黑小队 open: its room is joined
        login("demo", "demo123");
        PrivateChatTest.connectChatService();
        MainFragmentActivity main = startMain();
        MessagesTabTest.openMessages(main);
        MessagesTabTest.tab(main, "群组");
        View groups = main.findViewById(R.id.vpMessage);
        await(() -> MessagesTabTest.find(groups, "开黑小队") != null);
        View row = MessagesTabTest.find(groups, "开黑小队");
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.layout).performClick();
        GroupChatActivity chat = started(main, GroupChatActivity.class);
        PrivateChatTest.chatServiceInItsOwnProcess();
        landReplies(); // the screen has the user's role in the group before he types

        ((EditText) chat.findViewById(R.id.edt_input)).setText("今晚谁上线");
        chat.findViewById(R.id.tv_send).performClick();
        await(() -> !atLaok.isEmpty());
        PrivateChatMsg got = atLaok.get(0);
        assertEquals("今晚谁上线", got.getContent());
        assertEquals("g33", got.getSessionid());
        assertEquals("1001", got.getFromId());
        assertEquals("3", got.getGroupRole()); // the owner, as /mobile/chat/chatRole.html gave it
    }
}
