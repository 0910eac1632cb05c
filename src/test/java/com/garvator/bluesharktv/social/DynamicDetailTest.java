/*
 * Reaches posts in the Dynamics tab through DynamicFeedActionsTest's feed and row helpers, then
 * taps a post's text to open DynamicDetailActivity. One test checks the post text, that its layout
 * is visible, and that its comments arrive in the expected order. The other waits for the praise
 * grid, taps its last cell and reads the first names on DynamicAllPraiseActivity. Both read the
 * activities' adapter fields directly.
 */
package com.garvator.bluesharktv.social;

import static com.garvator.bluesharktv.social.DynamicFeedActionsTest.feed;
import static com.garvator.bluesharktv.social.DynamicFeedActionsTest.row;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ListView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.social.activity.DynamicAllPraiseActivity;
import com.garvator.bluesharktv.social.activity.DynamicDetailActivity;
import com.garvator.bluesharktv.social.entity.DynamicCommentEntity;
import com.garvator.bluesharktv.social.entity.DynamicPraiseEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A post's detail with its comments, from the feed; all praises of a post. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest extends AppTestBase {

    @Test
    public void detailShowsThePostAndItsComments() throws Exception {
        MainFragmentActivity main = startMain();
        ListView list = feed(main);
        // The click goes to the row's tv_content view.
        row(list, "d302").findViewById(R.id.tv_content).performClick();
        DynamicDetailActivity detail = started(main, DynamicDetailActivity.class);
        // Comments load after the activity starts, so the adapter count is awaited before any
        // assertion.
        await(() -> detail.adapter.getCount() > 0);
        assertEquals("新歌练好啦", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.dynamicLayout).getVisibility());
        List<String> notes = new ArrayList<>();
        for (Object comment : detail.adapter.getList()) {
            notes.add(((DynamicCommentEntity) comment).getNote());
        }
        // The list must equal these notes exactly, so an extra, missing or reordered comment
        // fails.
        assertEquals(Arrays.asList("好听！", "期待直播", "谢谢捧场"), notes);
    }

    @Test
    public void thePraiseGridsMoreCellOpensAllPraisesOfAPost() throws Exception {
        MainFragmentActivity main = startMain();
        row(feed(main), "d308").findViewById(R.id.tv_content).performClick();
        DynamicDetailActivity detail = started(main, DynamicDetailActivity.class);
        GridView grid = detail.findViewById(R.id.praiseGridView);
        await(() -> grid.getAdapter().getCount() == 24); // 23 of the 25 praisers and the "more" cell
        // Positions 0 to 22 are praisers, so 23 is the more cell; the cell is built through
        // getView instead of being found on screen, and its image takes the click.
        grid.getAdapter().getView(23, null, grid).findViewById(R.id.riv_praise_img).performClick();
        DynamicAllPraiseActivity praises = started(detail, DynamicAllPraiseActivity.class);
        await(() -> praises.adapter.getCount() > 0);
        List<String> names = new ArrayList<>();
        for (Object praise : praises.adapter.getList()) {
            names.add(((DynamicPraiseEntity) praise).getName());
        }
        // Only the first three names are compared, so the rest of the praisers may be in any
        // order.
        assertEquals(Arrays.asList("小鲨鱼", "阿狸", "枪神"), names.subList(0, 3));
    }
}
