package com.garvator.bluesharktv.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.message.view.NewsView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Messages tab: the news header, the friends and the groups the server keeps for the user. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest extends AppTestBase {

    @Test
    public void showsNewsFriendsAndGroups() throws Exception {
        login("demo", "demo123");
        MainFragmentActivity main = startMain();
        MessagesTabTest.openMessages(main);
        await(() -> texts(main.findViewById(R.id.vpMessage)).contains("小鲨鱼正在直播"));
        View news = find(main.findViewById(R.id.vpMessage), "小鲨鱼正在直播");
        while (!(news instanceof NewsView)) {
            news = (View) news.getParent();
        }
        assertEquals(View.VISIBLE, news.findViewById(R.id.point).getVisibility()); // demo has unread news
        tab(main, "好友");
        await(() -> texts(main.findViewById(R.id.vpMessage)).contains("小鹿"));
        assertTrue(texts(main.findViewById(R.id.vpMessage)).contains("小鲨鱼"));
        tab(main, "群组");
        await(() -> texts(main.findViewById(R.id.vpMessage)).contains("鲨鱼粉丝团"));
        assertTrue(texts(main.findViewById(R.id.vpMessage)).contains("开黑小队"));
    }

    /** Opens the main screen's Messages tab and waits for its page. */
    public static void openMessages(MainFragmentActivity main) throws InterruptedException {
        openTab(main, TAB_MESSAGES);
        await(() -> main.findViewById(R.id.ivMore) != null);
    }

    /** Taps the Messages tab's page title that says text. */
    public static void tab(MainFragmentActivity main, String text) {
        clickable(find(main.findViewById(R.id.tlMessage), text)).performClick();
    }

    /** The view, or its nearest parent that takes taps. */
    public static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown view under root whose text is text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown text views under root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
