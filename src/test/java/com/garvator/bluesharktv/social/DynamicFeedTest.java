/*
 * Calls the dynamics API for page 1 directly, with no activity, after ReplyServer.startStandIn.
 * The listener puts either the list or the error into one AtomicReference, and ReplyServer.await
 * returns what was stored. The first three ids must come in order. The first post's nickname, user
 * id, live flag, picture count, praise and comment counts, second praiser and first comment are
 * then compared.
 */
package com.garvator.bluesharktv.social;

import static org.junit.Assert.assertEquals;

import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.common.network.ReplyServer;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.social.entity.DynamicEntity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The feed's first page arrives newest first, each post with its author, pictures, praises and comments. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedTest {

    @Test
    public void firstPageHoldsThePostsWithTheirPicturesPraisesAndComments() throws Exception {
        ReplyServer.startStandIn();
        // Typed as Object so it can hold the list on success or the Throwable on error.
        AtomicReference<Object> result = new AtomicReference<>();
        ApiClient.getDynamicApi().getDynamics(1, new ResultListener<List<DynamicEntity>>() {
            @Override
            public void onSuccess(List<DynamicEntity> response) {
                result.set(response);
            }

            @Override
            public void onError(Throwable t) {
                result.set(t);
            }
        });
        @SuppressWarnings("unchecked")
        List<DynamicEntity> feed = (List<DynamicEntity>) ReplyServer.await(result);
        assertEquals(Arrays.asList("d301", "d302", "d303"),
                Arrays.asList(feed.get(0).getId(), feed.get(1).getId(), feed.get(2).getId()));
        DynamicEntity first = feed.get(0);
        // All six fields are compared in one list assertion: nickname, user id, live flag, picture
        // count, praise count and comment count.
        assertEquals(Arrays.asList("小鲨鱼", 2001, "1", 2, 2, 1), Arrays.asList(first.getNickname(), first.getUserid(),
                first.getIsLive(), first.getDynamicImageList().size(), first.getNpraise(), first.getNcomments()));
        assertEquals("糖糖", first.getDynamicPraiseList().get(1).getName());
        assertEquals("来了来了", first.getDynamicCommentList().get(0).getNote());
    }
}
