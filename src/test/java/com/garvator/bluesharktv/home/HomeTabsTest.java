/*
 * Drives the Home screen's tabs through the AppTestBase helpers, checking which activity each
 * click starts, with which intent extras, and which rooms, videos and anchors its lists show.
 * clickUp and grid item clicks stand in for taps on views found by their text, showHomePage
 * switches Home tabs by index, and assertGamePage checks a GameActivity's live tab and then its
 * video tab. Activities reached only through an intent are built from that intent with open so
 * their content can be checked too.
 */
package com.garvator.bluesharktv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.activity.GameActivity;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.entity.GamesEntity;
import com.garvator.bluesharktv.live.activity.LivePlaybackActivity;
import com.garvator.bluesharktv.live.activity.LiveShowActivity;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.my.activity.MySpaceActivity;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Home tabs: Hot's groups and anchors, a game's page, the show cards and the Follow tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends AppTestBase {

    /**
     * A text view found by its text may not be clickable itself, so the click goes to its nearest
     * clickable ancestor.
     */
    private static void clickUp(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Index 0 is Hot, 1 the games grid, 2 the show cards and 3 Follow, as the tests below use
     * them; idling lets the page switch run.
     */
    private static void showHomePage(MainFragmentActivity main, int page) {
        ((TabLayout) main.findViewById(R.id.home_title_bar_tabs)).getTabAt(page).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The live tab's rooms, then (video tab) the videos of the game page. */
    private static void assertGamePage(GameActivity game, String[] rooms, String[] notRooms, String[] videos) throws Exception {
        // Waits only for the first expected room, then checks the rest and the absent ones without
        // waiting.
        View root = game.getWindow().getDecorView();
        await(() -> listedTexts(root).contains(rooms[0]));
        for (String room : rooms) {
            assertTrue(room, listedTexts(root).contains(room));
        }
        for (String room : notRooms) {
            assertFalse(room, listedTexts(root).contains(room));
        }
        ((TabLayout) game.findViewById(R.id.game_tab_layout)).getTabAt(1).select();
        // The video tab loads on its own, so its first title is awaited before the others are
        // checked.
        await(() -> listedTexts(root).contains(videos[0]));
        for (String video : videos) {
            assertTrue(video, listedTexts(root).contains(video));
        }
    }

    @Test
    public void hotGroupMoreOpensItsRoomsAndVideosAndAnAnchorOffAirOpensHisSpace() throws Exception {
        MainFragmentActivity main = startMain();
        View root = main.getWindow().getDecorView();
        // Waits until both a group's More link and an anchor are shown, so the Hot page has
        // loaded.
        await(() -> shownText(root, "More") != null && shownText(root, "小鲨鱼") != null);
        assertTrue(shownTexts(root).contains("热门推荐"));

        // This More opens the page for all lives, whose lists hold every room and video of the
        // other games.
        clickUp(shownText(root, "More"));
        GameActivity game = started(main, GameActivity.class);
        assertEquals("全部直播", ((TextView) game.findViewById(R.id.common_game_title)).getText().toString());
        assertGamePage(game, new String[]{"国服打野教学", "阿狸的排位日常", "爆破模式冲分", "天梯上分"}, new String[0],
                new String[]{"阿狸五杀合集", "国服打野集锦", "爆破模式教学", "皇室战争卡组推荐"});
        // Clicking the row whose title names the game reaches that group's clickable More.
        for (View row : listRows(root)) { // a game group's More: that game's page
            View title = row.findViewById(R.id.tv_title);
            if (title instanceof TextView && "王者荣耀".equals(((TextView) title).getText().toString())) {
                clickUp(title);
            }
        }
        GameActivity kings = started(main, GameActivity.class);
        // That game's page keeps its own room and drops the other game's room; its videos likewise
        // drop the other game's video.
        assertGamePage(kings, new String[]{"国服打野教学"}, new String[]{"爆破模式冲分"}, new String[]{"阿狸五杀合集"});
        assertFalse(listedTexts(kings.getWindow().getDecorView()).contains("爆破模式教学"));

        android.support.v7.widget.RecyclerView anchors = main.findViewById(R.id.rvAnchor); // the anchors off air come last
        // Scrolling to the last item makes the off-air anchor's row bound so its text can be
        // found.
        anchors.scrollToPosition(anchors.getAdapter().getItemCount() - 1);
        await(() -> shownText(root, "小鹿") != null);
        ((View) shownText(root, "小鹿").getParent()).findViewById(R.id.ivAnchorHead).performClick(); // 2005, not live
        Intent space = startedIntent(MySpaceActivity.class);
        // The anchor id travels to MySpaceActivity as the SPACE_ANCHORID extra.
        assertEquals("2005", space.getStringExtra("SPACE_ANCHORID"));
        // The started intent is only recorded, so the activity is built from it here to check its
        // content.
        View spaceRoot = open(Robolectric.buildActivity(MySpaceActivity.class, space)).getWindow().getDecorView();
        // The space page loads the anchor's profile and shows the same name.
        await(() -> shownTexts(spaceRoot).contains("小鹿"));
    }

    @Test
    public void aGameOpensItsPageWithItsRoomsAndVideos() throws Exception {
        MainFragmentActivity main = startMain();
        showHomePage(main, 1);
        View root = main.getWindow().getDecorView();
        await(() -> shownText(root, "王者荣耀") != null);
        View cell = shownText(root, "王者荣耀");
        // Walks up to the grid's direct child, which is the item view performItemClick expects.
        while (!(cell.getParent() instanceof GridView)) {
            cell = (View) cell.getParent();
        }
        GridView grid = (GridView) cell.getParent();
        // performItemClick fires the grid's item listener, which a click on the cell itself would
        // not.
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        GameActivity game = started(main, GameActivity.class);
        // The chosen game travels as the serializable GAME_ENTITY extra, here with id g1.
        assertEquals("g1", ((GamesEntity) game.getIntent().getSerializableExtra("GAME_ENTITY")).getId());
        assertGamePage(game, new String[]{"国服打野教学", "阿狸的排位日常"}, new String[]{"爆破模式冲分"},
                new String[]{"阿狸五杀合集", "国服打野集锦"});
        assertFalse(listedTexts(game.getWindow().getDecorView()).contains("爆破模式教学"));
    }

    @Test
    public void aShowCardOpensItsRoomAndAReplayCardItsReplay() throws Exception {
        MainFragmentActivity main = startMain();
        showHomePage(main, 2);
        View root = main.getWindow().getDecorView();
        // Waits for a replay label, which shows the show cards have loaded.
        await(() -> listedTexts(root).contains("回放"));
        View live = null;
        View replay = null;
        for (View row : listRows(root)) {
            // Each card is picked by its status label together with its anchor's name.
            if (rowTexts(row).contains("直播") && rowTexts(row).contains("糖糖")) {
                live = row.findViewById(R.id.home_show_item_liveImg);
            } else if (rowTexts(row).contains("回放") && rowTexts(row).contains("小鹿")) {
                replay = row.findViewById(R.id.home_show_item_playback);
            }
        }
        // The live image starts LiveShowActivity with the room serialized under
        // home_room_list_item.
        live.performClick();
        RoomInfoEntity room = (RoomInfoEntity) startedIntent(LiveShowActivity.class).getSerializableExtra("home_room_list_item");
        assertEquals("r104", room.getRoomId());
        // The replay button starts LivePlaybackActivity with the replay id as playback_id.
        replay.performClick();
        Intent playback = startedIntent(LivePlaybackActivity.class);
        assertEquals("v501", playback.getStringExtra("playback_id"));
    }

    @Test
    public void followTabLoggedOutOffersHotAndAfterLoginAPullListsTheFollowedRooms() throws Exception {
        MainFragmentActivity main = startMain();
        showHomePage(main, 3);
        View empty = main.findViewById(R.id.home_follow_empty_view);
        // Logged out, the Follow page shows its empty view.
        await(() -> empty.isShown());
        main.findViewById(R.id.home_follow_jump_to_hot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The jump button switches the Home pager back to page 0, Hot.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.home_main_viewPager)).getCurrentItem());

        login("demo", "demo123");
        showHomePage(main, 3);
        // Scoping the search to the Follow page keeps anchors shown on other Home pages out of the
        // checks.
        View page = (View) main.findViewById(R.id.home_follow_empty_view).getParent();
        ((PullToRefreshLayout) page.findViewById(R.id.layout)).autoRefresh();
        // The pull refresh loads the followed rooms for the now logged-in user.
        await(() -> listedTexts(page).contains("小鲨鱼"));
        // The empty view hides once the list has rooms.
        assertFalse(page.findViewById(R.id.home_follow_empty_view).isShown());
        for (String anchor : new String[]{"小鲨鱼", "小鹿", "老K"}) {
            assertTrue(anchor, listedTexts(page).contains(anchor));
        }
        // An anchor the user does not follow stays out of the list.
        assertFalse(listedTexts(page).contains("阿狸"));
    }
}
