/*
 * Drives the add-friend and join-group screens against the test server and checks what the
 * Messages tab and the new-friends page show afterwards. The first test spans two sign-ins: one
 * account finds another by number and sends a request, then the receiver signs in and accepts it.
 * openAdd and search step through the Messages tab's popup and the search box, idling the main
 * looper so each click takes effect. awaitRow and accepted climb from a matched text view to its
 * list row, the direct child of an AbsListView, so that row's buttons can be clicked or read.
 */
package com.garvator.bluesharktv.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.message.activity.AddActivity;
import com.garvator.bluesharktv.message.activity.NewFriendsActivity;
import com.garvator.bluesharktv.message.chat.list.PrivateChatTest;
import com.garvator.bluesharktv.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Adding a friend and joining a group by search; the friend request is accepted under New friends. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendsTest extends AppTestBase {

    @Test
    public void aFriendRequestFoundBySearchIsAcceptedUnderNewFriends() throws Exception {
        login("gunner", "gunner123");
        AddActivity add = openAdd(startMain());
        // The search is by number, but the result row is then located by the display name it
        // shows.
        search(add, "2006");
        View row = awaitRow(add, "老K");
        row.findViewById(R.id.addBtn).performClick();
        // Waits for the toast rather than asserting it at once, so the request has been handled
        // before the session ends.
        await(() -> "申请已提交,等待好友验证...".equals(ShadowToast.getTextOfLatestToast()));

        // Signing out first makes the next login the only session, so the receiver's lists are the
        // ones loaded.
        UserSession.getInstance().logout();
        login("laok", "laok123");
        MainFragmentActivity main = startMain();
        MessagesTabTest.openMessages(main);
        MessagesTabTest.tab(main, "好友");
        main.findViewById(R.id.newFriendsView).performClick();
        NewFriendsActivity invites = started(main, NewFriendsActivity.class);
        View request = awaitRow(invites, "枪神");
        request.findViewById(R.id.btn).performClick();
        // accepted stays false until the requester's row exists and its accepted marker is
        // visible, so this wait also covers the list loading.
        await(() -> accepted(invites, "枪神"));
        // A fresh main activity reloads the Messages pager, where the new friend's name must now
        // appear.
        MainFragmentActivity again = startMain();
        MessagesTabTest.openMessages(again);
        await(() -> MessagesTabTest.texts(again.findViewById(R.id.vpMessage)).contains("枪神"));
    }

    @Test
    public void aRequestWhileTheFriendsPageShowsLightsTheNewFriendsDot() throws Exception {
        login("fan06", "fan123");
        // The chat connection is set up before the main screen starts.
        PrivateChatTest.connectChatService();
        MainFragmentActivity main = startMain();
        MessagesTabTest.openMessages(main);
        MessagesTabTest.tab(main, "好友");
        landReplies();
        PrivateChatTest.chatServiceInItsOwnProcess();
        View dot = main.findViewById(R.id.newFriendsView).findViewById(R.id.point);
        // Checking that the dot starts hidden shows that the later VISIBLE comes from the request
        // sent below.
        assertEquals(View.GONE, dot.getVisibility());
        try { // 路人07 asks from her phone: the server tells 路人06 through the chat host
            // The second account signs in over HTTP outside the app, and the token from that reply
            // authorises the next call.
            String token = call("/mobile/user/login.html", "username=fan07&password=fan123").getString("token");
            call("/mobile/chat/addOrDelFriends.html", "token=" + token + "&userIds=1006&opType=1");
            await(() -> dot.getVisibility() == View.VISIBLE);
        } finally {
            PrivateChatTest.stopAppChat();
        }
    }

    @Test
    public void aGroupThatLetsAnyoneInIsJoinedBySearch() throws Exception {
        login("tangtang", "tang123");
        MainFragmentActivity main = startMain();
        AddActivity add = openAdd(main);
        // Switches the page to group search before the query is typed.
        add.findViewById(R.id.addGroupTitle).performClick();
        search(add, "32");
        awaitRow(add, "鲨鱼粉丝团").findViewById(R.id.addBtn).performClick();
        await(() -> "你已成功加入该群".equals(ShadowToast.getTextOfLatestToast()));
        MainFragmentActivity again = startMain();
        MessagesTabTest.openMessages(again);
        await(() -> MessagesTabTest.texts(again.findViewById(R.id.vpMessage)).contains("鲨鱼粉丝团"));
    }

    @Test
    public void anEmptySearchKeepsTheCodesMessage() throws Exception {
        login("gunner", "gunner123");
        AddActivity add = openAdd(startMain());
        // Checked straight after search() idles the looper, with no wait, so the empty-input toast
        // must be shown without a server round trip.
        search(add, "");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** Messages tab, "more", add. */
    private static AddActivity openAdd(MainFragmentActivity main) throws Exception {
        MessagesTabTest.openMessages(main);
        main.findViewById(R.id.ivMore).performClick();
        // Idling lets the popup open before the test reads the application's latest popup window.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.chat_pop_add_friend).performClick();
        return started(main, AddActivity.class);
    }

    private static void search(AddActivity add, String text) {
        View searchView = add.findViewById(R.id.searchView);
        ((EditText) searchView.findViewById(R.id.inputView)).setText(text);
        searchView.findViewById(R.id.btnSearch).performClick();
        // Runs the work that the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row that shows text, once the list has it. */
    private static View awaitRow(android.app.Activity activity, String text) throws Exception {
        await(() -> MessagesTabTest.find(activity.getWindow().getDecorView(), text) != null);
        // The lookup is repeated because the wait only reports success and does not hand back the
        // view.
        View view = MessagesTabTest.find(activity.getWindow().getDecorView(), text);
        // Precondition: the text must lie inside an AbsListView, because the loop stops only at
        // that list's direct child.
        while (!(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Whether the invite row of name shows it accepted. */
    private static boolean accepted(NewFriendsActivity invites, String name) {
        View row = MessagesTabTest.find(invites.getWindow().getDecorView(), name);
        // Returns false while the row is not yet shown, so the caller's wait keeps polling.
        if (row == null) {
            return false;
        }
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.accept).getVisibility() == View.VISIBLE;
    }
}
