/*
 * Drives the Dynamics tab's feed through its list view and DynamicListAdapter; the static helpers
 * are also used by DynamicDetailTest and DynamicMineTest. feed waits for the first page, and post
 * finds an entity by id. row scrolls to a post and returns its view, popUp opens a row's more menu
 * and taps praise or comment, and comment types into the input dialog and sends. The tests check
 * the praise flag and count, comment counts including a delete, and that an empty comment is
 * refused, reading the adapter's entities each time.
 */
package com.garvator.bluesharktv.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.social.adapter.DynamicListAdapter;
import com.garvator.bluesharktv.social.entity.DynamicCommentEntity;
import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.social.fragment.DynamicFragment;
import com.garvator.bluesharktv.social.fragment.DynamicListFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** From the Dynamics tab: praise a post and take it back; comment on it and delete one's comment. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedActionsTest extends AppTestBase {

    /** The feed's list, once its first page has come. */
    static ListView feed(MainFragmentActivity main) throws InterruptedException {
        // The feed's list sits in a DynamicListFragment inside DynamicFragment's child manager, so
        // both managers are searched on every poll.
        openTab(main, TAB_DYNAMICS);
        // A one-element array lets the lambda store the list it finds.
        ListView[] list = new ListView[1];
        await(() -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                if (tab instanceof DynamicFragment) {
                    for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                        if (page instanceof DynamicListFragment && page.getView() != null) {
                            list[0] = page.getView().findViewById(R.id.listview);
                        }
                    }
                }
            }
            // The list can exist before any data arrives, so a non-empty adapter is required too.
            return list[0] != null && adapter(list[0]).getCount() > 0;
        });
        return list[0];
    }

    static DynamicListAdapter adapter(ListView list) {
        // ListView wraps its adapter in a HeaderViewListAdapter when headers or footers are added;
        // without that wrapper this cast would throw.
        return (DynamicListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static DynamicEntity post(ListView list, String id) {
        for (Object o : adapter(list).getList()) {
            if (((DynamicEntity) o).getId().equals(id)) {
                return (DynamicEntity) o;
            }
        }
        // Throwing instead of returning null makes a missing post fail with its id in the message.
        throw new AssertionError("no post " + id + " in the feed");
    }

    /** The row of a post, scrolled into view. */
    static View row(ListView list, String id) {
        // index is the post's place in the adapter's data; list positions also count header views,
        // so those are added before scrolling.
        int index = adapter(list).getList().indexOf(post(list, id));
        list.setSelection(index + list.getHeaderViewsCount());
        // Idle so the list lays out its rows after setSelection.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child i sits at list position firstVisible + i; for example, with first visible 2,
            // child 1 is position 3. The child matching the post's position is its row.
            if (list.getFirstVisiblePosition() + i == index + list.getHeaderViewsCount()) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("row of " + id + " not shown");
    }

    /** Taps the row's more button, then the praise or comment target of the pop-up it opens. */
    static void popUp(ListView list, String id, int target) {
        row(list, id).findViewById(R.id.dynamicMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest popup window is the menu the more button opened; target is R.id.praiseView or
        // R.id.commentView.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(target).performClick();
        // Idle again so the work the tap posts runs before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root whose text contains text, or null. */
    static TextView withText(View root, String text) {
        // The view itself is tested first, then its children in order, depth first, so the first
        // match in that order is returned.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Comments through the row's pop-up and its input box. */
    static void comment(ListView list, String id, String note) {
        popUp(list, id, R.id.commentView);
        // The comment target opens a dialog holding the input box, and it is the most recent
        // dialog.
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.inputEdit)).setText(note);
        box.findViewById(R.id.sendText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void praiseAPostAndTakeItBack() throws Exception {
        login("demo", "demo123");
        ListView list = feed(startMain());
        DynamicEntity post = post(list, "d303");
        // Counts are taken before praising, so the checks below hold relative to whatever the post
        // already had.
        int praises = post.getNpraise();
        assertEquals(0, post.getIspraise());

        popUp(list, "d303", R.id.praiseView);
        // The praise goes to the server, so the flag is polled, with the post looked up again on
        // each poll instead of reusing the earlier object.
        await(() -> post(list, "d303").getIspraise() == 1);
        assertEquals(praises + 1, post(list, "d303").getNpraise());
        // The new praiser is expected at the front of the post's praise list.
        assertEquals("蓝鲨观众", post(list, "d303").getDynamicPraiseList().get(0).getName());

        // The same target on a praised post takes the praise back, and the count returns to its
        // start value.
        popUp(list, "d303", R.id.praiseView);
        await(() -> post(list, "d303").getIspraise() == 0);
        assertEquals(praises, post(list, "d303").getNpraise());
    }

    @Test
    public void commentTwiceThenDeleteOwnComment() throws Exception {
        login("demo", "demo123");
        ListView list = feed(startMain());
        int comments = post(list, "d303").getNcomments();
        comment(list, "d303", "第一条评论");
        // Waiting for the first comment's success toast before sending the second keeps the two
        // sends in order.
        await(() -> ShadowToast.showedToast("评论成功"));
        comment(list, "d303", "第二条评论");
        // The count must rise by two, so neither send was lost.
        await(() -> post(list, "d303").getNcomments() == comments + 2);
        List<DynamicCommentEntity> shown = post(list, "d303").getDynamicCommentList();
        // The newest comment is expected last in the list and must carry a commentId.
        assertEquals("第二条评论", shown.get(shown.size() - 1).getNote());
        assertNotNull(shown.get(shown.size() - 1).getCommentId());

        // tapping one's own comment offers copy and delete
        withText(row(list, "d303"), "第一条评论").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete option is found by its text anywhere in the dialog's view tree.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        await(() -> post(list, "d303").getNcomments() == comments + 1);
        assertTrue(ShadowToast.showedToast("已删除评论"));

        // what the server keeps: the second comment only
        ListView fresh = feed(startMain());
        List<DynamicCommentEntity> kept = post(fresh, "d303").getDynamicCommentList();
        assertEquals("第二条评论", kept.get(kept.size() - 1).getNote());
        // Start count plus two sent minus one deleted; for example, a post with 1 comment must
        // keep 2.
        assertEquals(comments + 1, kept.size());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        login("demo", "demo123");
        ListView list = feed(startMain());
        int comments = post(list, "d302").getNcomments();
        // An empty note is refused before sending: a toast, the input dialog still showing and the
        // count unchanged.
        comment(list, "d302", "");
        assertEquals("请输入发送内容", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(comments, post(list, "d302").getNcomments());
    }
}
