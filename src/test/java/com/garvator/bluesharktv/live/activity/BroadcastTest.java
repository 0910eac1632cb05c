package com.garvator.bluesharktv.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.my.activity.BroadcastAuthActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Broadcasting from the main screen's record button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BroadcastTest extends AppTestBase {

    @Before
    public void permissions() throws Exception {
        // ButterKnife takes one click a frame: a click at the end of an earlier test left its
        // re-enabling post in that test's main looper, which is gone now
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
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
        return started(main, LiveShowPrepareActivity.class);
    }

    @Test
    public void aViewerWhoIsNoAnchorIsSentToTheAnchorVerification() throws Exception {
        login("demo", "demo123");
        LiveShowPrepareActivity prepare = record();
        await(() -> prepare.findViewById(R.id.img_verify_state).hasOnClickListeners());
        prepare.findViewById(R.id.img_verify_state).performClick();
        Intent next = shadowOf(prepare).getNextStartedActivity();
        assertEquals(BroadcastAuthActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anAnchorWithoutACoverKeepsTheCodesMessage() throws Exception {
        login("xiaolu", "lu123");
        LiveShowPrepareActivity prepare = record();
        ((EditText) prepare.findViewById(R.id.live_show_title)).setText("小鹿今晚跳舞");
        prepare.findViewById(R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        prepare.findViewById(R.id.btn_ok).performClick();
        assertEquals("请设置直播封面", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAnchorGoesLiveAndTheLicenceRefusalEndsTheShow() throws Exception {
        login("xiaolu", "lu123");
        LiveShowPrepareActivity prepare = record();
        ((EditText) prepare.findViewById(R.id.live_show_title)).setText("小鹿今晚跳舞");
        prepare.findViewById(R.id.btn_ok).performClick();
        // the share to Moments, chosen by default, cannot go out here (no WeChat): going live anyway
        await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        LiveShowActivity host = started(prepare, LiveShowActivity.class);
        assertEquals("小鹿今晚跳舞", LiveRoomTest.roomInfo("r105").getName());
        // the push SDK asks the licence stand-in, which refuses: the code shows the error and ends the show
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("2105"));
        await(host::isFinishing);
        await(() -> {
            try {
                return "0".equals(LiveRoomTest.roomInfo("r105").getOnline());
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }
}
