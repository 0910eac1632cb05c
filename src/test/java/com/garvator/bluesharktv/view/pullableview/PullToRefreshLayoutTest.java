/*
 * Builds a visible Robolectric activity whose only content is a PullToRefreshLayout wrapped around
 * a 40-row PullableListView, then drives it with synthetic touch drags and reads back the header
 * and footer text. The OnPullListener only appends to calls, so the test checks which callbacks
 * fired, and in what order, by comparing that list's text. The main looper is paused, so nothing
 * posted or delayed runs until settle advances its clock. For that reason every drag and every
 * finish call is followed by a settle before its result is asserted.
 */
package com.garvator.bluesharktv.view.pullableview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pull-down refreshes, pull-up at the end of the list loads more; each finish slides its indicator away. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {

    private PullToRefreshLayout layout;
    private PullableListView list;
    /**
     * Filled in callback order by the listener set in setUp; "[refresh, loadMore]" means one
     * pull-down and then one pull-up fired.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        List<String> rows = new ArrayList<>();
        // Enough rows that the list can scroll, so an upward drag while the list is at its top is
        // not at the end of the list.
        for (int i = 0; i < 40; i++) {
            rows.add("row " + i);
        }
        list = new PullableListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        layout = new PullToRefreshLayout(activity);
        layout.addView(list, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // as LayoutInflater does once the XML children are added
        layout.onFinishInflate();
        layout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout l) {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout l) {
                calls.add("loadMore");
            }
        });
        // The listener is set before the layout is attached, so the first drag already reports to
        // calls.
        activity.setContentView(layout);
        settle(Duration.ofMillis(100));
    }

    private static void settle(Duration time) {
        // Runs every task posted to the main looper whose time falls within the given span, and
        // moves its clock forward by that span.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Sends one gesture sharing a single down time: DOWN at fromY, twenty MOVEs 10 ms apart, then
     * UP at 220 ms, all at x = 50.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 20; i++) {
            // Moves in equal steps; drag(50, 350) moves by 15 px a step, giving 65, 80, ... and
            // 350 at i = 20.
            float y = fromY + (toY - fromY) * i / 20;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 50, toY, 0));
        // Lets the release animation after UP run before the caller asserts.
        settle(Duration.ofMillis(300));
    }

    /** Text of the header (child 0 of the layout) or footer indicator. */
    private static String indicatorText(LinearLayout indicator) {
        // Assumes the indicator's second child is its TextView.
        return ((TextView) indicator.getChildAt(1)).getText().toString();
    }

    @Test
    public void pullDownRefreshesAndPullUpAtTheEndLoadsMoreUntilFinished() {
        LinearLayout header = (LinearLayout) layout.getChildAt(0);
        // The footer is looked up as the child right after the list, not by a fixed index.
        LinearLayout footer = (LinearLayout) layout.getChildAt(layout.indexOfChild(list) + 1);

        drag(50, 350);
        assertEquals("[refresh]", calls.toString());
        assertEquals("正在刷新...", indicatorText(header));
        // A positive top means the header still pushes the list down.
        assertTrue("header stays shown while refreshing", list.getTop() > 0);
        layout.refreshFinish(PullToRefreshLayout.SUCCEED);
        assertEquals("刷新成功", indicatorText(header));
        // Three seconds covers the result text being shown and the slide back to rest, so the
        // list's top is 0 again.
        settle(Duration.ofSeconds(3));
        assertEquals(0, list.getTop());
        assertEquals("下拉刷新", indicatorText(header));

        // not at the end of the list: an upward drag scrolls it and loads nothing
        drag(350, 50);
        assertEquals("[refresh]", calls.toString());

        // Jumps to the last row, so the list is at its end and an upward drag counts as a pull-up.
        list.setSelection(39);
        settle(Duration.ofMillis(100));
        drag(350, 50);
        assertEquals("[refresh, loadMore]", calls.toString());
        assertEquals("正在加载...", indicatorText(footer));
        // A negative top means the list is still pushed up to keep the footer in view.
        assertTrue("footer stays shown while loading", list.getTop() < 0);
        layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        assertEquals("加载成功", indicatorText(footer));
        settle(Duration.ofSeconds(3));
        assertEquals(0, list.getTop());
        assertEquals("上拉加载更多", indicatorText(footer));
    }
}
