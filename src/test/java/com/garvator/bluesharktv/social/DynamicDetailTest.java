package com.garvator.bluesharktv.social;

import static com.garvator.bluesharktv.social.DynamicFeedActionsTest.feed;
import static com.garvator.bluesharktv.social.DynamicFeedActionsTest.row;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.garvator.bluesharktv.ActivityNavigator;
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
        row(list, "d302").findViewById(R.id.tv_content).performClick();
        DynamicDetailActivity detail = started(main, DynamicDetailActivity.class);
        await(() -> detail.adapter.getCount() > 0);
        assertEquals("新歌练好啦", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.dynamicLayout).getVisibility());
        List<String> notes = new ArrayList<>();
        for (Object comment : detail.adapter.getList()) {
            notes.add(((DynamicCommentEntity) comment).getNote());
        }
        assertEquals(Arrays.asList("好听！", "期待直播", "谢谢捧场"), notes);
    }

    @Test
    public void allPraisesOfAPost() throws Exception {
        MainFragmentActivity main = startMain();
        ActivityNavigator.openDynamicPraise(main, "d302");
        DynamicAllPraiseActivity praises = started(main, DynamicAllPraiseActivity.class);
        await(() -> praises.adapter.getCount() > 0);
        List<String> names = new ArrayList<>();
        for (Object praise : praises.adapter.getList()) {
            names.add(((DynamicPraiseEntity) praise).getName());
        }
        assertEquals(Arrays.asList("小鲨鱼", "小鹿"), names);
    }
}
