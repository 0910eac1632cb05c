package com.garvator.bluesharktv.message.chat.list;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.message.MessagesTabTest;
import com.garvator.bluesharktv.message.activity.GroupChatActivity;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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

    /** 老K has 开黑小队 open, so its room is joined (his client's lines land in atLaok); demo's groups list shows it. */
    private View groupsWithLaokInTheRoom(List<PrivateChatMsg> atLaok) throws Exception {
        member = new PrivateChatTest().peer(login("laok", "laok123"), atLaok);
        member.openSession("g33", 2);
        login("demo", "demo123");
        PrivateChatTest.connectChatService();
        MainFragmentActivity main = startMain();
        MessagesTabTest.openMessages(main);
        MessagesTabTest.tab(main, "群组");
        View groups = main.findViewById(R.id.vpMessage);
        await(() -> MessagesTabTest.find(groups, "开黑小队") != null);
        return groups;
    }

    private static ActivityController<GroupChatActivity> openGroup(View groups) throws Exception {
        View row = MessagesTabTest.find(groups, "开黑小队");
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.layout).performClick();
        ActivityController<GroupChatActivity> chat = Robolectric.buildActivity(GroupChatActivity.class, startedIntent(GroupChatActivity.class));
        open(chat);
        PrivateChatTest.chatServiceInItsOwnProcess();
        return chat;
    }

    /** How many of the chat list's rows hold line. */
    private static int count(GroupChatActivity chat, String line) {
        ListAdapter rows = ((ListView) chat.findViewById(R.id.listview)).getAdapter();
        int count = 0;
        for (int i = 0; i < rows.getCount(); i++) {
            count += rows.getItem(i) instanceof PrivateChatMsg && line.equals(((PrivateChatMsg) rows.getItem(i)).getContent()) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void aGroupOpenedASecondTimeShowsEachLineOnce() throws Exception {
        List<PrivateChatMsg> atLaok = new CopyOnWriteArrayList<>();
        View groups = groupsWithLaokInTheRoom(atLaok);
        ActivityController<GroupChatActivity> first = openGroup(groups);
        landReplies();
        ((EditText) first.get().findViewById(R.id.edt_input)).setText("有人吗");
        first.get().findViewById(R.id.tv_send).performClick();
        await(() -> !atLaok.isEmpty()); // both are in the room
        member.sendChatMessage("g33", 1, "谁在线", null, "开黑小队", "老K", 2, null);
        member.sendChatMessage("g33", 1, "我在", null, "开黑小队", "老K", 2, null);
        await(() -> count(first.get(), "我在") == 1);
        first.pause().stop().destroy(); // back to the group list

        GroupChatActivity again = openGroup(groups).get(); // the room sends its recent lines again
        member.sendChatMessage("g33", 1, "开始吧", null, "开黑小队", "老K", 2, null);
        await(() -> count(again, "开始吧") == 1); // it comes after them
        assertEquals(1, count(again, "有人吗"));
        assertEquals(1, count(again, "谁在线"));
        assertEquals(1, count(again, "我在"));
    }

    @Test
    public void theGroupsConversationNamesWhoSaidItsLastLineOnce() throws Exception {
        View groups = groupsWithLaokInTheRoom(new CopyOnWriteArrayList<>());
        GroupChatActivity chat = openGroup(groups).get();
        member.sendChatMessage("g33", 1, "散了吧", null, "开黑小队", "老K", 2, null);
        await(() -> count(chat, "散了吧") == 1);
        MessagesTabTest.tab((MainFragmentActivity) groups.getContext(), "消息");
        await(() -> listedTexts(groups).contains("老K:散了吧")); // its sender once
    }

    @Test
    public void aLineReachesAnotherMemberInTheGroupsRoom() throws Exception {
        List<PrivateChatMsg> atLaok = new CopyOnWriteArrayList<>();
        GroupChatActivity chat = openGroup(groupsWithLaokInTheRoom(atLaok)).get();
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
