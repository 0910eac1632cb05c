package com.garvator.bluesharktv.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.home.activity.HistoryActivity;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Home top bar's History: the rooms and videos the signed-in user opened. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends AppTestBase {

    @Test
    public void listsTheRoomsAndVideosTheUserOpened() throws Exception {
        login("demo", "demo123");
        MainFragmentActivity main = startMain();
        main.findViewById(R.id.home_title_bar_history_btn).performClick();
        HistoryActivity history = started(main, HistoryActivity.class);
        View root = history.getWindow().getDecorView();
        await(() -> listedTexts(root).contains("糖糖的歌房"));
        assertTrue(listedTexts(root).contains("阿狸的排位日常"));
        assertFalse(listedTexts(root).contains("爆破模式冲分"));

        ((TabLayout) history.findViewById(R.id.home_history_tab_layout)).getTabAt(1).select();
        await(() -> listedTexts(root).contains("国服打野集锦"));
        assertTrue(listedTexts(root).contains("爆破模式教学"));
        assertFalse(listedTexts(root).contains("阿狸五杀合集"));
    }
}
