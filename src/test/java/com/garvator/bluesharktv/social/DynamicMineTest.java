/*
 * Covers the user's own dynamics screen, opened from the feed's header, plus reporting a post and
 * opening a post's big pictures. page finds the list view of a given fragment class in
 * UserDynamicActivity, and items reads its adapter data. items unwraps a header wrapper and
 * returns an empty list when nothing has loaded, so awaits can poll it. Most tests log in as shark
 * for his own posts and replies, while reporting uses demo. The praise-notice test also logs in a
 * second account through call, praises d306 and takes the praise back in finally.
 */
package com.garvator.bluesharktv.social;

import static com.garvator.bluesharktv.social.DynamicFeedActionsTest.feed;
import static com.garvator.bluesharktv.social.DynamicFeedActionsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.message.chat.list.PrivateChatTest;
import com.garvator.bluesharktv.social.activity.DynamicReportActivity;
import com.garvator.bluesharktv.social.activity.ShowBigImageActivity;
import com.garvator.bluesharktv.social.activity.UserDynamicActivity;
import com.garvator.bluesharktv.social.entity.DynamicReplyEntity;
import com.garvator.bluesharktv.social.entity.MyDynamicEntity;
import com.garvator.bluesharktv.social.fragment.MyDynamicListFragment;
import com.garvator.bluesharktv.social.fragment.MyDynamicReplyFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My dynamics and my replies from the feed's header, deleting one's post; reporting a post; the big pictures. */
@RunWith(RobolectricTestRunner.class)
public class DynamicMineTest extends AppTestBase {

