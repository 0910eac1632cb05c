/*
 * Opens the search screen from the Home top bar and checks its start page and results. Logged in,
 * the live tab shows hot words and the rooms last watched; a search lists only matching rooms, the
 * word then appears in the search history, the video tab shows video tags, and a tag search lists
 * only matching videos. A query of spaces alone is refused with a toast.
 */
package com.garvator.bluesharktv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.home.activity.SearchActivity;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The search screen from the Home top bar: hot words, history, rooms and videos for a word. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {

    /**
     * Starts the main screen, taps its search button and returns the SearchActivity that started.
     */
    private static SearchActivity openSearch() throws Exception {
        MainFragmentActivity main = startMain();
        main.findViewById(R.id.home_title_bar_search_btn).performClick();
        return started(main, SearchActivity.class);
    }

    /**
     * Typing the word and tapping leftImage1 submits it; idling lets the click's request start.
     */
    private static void search(SearchActivity search, String word) {
        ((EditText) search.findViewById(R.id.search_edit)).setText(word);
        search.findViewById(R.id.leftImage1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsHotWordsAndHistoryThenTheRoomsAndVideosOfAWord() throws Exception {
        login("demo", "demo123");
        SearchActivity search = openSearch();
        // On the start page lv_search_live holds both the hot words and the watch history.
        View live = search.findViewById(R.id.lv_search_live);
        // hot words, and the rooms demo watched last (the seed's history: 糖糖's room, then 阿狸's)
        await(() -> shownTexts(live).contains("王者荣耀") && listedTexts(live).contains("糖糖的歌房"));
        assertTrue(listedTexts(live).contains("阿狸的排位日常"));
        assertFalse(listedTexts(live).contains("爆破模式冲分"));

        search(search, "阿狸");
        // Results replace the start page inside fragment_container.
        View results = search.findViewById(R.id.fragment_container);
        await(() -> listedTexts(results).contains("阿狸的排位日常"));
        // A room whose title lacks the word is not in the results.
        assertFalse(listedTexts(results).contains("国服打野教学"));

        // back to the start page: the word is in the search history; the video tab has the videos' tags
        search.findViewById(R.id.search_edit).performClick();
        // Idles so the start page is shown again before its history is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The word just searched now appears in the history list.
        assertTrue(listedTexts(live).contains("阿狸"));
        ((TabLayout) search.findViewById(R.id.search_main_tab_layout)).getTabAt(1).select();
        View video = search.findViewById(R.id.lv_search_video);
        // The video tab's start page shows the videos' tags; one of them is awaited.
        await(() -> shownTexts(video).contains("教学"));

        search(search, "教学");
        await(() -> listedTexts(results).contains("爆破模式教学"));
        assertTrue(listedTexts(results).contains("国服打野集锦"));
        // A video without the tag is left out of the tag's results.
        assertFalse(listedTexts(results).contains("阿狸五杀合集"));
    }

    @Test
    public void aBlankQueryIsRefused() throws Exception {
        // Runs logged out, since only the query's content matters here.
        SearchActivity search = openSearch();
        search(search, "  ");
        // Whitespace alone counts as blank, so no search starts and a toast asks for content.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
