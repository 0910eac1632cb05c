/*
 * Opens RankingInfoActivity from the intent that ActivityNavigator.openRanking starts, then reads
 * the rows of its pager pages: 0 for this week and 1 for all time. The room test uses rank type 4
 * with a room id and checks order, diamond totals and the viewer's own sum. The overall test uses
 * type 2 with no room and checks order and per-row totals. Each test first waits until both pages
 * show an expected name.
 */
package com.garvator.bluesharktv.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.other.activity.RankingInfoActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ranking screen: a room's diamond ranking (its rank button) and an overall ranking, weekly and all. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest extends AppTestBase {

    private static RankingInfoActivity open(String rankType, String roomId) throws Exception {
        // The activity is built from the intent openRanking started, so it receives the same
        // extras as in the app.
        ActivityNavigator.openRanking("Ranking", rankType, roomId);
        return open(Robolectric.buildActivity(RankingInfoActivity.class, startedIntent(RankingInfoActivity.class)));
    }

    /** The texts of the rows of page 0 (weekly) or 1 (all). */
    private static List<String> page(RankingInfoActivity ranking, int page) {
        ViewPager pager = (ViewPager) ranking.findViewById(R.id.ranking_info_vp);
        // The page's fragment comes from the adapter by position, and listedTexts reads the texts
        // of its rows.
        return listedTexts(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView());
    }

    /** The texts of the row of page (0 weekly, 1 all) that names name. */
    private static List<String> row(RankingInfoActivity ranking, int page, String name) {
        ViewPager pager = (ViewPager) ranking.findViewById(R.id.ranking_info_vp);
        for (View row : listRows(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView())) {
            // rowTexts is read again for the return; a null result means no row on that page names
            // the given name.
            if (rowTexts(row).contains(name)) {
                return rowTexts(row);
            }
        }
        return null;
    }

    @Test
    public void aRoomsRankingListsWhoGaveMostThisWeekAndEverAndTheViewersOwnSum() throws Exception {
        login("demo", "demo123");
        RankingInfoActivity ranking = open("4", "r101");
        // Room-ranking names are shown through the rank_diamod_nickname format, so the expected
        // texts are built the same way.
        String demo = ranking.getString(R.string.rank_diamod_nickname, "蓝鲨观众");
        String ali = ranking.getString(R.string.rank_diamod_nickname, "阿狸");
        String tang = ranking.getString(R.string.rank_diamod_nickname, "糖糖");
        // Both pages are awaited: the weekly one holding the viewer and the all-time one holding
        // 糖糖, who is absent from the weekly list.
        await(() -> page(ranking, 0).contains(demo) && page(ranking, 1).contains(tang));
        List<String> weekly = page(ranking, 0);
        // indexOf gives order; the viewer is awaited, so a missing ali (index -1) makes this
        // comparison fail.
        assertTrue(weekly.indexOf(demo) < weekly.indexOf(ali));
        assertTrue(weekly.contains(ranking.getString(R.string.send_blue_diamod, "300")));
        assertFalse(weekly.contains(tang));
        List<String> all = page(ranking, 1);
        assertTrue(all.indexOf(tang) < all.indexOf(demo));
        assertTrue(all.contains(ranking.getString(R.string.send_blue_diamod, "900")));
        // rank_my_ly holds the viewer's own total on the weekly page, apart from the list rows,
        // and it uses the send_blue_diamod_common format rather than send_blue_diamod.
        View weeklyPage = ((FragmentStatePagerAdapter) ((ViewPager) ranking.findViewById(R.id.ranking_info_vp)).getAdapter()).getItem(0).getView();
        assertEquals(ranking.getString(R.string.send_blue_diamod_common, "300"),
                ((TextView) weeklyPage.findViewById(R.id.rank_my_ly).findViewById(R.id.item_rank_diamod)).getText().toString());
    }

    @Test
    public void theOverallRankingListsTheGiversThisWeekAndEver() throws Exception {
        // Rank type 2 with no room id is the overall ranking, and this test runs without logging
        // in.
        RankingInfoActivity ranking = open("2", null);
        await(() -> page(ranking, 0).contains("小鲨鱼") && page(ranking, 1).contains("糖糖"));
        List<String> weekly = page(ranking, 0);
        // row looks at a single row, so 520 must appear on 小鲨鱼's own row, not just anywhere on the
        // page.
        assertTrue(row(ranking, 0, "小鲨鱼").contains("520"));
        assertTrue(weekly.indexOf("小鲨鱼") < weekly.indexOf("蓝鲨观众"));
        assertFalse(weekly.contains("糖糖"));
        List<String> all = page(ranking, 1);
        assertTrue(all.indexOf("糖糖") < all.indexOf("小鲨鱼"));
        assertTrue(row(ranking, 1, "糖糖").contains("900"));
        assertTrue(row(ranking, 1, "蓝鲨观众").contains("360"));
    }
}
