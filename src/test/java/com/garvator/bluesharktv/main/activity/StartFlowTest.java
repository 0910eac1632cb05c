/*
 * Runs the app's start sequence under Robolectric, with a stub server started once for the class.
 * Each test builds StartActivity and advances the main looper in real-time steps until it starts
 * another activity, then checks that activity's class. When the next activity is the guide, the
 * test builds it in turn and works through it. The first test depends on its own order: the first
 * start is expected to open the guide, and only after the guide marks the version as guided does a
 * second start go to the main screen.
 */
package com.garvator.bluesharktv.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.TimerManager;
import com.garvator.bluesharktv.home.fragment.HomeMainFragment;
import com.garvator.bluesharktv.message.fragment.ChatCategoryFragment;
import com.garvator.bluesharktv.my.fragment.MyFragment;
import com.garvator.bluesharktv.social.fragment.DynamicFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The start: start image (with its skip), the guide on a version's first start, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @BeforeClass
    public static void server() {
        StubServer.startOnce();
    }

    @Before
    public void freshProcess() {
        // activities of an earlier test stay in the app's static stack, as if the main screen were running
        BlueSharkApplication.activityStack.clear();
        // and a start countdown an earlier test left running keeps its callback
        TimerManager.getInstance().removeTimer("TASK_APP_START");
    }

    /** Runs the app (replies, timers) until it starts an activity, and returns that intent. */
    private static Intent nextStarted(Activity from, long maxMillis) throws InterruptedException {
        // Each round sleeps 50 ms of real time so replies on other threads can arrive, then runs
        // 100 ms of looper time so posted timers fire. With 10000 ms this is at most 200 rounds,
        // and fewer in practice because idling also takes time.
        long end = System.currentTimeMillis() + maxMillis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        // A timeout gives null, which target passes through, so the assertEquals fails with a
        // readable message instead of throwing a NullPointerException.
        return null;
    }

    private static String target(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void guideShowsOnAVersionsFirstStartOnlyThenTheMainScreen() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = nextStarted(start, 10000);
        assertEquals(GuideActivity.class.getName(), target(next));

        // tapping the guide's last page marks this version as guided and opens the main screen
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // This jumps straight to the last page without scrolling, and the idle call lets the pager
        // lay that page out before the clicks.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Every child the pager keeps is clicked, because child order need not match page order.
        // Only the assertion below decides the result.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        assertEquals(MainFragmentActivity.class.getName(), target(shadowOf(guide).getNextStartedActivity()));

        // This second start in the same test reads the guided mark that the click above stored.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainFragmentActivity.class.getName(), target(nextStarted(again, 10000)));
    }

    @Test
    public void startImageFromTheServerShowsWithItsCountdownAndSkipLeavesAtOnce() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView skip = start.findViewById(R.id.start_pass_btn);
        long end = System.currentTimeMillis() + 5000;
        // Waits up to 5 s until the label reads "Skip 0" to "Skip 4". For example, "Skip 3"
        // matches, but "Skip" or "Skip 5" does not.
        while (!skip.getText().toString().matches("Skip [0-4]") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, start.findViewById(R.id.start_img).getVisibility());
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The message argument prints the actual label text if the match fails.
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("Skip [0-4]"));

        skip.performClick();
        // Robolectric gives each test fresh preferences, so this version counts as unguided again
        // and skipping leads to the guide.
        assertEquals(GuideActivity.class.getName(), target(shadowOf(start).getNextStartedActivity()));
        assertTrue(start.isFinishing());
    }

    @Test
    public void mainScreenHasItsFourTabs() throws InterruptedException {
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        MainFragmentActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = main.findViewById(R.id.bottom_container);
        // Slot 2 is passed over. The slots and the expected fragments pair up by index.
        int[] slots = {0, 1, 3, 4};
        Class<?>[] shown = {HomeMainFragment.class, DynamicFragment.class, ChatCategoryFragment.class, MyFragment.class};
        for (int i = 0; i < slots.length; i++) {
            Thread.sleep(400); // the tab bar ignores a second tap within 350 ms
            tabs.getChildAt(slots[i]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Fragment visible = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only fragments in the main container count, and the last visible match wins.
                if (f.isVisible() && f.getId() == R.id.fl_fragment) {
                    visible = f;
                }
            }
            assertNotNull("slot " + slots[i], visible);
            assertEquals(shown[i], visible.getClass());
        }
        // its fragments listen to the (process-wide) user session until destroyed
        controller.pause().stop().destroy();
    }
}
