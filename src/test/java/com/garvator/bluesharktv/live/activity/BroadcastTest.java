/*
 * Drives the app from the main screen's record button to the prepare screen and checks what an
 * account can do there. Before each test the application is granted storage, camera, audio and
 * coarse location permissions. record() is the shared path into the prepare screen. From there a
 * test either checks a refusal (verification for an account that is not an anchor, the cover
 * message on OK), goes live until the push licence is refused, or replaces the cover through the
 * camera and crop screens and compares the sent bytes with what the server serves. onTheHotList
 * reads the Hot list through HomeApi and searches two of its room groups for an id. The tests
 * share room r105 on the server, so the cover test puts the seed cover back when it ends.
 */
package com.garvator.bluesharktv.live.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.widget.EditText;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.entity.HomeGamesEntity;
import com.garvator.bluesharktv.home.network.HomeApi;
import com.garvator.bluesharktv.home.network.entity.HomeHotEntityNew;
import com.garvator.bluesharktv.live.api.LiveRoomApi;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.my.activity.BroadcastAuthActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Broadcasting from the main screen's record button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BroadcastTest extends AppTestBase {

    /**
     * Grants the four permissions to the application's shadow before every test, so the prepare
     * screen already holds them when it starts.
     */
    @Before
    public void permissions() throws Exception {
        // the user allowed what the prepare screen asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Taps the record button, then the live button of its shade, and returns the prepare screen. */
    static LiveShowPrepareActivity record() throws Exception {
        MainFragmentActivity main = startMain();
        main.findViewById(R.id.record_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        main.findViewById(R.id.ll_record).performClick();
        // started is given the main activity and the expected class, and hands back the prepare
        // screen that the live button's tap launched.
        return started(main, LiveShowPrepareActivity.class);
    }

    @Test
    public void aViewerWhoIsNoAnchorIsSentToTheAnchorVerification() throws Exception {
        login("demo", "demo123");
        LiveShowPrepareActivity prepare = record();
        // The verify image gets its click listener only some time after the screen opens. Clicking
        // before that would start nothing, and getNextStartedActivity below would return null.
        await(() -> prepare.findViewById(R.id.img_verify_state).hasOnClickListeners());
        prepare.findViewById(R.id.img_verify_state).performClick();
        // getNextStartedActivity takes the recorded intent off the shadow's queue, so a second
        // call would return a later start, not this one.
        Intent next = shadowOf(prepare).getNextStartedActivity();
        assertEquals(BroadcastAuthActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anAnchorWithoutACoverKeepsTheCodesMessage() throws Exception {
        login("xiaolu", "lu1234");
        LiveShowPrepareActivity prepare = record();
        ((EditText) prepare.findViewById(R.id.live_show_title)).setText("小鹿今晚跳舞");
        // The delete button is tapped and the looper idled before OK, so the delete handler has
        // run before OK is checked.
        prepare.findViewById(R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        prepare.findViewById(R.id.btn_ok).performClick();
        // The toast text is compared whole, so any change to the app's string breaks this
        // assertion.
        assertEquals("请设置直播封面", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAnchorGoesLiveAndTheLicenceRefusalEndsTheShow() throws Exception {
        login("xiaolu", "lu1234");
        LiveShowPrepareActivity prepare = record();
        ((EditText) prepare.findViewById(R.id.live_show_title)).setText("小鹿今晚跳舞");
        // The rules checkbox must start checked and OK must start enabled. If either is off, the
        // test fails here instead of waiting at the dialog below.
        assertTrue(((android.widget.CheckBox) prepare.findViewById(R.id.chk_liveshow_rule)).isChecked() && prepare.findViewById(R.id.btn_ok).isEnabled());
        prepare.findViewById(R.id.btn_ok).performClick();
        // the share to Moments, chosen by default, cannot go out here (no WeChat): going live anyway
        await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        // The latest dialog is the share prompt; its positive button goes live without the share.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // the show is on: before its room opens, the Hot list every viewer gets holds it
        await(() -> shadowOf(prepare).peekNextStartedActivity() != null);
        assertTrue(onTheHotList("r105"));
        LiveShowActivity host = started(prepare, LiveShowActivity.class);
        // The room name stored on the server must equal the title typed on the prepare screen.
        assertEquals("小鹿今晚跳舞", LiveRoomTest.roomInfo("r105").getName());
        // the push SDK asks the licence stand-in, which refuses: the code shows the error and ends the show
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("2105"));
        await(host::isFinishing);
        // roomInfo throws a checked InterruptedException, which the lambda cannot throw, so it is
        // wrapped in an AssertionError. The server's online flag must reach "0" once the show is
        // ended.
        await(() -> {
            try {
                return "0".equals(LiveRoomTest.roomInfo("r105").getOnline());
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void anAnchorsNewCoverIsUploadedAndServedBack() throws Exception {
        login("xiaolu", "lu1234");
        // The seed cover URL is kept both to detect the upload and to restore it at the end.
        String seedCover = LiveRoomTest.roomInfo("r105").getImg();
        LiveShowPrepareActivity prepare = record();
        prepare.findViewById(R.id.tv_change_cover).performClick();
        // Moves the main looper clock on by 500 ms, so delayed work posted by the tap runs before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent open = shadowOf(prepare).getNextStartedActivity();
        // The crop screen is built from the intent the prepare screen sent and is taken through
        // its setup lifecycle, so its own first request is already queued.
        ActivityForCropImg camera = Robolectric.buildActivity(ActivityForCropImg.class, open).setup().get();
        // the phone's camera, then its crop: each writes a picture where it is asked to
        for (int step = 0; step < 2; step++) {
            Intent device = shadowOf(camera).getNextStartedActivity();
            Bitmap picture = Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(((Uri) device.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(camera).receiveResult(device, Activity.RESULT_OK, null);
        }
        // Hands the crop screen's result code and intent to the prepare screen, as the system
        // would when that screen finishes.
        shadowOf(prepare).receiveResult(open, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The room entity's original image changes only after the upload answers with its new URL.
        await(() -> !seedCover.equals(prepare.mRoomEntity.getLiveImgOriginal()));
        // the scaled cover the app sent is served back, and viewers see it as the room's cover
        String cover = prepare.mRoomEntity.getLiveImgOriginal();
        // cover_crop.jpg in the liveshow cache directory is the scaled file the app uploaded. The
        // served bytes must equal it byte for byte.
        File sent = new File(FileCacheManager.getInstance().getCachePath(prepare, "liveshow"), "cover_crop.jpg");
        try (InputStream served = new URL(cover).openStream()) {
            assertArrayEquals(Files.readAllBytes(sent.toPath()), served.readAllBytes());
        }
        assertEquals(cover, LiveRoomTest.roomInfo("r105").getImg());
        // Puts the seed cover back with the default callback and does not wait for it, so later
        // tests see the seed image.
        LiveRoomApi.uploadLiveImage(seedCover, ResultCallback.DEFAULT);
    }

    /**
     * Asks the Hot list once and reports whether a room with roomId is in any group of rooms2 or
     * in rooms3. onFail does nothing, so a failed request leaves hot null and the await below
     * never succeeds.
     */
    static boolean onTheHotList(String roomId) throws InterruptedException {
        AtomicReference<HomeHotEntityNew> hot = new AtomicReference<>();
        HomeApi.getIndexV2List(new ResultCallback<HomeHotEntityNew>() {
            @Override
            public void onSuccess(HomeHotEntityNew entity, int code) {
                hot.set(entity);
            }

            @Override
            public void onFail(RequestError error, int code) {
            }
        });
        await(() -> hot.get() != null);
        // rooms2 is copied into a new list, so adding rooms3 leaves the entity's own list
        // unchanged. For example, two groups in rooms2 give three groups to search.
        List<HomeGamesEntity> groups = new ArrayList<>(hot.get().getRooms2());
        groups.add(hot.get().getRooms3()); // the show rooms' section
        for (HomeGamesEntity group : groups) {
            for (DefaultGridItemEntity room : group.getRooms()) {
                // Calling equals on roomId means a room with a null id is simply skipped.
                if (roomId.equals(room.getId())) {
                    return true;
                }
            }
        }
        return false;
    }
}
