/*
 * Opens the Dynamics tab and polls the window until a view showing a known comment exists. It
 * checks that the view reads name, colon, note, then invokes the first ClickableSpan in its text.
 * That click must start MySpaceActivity with the writer's id, 1001, in SPACE_ANCHORID.
 */
package com.garvator.bluesharktv.social;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.my.activity.MySpaceActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In the feed, the name before a comment opens the space of the user who wrote it. */
@RunWith(RobolectricTestRunner.class)
public class DynamicCommentWriterTest extends AppTestBase {

    @Test
    public void aCommentersNameOpensHisSpace() throws Exception {
        MainFragmentActivity main = startMain();
        openTab(main, TAB_DYNAMICS);
        // AtomicReference lets the lambda hand the found view out, since a captured local could
        // not be reassigned inside it.
        AtomicReference<TextView> comment = new AtomicReference<>();
        await(() -> {
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches by content across the whole window, so the comment is
            // found without knowing which row holds it; the first match is used.
            main.getWindow().getDecorView().findViewsWithText(found, "来了来了", View.FIND_VIEWS_WITH_TEXT);
            comment.set(found.isEmpty() ? null : (TextView) found.get(0));
            return comment.get() != null;
        });
        Spanned text = (Spanned) comment.get().getText();
        assertEquals("蓝鲨观众: 来了来了", text.toString());
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(comment.get()); // the writer's name
        MySpaceActivity space = started(main, MySpaceActivity.class);
        assertEquals("1001", space.getIntent().getStringExtra("SPACE_ANCHORID"));
    }
}
