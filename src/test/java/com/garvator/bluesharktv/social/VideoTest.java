/*
 * Exercises the video tab of Dynamics and a video's page through the main activity against the
 * app's API. videos() finds the VideoListFragment inside DynamicFragment once its first page has
 * loaded; videoPage() taps a video's row and builds VideoActivity from the intent that tap
 * started. The tests then check the player's source, comments and replies, collecting, the flower
 * gift, sharing, the landscape bar, and refusal of an empty comment. ShadowMediaPlayer is given
 * media info for the stream address so the player can prepare it, and liveToast reads the text of
 * the app's custom toast view.
 */
package com.garvator.bluesharktv.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.VideoActivity;
import com.garvator.bluesharktv.entity.CommentEntity;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.social.fragment.DynamicFragment;
import com.garvator.bluesharktv.social.video.VideoDynamicEntity;
import com.garvator.bluesharktv.social.video.fragment.VideoListFragment;
import com.garvator.bluesharktv.socialize.SocializeDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The video tab of Dynamics and a video's page: player, comments and replies, collect, flower, share. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppTestBase {

    /**
     * Registered with ShadowMediaPlayer below; it must equal the data source the page sets for
     * video 9001, or the player shadow has no media info for it.
     */
    private static final String ADDRESS = "http://api.service.example/vod/9001.m3u8";

    /** The video tab's list, once its first page has come. */
    private static VideoListFragment videos(MainFragmentActivity main) throws InterruptedException {
        openTab(main, TAB_DYNAMICS);
        // The second radio page of the Dynamics tab holds the video list.
        main.findViewById(R.id.radio_page2).performClick();
        // One-element array so the polling lambda can hand back what it finds.
        VideoListFragment[] page = new VideoListFragment[1];
        await(() -> {
            // Searched on every poll because the child fragment is added asynchronously; a child
            // is taken only once its view exists.
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                if (tab instanceof DynamicFragment) {
                    for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                        if (child instanceof VideoListFragment && child.getView() != null) {
                            page[0] = (VideoListFragment) child;
                        }
                    }
                }
            }
            return page[0] != null && page[0].adapter.getCount() > 0;
        });
        return page[0];
    }

    private static VideoActivity openVideo(MainFragmentActivity main, long id) throws InterruptedException {
        // Same as videoPage, for tests that need only the activity, not its controller.
        return videoPage(main, id).get();
    }

    /** The page of video id, opened from its row of the video tab, with its detail and its comments. */
    private static ActivityController<VideoActivity> videoPage(MainFragmentActivity main, long id) throws InterruptedException {
        VideoListFragment list = videos(main);
        ListView rows = list.getView().findViewById(R.id.listview);
        // Every row whose video id matches is clicked.
        for (int i = 0; i < list.adapter.getCount(); i++) {
            if (((VideoDynamicEntity) list.adapter.getItem(i)).getVideoId() == id) {
                list.adapter.getView(i, null, rows).findViewById(R.id.videoLayout).performClick();
            }
        }
        // The click only records an intent, so VideoActivity is built from the intent
        // startedIntent returns and then opened.
        ActivityController<VideoActivity> page = Robolectric.buildActivity(VideoActivity.class, startedIntent(VideoActivity.class));
        VideoActivity video = open(page);
        // The private videoEntity field is read by reflection: the detail has loaded once it is
        // set, and the comments once the adapter has rows.
        await(() -> video.adapter.getCount() > 0 && org.robolectric.util.ReflectionHelpers.getField(video, "videoEntity") != null);
        return page;
    }

    private static String liveToast() {
        // The app's toasts use a custom view, so its tv_content text is read; "" when no toast has
        // shown, so equals checks inside await stay safe.
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    private static List<String> comments(VideoActivity video) {
        List<String> list = new ArrayList<>();
        for (Object o : video.adapter.getList()) {
            CommentEntity c = (CommentEntity) o;
            // A pid of -1 marks a top-level comment; a reply gets an "@" + parent nickname prefix.
            // For example, "B" answering "A" with "hi" becomes "@A B: hi".
            list.add((c.getPid() == -1 ? "" : "@" + c.getPuserNickname() + " ") + c.getUserNickname() + ": " + c.getComment());
        }
        return list;
    }

    private static void send(VideoActivity video, String text) {
        ((EditText) video.findViewById(R.id.et_comment_input)).setText(text);
        video.findViewById(R.id.tv_comment_send).performClick();
        // Idling the main looper runs the work the send click queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void watchCommentReplyCollectGiveAFlowerAndShareAVideo() throws Exception {
        login("demo", "demo123");
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // 60 000 ms long with a preparation delay of 0, so preparing finishes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ADDRESS), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Every player created is collected; the last one is the one the page is using.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        VideoActivity video = openVideo(startMain(), 9001);

        // the player has the video's address; the page its comments, newest first
        assertEquals(DataSource.toDataSource(ADDRESS), players.get(players.size() - 1).getDataSource());
        // The message is the comment list, so a failure shows what the page actually holds.
        assertTrue(comments(video).toString(), comments(video).containsAll(List.of("@阿狸 小鲨鱼: 多练就会了", "阿狸: 这波节奏太秀了")));

        // The baseline count; each sent comment or reply adds one row, at the top.
        int before = video.adapter.getCount();
        send(video, "看完学会了");
        await(() -> video.adapter.getCount() == before + 1);
        assertEquals("蓝鲨观众: 看完学会了", comments(video).get(0));

        // a reply to 阿狸's comment
        ListView list = video.findViewById(R.id.listview);
        int row = comments(video).indexOf("阿狸: 这波节奏太秀了");
        // performItemClick counts header rows, so the adapter index is shifted by the header
        // count; clicking the row sets the next send as a reply to it.
        list.performItemClick(null, row + list.getHeaderViewsCount(), 0);
        send(video, "同感");
        await(() -> video.adapter.getCount() == before + 2);
        assertEquals("@阿狸 蓝鲨观众: 同感", comments(video).get(0));

        video.findViewById(R.id.iv_video_collect).performClick();
        await(() -> liveToast().equals("收藏成功"));
        // Idling after the toast lets the label update queued with it run before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView collect = video.findViewById(R.id.tv_video_collect);
        assertEquals("已收藏", collect.getText().toString());
        video.findViewById(R.id.iv_video_collect).performClick();
        await(() -> liveToast().equals("取消收藏成功"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("收藏", collect.getText().toString());

        TextView flowers = video.findViewById(R.id.tv_flower_num);
        // The remaining flower count from the label; one gift lowers it by one, so 5 becomes 4.
        int left = Integer.parseInt(flowers.getText().toString());
        video.findViewById(R.id.rl_video_flower).performClick();
        await(() -> flowers.getText().toString().equals(String.valueOf(left - 1)));
        assertEquals("成功赠送给主播一个鲜花", liveToast());
        shadowOf(Looper.getMainLooper()).idle();

        // share to QQ: the link opens the server's page of this video
        video.findViewById(R.id.rl_video_float_hor_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The QQ entry of the share dialog the share button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.qq).performClick();
        await(() -> ShadowToast.showedToast("分享完成"));
        shadowOf(Looper.getMainLooper()).idle();
        // The shared link is read from the SocializeDialog singleton, then fetched and parsed as
        // JSON to check it names this video.
        String link = SocializeDialog.getInstance().getShareEntity().getTargetUrl();
        assertTrue(link, link.startsWith("http://api.service.example/mobile/share/video.html?"));
        try (InputStream in = new URL(link).openStream()) {
            ByteArrayOutputStream page = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                page.write(buffer, 0, n);
            }
            assertEquals("国服打野集锦", JSON.parseObject(page.toString(StandardCharsets.UTF_8.name()))
                    .getJSONObject("data").getString("videoName"));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // the start command's window
    public void fullScreenShowsTheLandscapeBarWithShareAndTurnsBack() throws Exception {
        login("demo", "demo123");
        ActivityController<VideoActivity> page = videoPage(startMain(), 9001);
        VideoActivity video = page.get();
        // The first touch reveals the player's controls, which include the full-screen button.
        touch(video.findViewById(R.id.ondemandVideoView)); // the player's controls show
        View fullScreen = video.findViewById(R.id.mediacontroller_full_screen);
        touch(fullScreen);
        // The tap only requests landscape; turn then applies the configuration change.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        turn(video, "+land");
        // The activity handles the change itself and is not recreated, so views found earlier stay
        // valid.
        assertSame(video, page.get()); // the page takes the turn itself
        View share = video.findViewById(R.id.rl_video_float_hor_share);
        assertTrue(share.isShown());
        touch(share);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        touch(fullScreen);
        // A second tap on the same button requests portrait again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        turn(video, "+port");
        // In portrait the landscape bar's share button is hidden and the vertical float bar shows.
        assertFalse(share.isShown());
        assertTrue(video.findViewById(R.id.video_float_vertical).isShown());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        login("demo", "demo123");
        VideoActivity video = openVideo(startMain(), 9001);
        int before = video.adapter.getCount();
        // The empty text is refused with a toast, and no row is added.
        send(video, "");
        assertEquals("评论内容不能为空", liveToast());
        assertEquals(before, video.adapter.getCount());
    }
}
