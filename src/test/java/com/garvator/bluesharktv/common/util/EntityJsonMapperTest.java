/*
 * Parses a video entity with a nested comment list from JSON, writes it back with toJson, and
 * parses that output again, running the same assertions on both parsed entities.
 */
package com.garvator.bluesharktv.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garvator.bluesharktv.social.video.VideoComment;
import com.garvator.bluesharktv.social.video.VideoDynamicEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** @FieldName keys are read and written, so an entity survives a JSON round trip under the server's keys. */
@RunWith(RobolectricTestRunner.class)
public class EntityJsonMapperTest {

    /**
     * Runs on both parses; level arrives as the string "12" but reads back as the int 12, and the
     * numeric id 7 reads back as the string "7", so the mapper converts between JSON types and
     * field types.
     */
    private static void assertVideo(VideoDynamicEntity video) {
        assertEquals(42L, video.getVideoId());
        assertEquals("1", video.getVip());
        assertEquals(12, video.getLevel());
        assertEquals("糖糖", video.getNickname());
        VideoComment comment = video.getComments().get(0);
        assertEquals("7", comment.getCommentId());
        assertEquals("好听", comment.getNote());
        assertEquals(3, comment.getReplyId());
        assertEquals("阿狸", comment.getReplyName());
    }

    @Test
    public void roundTripKeepsTheFieldNameKeys() throws Exception {
        // The keys here (id, isVip, comment, PUserIdInt, PUserNickname) differ from the getter
        // names, so each field can only be filled through its mapped key.
        JSONObject in = new JSONObject("{\"id\":42,\"isVip\":\"1\",\"level\":\"12\",\"nickname\":\"糖糖\","
                + "\"comments\":[{\"id\":7,\"comment\":\"好听\",\"PUserIdInt\":3,\"PUserNickname\":\"阿狸\"}]}");
        VideoDynamicEntity video = EntityJsonMapper.parseEntity(VideoDynamicEntity.class, in);
        assertVideo(video);

        JSONObject out = EntityJsonMapper.toJson(video);
        assertEquals(42L, out.getLong("id"));
        assertEquals("1", out.getString("isVip"));
        // The Java field names must not leak into the output as extra keys.
        assertFalse(out.has("videoId"));
        assertFalse(out.has("vip"));
        assertEquals("好听", out.getJSONArray("comments").getJSONObject(0).getString("comment"));

        // Parsing the string form shows the written JSON alone is enough to rebuild an equal
        // entity.
        assertVideo(EntityJsonMapper.parseEntity(VideoDynamicEntity.class, out.toString()));
    }
}
