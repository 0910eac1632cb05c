package com.garvator.bluesharktv.message.chat.list;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsListView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.message.MessagesTabTest;
import com.garvator.bluesharktv.message.activity.SystemMsgActivity;
import com.garvator.bluesharktv.message.activity.UserMessageActivity;
import com.garvator.bluesharktv.message.view.NewsView;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Messages tab's news header opens the news; a server action shows as a system notice row. */
@RunWith(RobolectricTestRunner.class)
public class NewsAndNoticesTest extends AppTestBase {

    @After
    public void stopAppChat() throws ReflectiveOperationException {
        PrivateChatTest.stopAppChat();
    }

    @Test
    public void newsOpenFromTheHeaderAndAReadOneStaysRead() throws Exception {
        login("laok", "laok123");
        MainFragmentActivity main = startMain();
        MessagesTabTest.openMessages(main);
        newsHeader(main).performClick();
        UserMessageActivity news = started(main, UserMessageActivity.class);
        await(() -> MessagesTabTest.find(news.getWindow().getDecorView(), "五一活动开启") != null);
        assertTrue(MessagesTabTest.texts(news.getWindow().getDecorView()).contains("小鲨鱼正在直播"));
        AbsListView list = news.findViewById(R.id.listview);
        View row = MessagesTabTest.find(list, "五一活动开启");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        list.performItemClick(row, list.getPositionForView(row), 0);
        landReplies(); // the row's read state reaches the server

        UserMessageActivity again = started(startMainOnMessages(), UserMessageActivity.class);
        await(() -> MessagesTabTest.find(again.getWindow().getDecorView(), "五一活动开启") != null);
        // the server keeps it read: a read row shows in grey
        View title = MessagesTabTest.find(again.getWindow().getDecorView(), "五一活动开启");
        assertTrue(((android.widget.TextView) title).getCurrentTextColor() != ((android.widget.TextView)
                MessagesTabTest.find(again.getWindow().getDecorView(), "小鲨鱼正在直播")).getCurrentTextColor());
    }

    @Test
    public void anAdminChangeShowsAsASystemNotice() throws Exception {
        UserEntity shark = login("shark", "shark123");
        login("demo", "demo123");
        PrivateChatTest.connectChatService();
        MainFragmentActivity main = startMain();
        MessagesTabTest.openMessages(main);
        PrivateChatTest.chatServiceInItsOwnProcess();

        // the owner of 鲨鱼粉丝团 makes demo an admin
        try (InputStream in = new URL("http://api.service.example/mobile/chat/userOperate.html?token=" + shark.getToken()
                + "&id=g32&userIds=1001&optType=3").openStream()) {
            in.read();
        }
        View sessions = main.findViewById(R.id.vpMessage);
        await(() -> MessagesTabTest.texts(sessions).contains("你已成为群 鲨鱼粉丝团 的管理员"));
        View row = MessagesTabTest.find(sessions, "你已成为群 鲨鱼粉丝团 的管理员");
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        MessagesTabTest.clickable(row).performClick();
        SystemMsgActivity notices = started(main, SystemMsgActivity.class);
        await(() -> MessagesTabTest.find(notices.getWindow().getDecorView(), "你已成为群 鲨鱼粉丝团 的管理员") != null);
    }

    private static MainFragmentActivity startMainOnMessages() throws Exception {
        MainFragmentActivity main = startMain();
        MessagesTabTest.openMessages(main);
        newsHeader(main).performClick();
        return main;
    }

    /** The conversations' header row that opens the news. */
    private static View newsHeader(MainFragmentActivity main) {
        View view = main.findViewById(R.id.vpMessage).findViewById(R.id.item_new_name);
        while (!(view instanceof NewsView)) {
            view = (View) view.getParent();
        }
        return view.findViewById(R.id.layout);
    }
}
