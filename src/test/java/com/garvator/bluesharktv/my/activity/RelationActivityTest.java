/*
 * Tests RelationActivity's follows and fans lists for a signed-in viewer and a follow made again
 * from a user's space. Each result is checked on screen and in StandInStore's follow table.
 * relations signs in, opens the My tab and taps the given cell, so one helper serves both lists,
 * and rows are read by inflating them from the adapter. The first test runs as a sequence: an
 * unfollow, a space opened from a row, then a follow restored from another space.
 */
package com.garvator.bluesharktv.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInStore;

/** Follows and fans of the signed-in user as the server keeps them; a follow made and undone in a user's space. */
@RunWith(RobolectricTestRunner.class)
public class RelationActivityTest extends AppTestBase {

    @After
    public void clicksOn() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's clicks stay off until its post runs
    }

    /**
     * The cell id chooses which list opens; the wait holds until at least one row has arrived.
     */
    private static RelationActivity relations(int cell) throws InterruptedException {
        login("demo", "demo123");
        MainFragmentActivity main = startMain();
        openTab(main, TAB_MY);
        await(() -> main.findViewById(R.id.tv_my_id) != null
                && ((TextView) main.findViewById(R.id.tv_my_id)).getText().toString().startsWith("ID"));
        main.findViewById(cell).performClick();
        RelationActivity list = started(main, RelationActivity.class);
        await(() -> list.listView.getAdapter().getCount() > 0);
        return list;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Collects the name label of every row, in adapter order.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.tv_relation_name)).getText().toString());
        }
        return names;
    }

    /**
     * Unlike the helper in the space tests, this one does not wait for the data; callers wait on
     * spaceEntity.
     */
    private static MySpaceActivity space(String uidInt) {
        Intent intent = new Intent().putExtra("SPACE_ANCHORID", uidInt);
        return open(Robolectric.buildActivity(MySpaceActivity.class, intent));
    }

    @Test
    public void anUnfollowLeavesTheFollowsListARowOpensASpaceWhereTheFollowIsMadeAgain() throws Exception {
        RelationActivity list = relations(R.id.ll_relation);
        assertEquals("关注", ((TextView) list.findViewById(R.id.titleText)).getText().toString());
        assertEquals(Arrays.asList("小鲨鱼", "小鹿", "老K"), names(list.listView));

        // Unfollowing the third row removes it, so the list shrinks from three rows to two.
        row(list.listView, 2).findViewById(R.id.tv_relation_cancel).performClick();
        await(() -> list.listView.getAdapter().getCount() == 2);
        assertEquals("取消关注成功~", ShadowToast.getTextOfLatestToast());
        // StandInStore.follows reads the server's table directly, so this confirms the unfollow
        // was stored and not only removed from the screen.
        assertFalse(StandInStore.follows("1001", "2006"));

        // Tapping the head image of the second remaining row opens that user's space.
        row(list.listView, 1).findViewById(R.id.iv_relation_head).performClick();
        MySpaceActivity deer = started(list, MySpaceActivity.class);
        await(() -> deer.spaceEntity != null);
        assertEquals("小鹿", ((TextView) deer.findViewById(R.id.tv_myspace_nickname)).getText().toString());

        MySpaceActivity laok = space("2006");
        await(() -> laok.spaceEntity != null);
        // isRelation tracks whether the viewer follows this user; here it starts false after the
        // unfollow.
        assertFalse(laok.isRelation);
        laok.rlRelation.performClick(); // the follow button of the bottom bar
        await(() -> laok.isRelation);
        // The follow is stored on the server again.
        assertTrue(StandInStore.follows("1001", "2006"));
    }

    @Test
    public void theFansListShowsWhoFollowsTheUserWithoutAnUnfollow() throws Exception {
        RelationActivity list = relations(R.id.ll_fans);
        assertEquals("粉丝", ((TextView) list.findViewById(R.id.titleText)).getText().toString());
        assertEquals(Arrays.asList("小鲨鱼"), names(list.listView));
        // Rows in the fans list hide the unfollow control.
        assertEquals(View.GONE, row(list.listView, 0).findViewById(R.id.tv_relation_cancel).getVisibility());
    }
}
