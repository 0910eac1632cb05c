/*
 * Checks MySpaceActivity for an anchor, for one's own space and across a refresh. It covers the
 * header card, the posts list, the switch to the videos tab and the video page a row opens.
 * Because the list carries a header, ListView shows the posts or videos adapter wrapped in a
 * HeaderViewListAdapter, and wrapped unwraps it to tell which tab is active. space opens the
 * screen for a uid given in the intent and waits for its data.
 */
package com.garvator.bluesharktv.my.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.VideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user's space (ActivityNavigator.openMySpace): his card, his posts and, in the videos tab, his videos. */
@RunWith(RobolectricTestRunner.class)
public class MySpaceActivityTest extends AppTestBase {

    @After
    public void clicksOn() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's clicks stay off until its post runs
    }

    /**
     * The space is chosen by the SPACE_ANCHORID extra; spaceEntity becoming non-null marks the
     * reply as handled.
     */
    private static MySpaceActivity space(String uidInt) throws InterruptedException {
        Intent intent = new Intent().putExtra("SPACE_ANCHORID", uidInt);
        MySpaceActivity space = open(Robolectric.buildActivity(MySpaceActivity.class, intent));
        await(() -> space.spaceEntity != null);
        return space;
    }

    /** A view of the space's header, the first row of its list. */
    private static TextView header(MySpaceActivity space, int id) {
        return space.listView.findViewById(id);
    }

    private static Object wrapped(MySpaceActivity space) {
        // ListView wraps its adapter in a HeaderViewListAdapter when header views exist;
        // unwrapping returns the adapter it was given.
        return ((HeaderViewListAdapter) space.listView.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void anAnchorsSpaceShowsHisCardHisPostsAndHisVideosEachOpeningItsPage() throws Exception {
        login("demo", "demo123");
        MySpaceActivity space = space("2001");
        assertEquals("小鲨鱼", header(space, R.id.tv_myspace_nickname).getText().toString());
        assertEquals("每晚八点不见不散", header(space, R.id.tv_myspace_sign).getText().toString());
        assertEquals("国服打野教学", header(space, R.id.tv_myspace_notice).getText().toString());
        assertEquals(View.VISIBLE, header(space, R.id.tv_myspace_online).getVisibility());
        // Posts are the tab shown first.
        assertEquals(space.dynamicAdapter, wrapped(space));
        assertEquals("d301", space.dynamicAdapter.getList().get(0).getId());

        // The videos tab control sits in the header, so it is found through the list; clicking it
        // swaps the wrapped adapter.
        space.listView.findViewById(R.id.ll_video).performClick();
        assertEquals(space.videoAdapter, wrapped(space));
        View item = space.videoAdapter.getView(0, null, space.listView);
        View title = item.findViewById(R.id.tv_video_lv_title);
        assertEquals("国服打野集锦", ((TextView) title).getText().toString());
        int plays = space.videoAdapter.getList().get(0).getWatchTimes(); // 3200 and those of tests before
        assertEquals(plays + "次", ((TextView) item.findViewById(R.id.tv_video_lv_playnum)).getText().toString());
        View row = title;
        while (!row.isClickable()) { // a tap on the row's title goes to the first view that takes clicks
            row = (View) row.getParent();
        }
        row.performClick();
        VideoActivity video = started(space, VideoActivity.class);
        // The video id travels in the VIDEO_ID extra; the title shows once the video page has
        // loaded its data.
        assertEquals("9001", video.getIntent().getStringExtra("VIDEO_ID"));
        await(() -> shownTexts(video.getWindow().getDecorView()).contains("国服打野集锦"));
    }

    @Test
    public void refreshingThePostsSetsTheVideosFromTheirFirstPageAgain() throws Exception {
        MySpaceActivity space = space("2001");
        space.listView.findViewById(R.id.ll_video).performClick();
        space.onLoadMore(space.layout); // his one video again; the videos' next load asks for page 2
        landReplies();
        space.listView.findViewById(R.id.ll_dongtai).performClick();
        // Refreshing on the posts tab must also reset the videos' paging, so the count below is
        // the single video of page one, with no repeat from the earlier load-more.
        space.onRefresh(space.layout);
        landReplies();
        assertEquals(1, space.videoAdapter.getCount());
    }

    @Test
    public void onesOwnSpaceHasNoFollowBar() throws Exception {
        login("demo", "demo123");
        // Opening one's own uid shows the viewer's card; the follow bar and notice row are hidden,
        // and this account has no posts.
        MySpaceActivity space = space("1001");
        assertEquals("蓝鲨观众", header(space, R.id.tv_myspace_nickname).getText().toString());
        assertEquals(View.GONE, space.llBottom.getVisibility());
        assertEquals(View.GONE, space.listView.findViewById(R.id.ll_notice).getVisibility());
        assertEquals(0, space.dynamicAdapter.getCount());
    }
}