    /**
     * Returns null until a fragment of the type has a view; items treats that null as an empty
     * list.
     */
    private static ListView page(UserDynamicActivity mine, Class<? extends Fragment> type) {
        for (Fragment page : mine.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.getView() != null) {
                return page.getView().findViewById(R.id.listview);
            }
        }
        return null;
    }

    /**
     * The cast to BaseListAdapter is unchecked, and T comes from the caller, so a wrong T only
     * fails once the elements are used.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> items(ListView list) {
        if (list == null || list.getAdapter() == null) {
            return new ArrayList<>();
        }
        Object adapter = list.getAdapter();
        // With header views the real adapter sits inside a wrapper, and it is taken out first.
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<T> list1 = ((BaseListAdapter<T>) adapter).getList();
        // A null data list also becomes an empty one, so callers can loop over it or call isEmpty.
        return list1 == null ? new ArrayList<>() : list1;
    }

    private static UserDynamicActivity openMine(MainFragmentActivity main) throws InterruptedException {
        ListView feed = feed(main);
        // userDynamicLayout is looked up through the feed list, not the activity.
        feed.findViewById(R.id.userDynamicLayout).performClick();
        return started(main, UserDynamicActivity.class);
    }

    @Test
    public void myDynamicsAndTheRepliesToThem() throws Exception {
        login("shark", "shark123");
        UserDynamicActivity mine = openMine(startMain());
        await(() -> !items(page(mine, MyDynamicListFragment.class)).isEmpty());
        List<String> notes = new ArrayList<>();
        for (Object post : items(page(mine, MyDynamicListFragment.class))) {
            notes.add(((MyDynamicEntity) post).getNote());
        }
        // containsAll rather than equality, so other posts of the account may be listed too;
        // notes.toString() is the failure message.
        assertTrue(notes.toString(), notes.containsAll(Arrays.asList("今晚八点国服打野教学，不见不散", "第一次来蓝鲨，多多关照")));

        // radio_page2 switches to the replies page, whose fragment needs a view before page can
        // find its list.
        mine.findViewById(R.id.radio_page2).performClick();
        await(() -> !items(page(mine, MyDynamicReplyFragment.class)).isEmpty());
        List<String> replies = new ArrayList<>();
        for (Object reply : items(page(mine, MyDynamicReplyFragment.class))) {
            DynamicReplyEntity entity = (DynamicReplyEntity) reply;
            // A reply with ispraise "1" is shown as name plus 赞; any other reply shows name, colon
            // and its content.
            replies.add(entity.getNickname() + ("1".equals(entity.getIspraise()) ? " 赞" : ": " + entity.getContent()));
        }
        assertTrue(replies.toString(), replies.containsAll(Arrays.asList("小鹿: 欢迎欢迎", "蓝鲨观众: 来了来了", "糖糖 赞")));
    }

    @Test
    public void someoneElsesPraiseShowsTheNewMessageLineThatLeadsToMyDynamics() throws Exception {
        login("shark", "shark123");
        // connectChatService runs before startMain and chatServiceInItsOwnProcess after the feed
        // loads; both are PrivateChatTest helpers that set up the chat host the notice comes
        // through.
        PrivateChatTest.connectChatService();
        MainFragmentActivity main = startMain();
        ListView list = feed(main);
        PrivateChatTest.chatServiceInItsOwnProcess();
        // 糖糖 praises one of 小鲨's posts from her phone: the server tells him through the chat host
        String token = call("/mobile/user/login.html", "username=tangtang&password=tang123").getString("token");
        try {
            // type=1 here and type=2 in finally; finally runs even when an assertion fails, so the
            // praise on d306 is taken back either way.
            call("/mobile/news/dopraise.html", "token=" + token + "&id=d306&type=1");
            View line = list.findViewById(R.id.messageView);
            // The notice arrives asynchronously through the chat host, so the line's visibility
            // and text are polled.
            await(() -> line.isShown() && shownTexts(line).toString().contains("条新消息"));
            line.performClick();
            // getNextStartedActivity takes the intent the click started, and the line is hidden
            // once clicked.
            assertEquals(UserDynamicActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertFalse(line.isShown());
        } finally {
            call("/mobile/news/dopraise.html", "token=" + token + "&id=d306&type=2");
            PrivateChatTest.stopAppChat();
        }
    }

    @Test
    public void deleteOnesOwnPost() throws Exception {
        login("shark", "shark123");
        UserDynamicActivity mine = openMine(startMain());
        await(() -> !items(page(mine, MyDynamicListFragment.class)).isEmpty());
        List<MyDynamicEntity> posts = items(page(mine, MyDynamicListFragment.class));
        int index = -1;
        for (int i = 0; i < posts.size(); i++) {
            // The loop keeps the last index whose note matches; index stays -1 if none does.
            index = "周末去西湖走走".equals(posts.get(i).getNote()) ? i : index;
        }
        assertTrue(index >= 0);
        ListView shown = page(mine, MyDynamicListFragment.class);
        // The row is built from the adapter at that index instead of being found on screen, so the
        // post need not be scrolled into view.
        shown.getAdapter().getView(index, null, shown).findViewById(R.id.deleteText).performClick();
        // btn_pos is the confirm button of the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        await(() -> ShadowToast.showedToast("删除完成"));
        // After the toast, the list is polled until no entry has that note.
        await(() -> {
            // The explicit type argument lets the loop read MyDynamicEntity elements.
            for (MyDynamicEntity post : DynamicMineTest.<MyDynamicEntity>items(page(mine, MyDynamicListFragment.class))) {
                if ("周末去西湖走走".equals(post.getNote())) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void reportAPost() throws Exception {
        login("demo", "demo123");
        MainFragmentActivity main = startMain();
        // The report screen is opened directly with the post id and main as context, then taken as
        // the activity main started.
        ActivityNavigator.openDynamicReportByOther("d302", main);
        DynamicReportActivity report = started(main, DynamicReportActivity.class);
        TextView reason = report.findViewById(R.id.currentLabel);
        // The label shows its first reason once the reasons are loaded, so it is awaited before
        // clicking.
        await(() -> reason.getText().toString().equals("色情低俗"));
        reason.performClick();
        android.view.ViewGroup reasons = report.findViewById(R.id.reportRootView);
        // Clicking the label shows three reasons; choosing the second one changes the label to its
        // text.
        assertEquals(3, reasons.getChildCount());
        reasons.getChildAt(1).performClick();
        assertEquals("广告骚扰", reason.getText().toString());
        ((EditText) report.findViewById(R.id.editContent)).setText("一直发广告");
        // rightText sends the report, and success means a toast plus the screen finishing.
        report.findViewById(R.id.rightText).performClick();
        await(() -> ShadowToast.showedToast("举报成功"));
        assertTrue(report.isFinishing());
    }

    @Test
    public void aPostsPictureOpensTheBigImages() throws Exception {
        MainFragmentActivity main = startMain();
        ListView feed = feed(main);
        View pictures = row(feed, "d301").findViewById(R.id.rl_img);
        ((android.view.ViewGroup) pictures).getChildAt(1).performClick();
        ShowBigImageActivity big = started(main, ShowBigImageActivity.class);
        assertEquals("2/2", ((TextView) big.findViewById(R.id.tv_index)).getText().toString());
        Intent shown = big.getIntent();
        // Only the end of the path is checked, so the host part of the URL does not matter.
        assertTrue(shown.getStringArrayListExtra("IMGS_LIST").get(1).endsWith("/static/dyn_301_2.png"));
        assertFalse(big.isFinishing());
    }
}
