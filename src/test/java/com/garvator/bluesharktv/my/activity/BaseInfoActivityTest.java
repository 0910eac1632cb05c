/*
 * Drives the profile screen end to end under Robolectric. The test signs in, reaches
 * BaseInfoActivity from the avatar on the My tab, edits three fields through UpdateInfoActivity
 * and replaces the avatar with a generated picture. It then saves on exit and checks that the My
 * tab and a newly opened profile show the new values. Two recursive view-tree walkers find text in
 * layouts, and edit wraps the tap, type, back and result-forwarding round trip that each field
 * change needs. A second test checks that an emptied nickname is refused with a toast while the
 * editor stays open.
 */
package com.garvator.bluesharktv.my.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.UpdateInfoActivity;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.session.UserSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile: nickname, sign and age through UpdateInfoActivity, the avatar upload, then the My tab. */
@RunWith(RobolectricTestRunner.class)
public class BaseInfoActivityTest extends AppTestBase {

    /**
     * Walks the tree depth-first in pre-order and appends the text of every TextView to out. It
     * returns the same list, so a caller can pass a fresh list and call contains in one
     * expression. For a view that is not a ViewGroup, the instanceof test ends the loop before any
     * cast.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Returns the first TextView in the same depth-first order whose whole text equals text
     * exactly, or null when none matches; a partial match does not count.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Edits one field in UpdateInfoActivity, leaves it by back and hands its result to the profile. */
    private static void edit(BaseInfoActivity info, int cell, int field, String text) throws Exception {
        tap(info.findViewById(cell));
        UpdateInfoActivity update = started(info, UpdateInfoActivity.class);
        ((EditText) update.findViewById(field)).setText(text);
        // Leaving by back is what sets the editor's result; the isFinishing assertion fails if the
        // editor refused the input instead.
        update.onBackPressed();
        ShadowActivity shadow = shadowOf(update);
        assertTrue(update.isFinishing());
        // Robolectric does not pass results between activities by itself, so the editor's result
        // code and intent are delivered to info's onActivityResult through its shadow. Without
        // this the profile would never see the edit.
        shadowOf(info).receiveResult(update.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void editsNicknameSignAgeAndAvatar() throws Exception {
        login("lanlan", "lan123");
        ActivityController<MainFragmentActivity> main = Robolectric.buildActivity(MainFragmentActivity.class);
        open(main);
        openTab(main.get(), TAB_MY);
        TextView nickname = main.get().findViewById(R.id.tv_my_nickname);
        // The nickname arrives asynchronously after login, so the test waits for the server's
        // value before tapping through.
        await(() -> "蓝蓝".equals(nickname.getText().toString()));
        tap(main.get().findViewById(R.id.iv_image));
        BaseInfoActivity info = started(main.get(), BaseInfoActivity.class);
        // Waits for the profile to fill the name cell first; the second test shows the name editor
        // needs the loaded profile.
        await(() -> texts(info.findViewById(R.id.dvc_name), new ArrayList<>()).contains("蓝蓝"));

        edit(info, R.id.dvc_name, R.id.nameEditText, "蓝蓝改名");
        edit(info, R.id.dvc_signature, R.id.sign, "每天都来看直播");
        // The age editor uses the same nameEditText id as the nickname editor, while the sign
        // editor has its own field.
        edit(info, R.id.dvc_age, R.id.nameEditText, "30");
        // Only the name is checked here; sign and age are checked after a save and a fresh open,
        // which shows the server kept them.
        assertTrue(texts(info.findViewById(R.id.dvc_name), new ArrayList<>()).contains("蓝蓝改名"));

        // the avatar: the gallery item of the picker, then the gallery hands back a picture
        tap(info.findViewById(R.id.dvc_head));
        // The avatar tap shows a picker dialog; its gallery option is found by label in the
        // dialog's window, and tapping it starts an activity for result.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去相册选择图片"));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // A real 64 by 64 PNG is written to the cache so the upload has actual bytes to send and
        // compare later.
        File picture = new File(info.getCacheDir(), "avatar_pick.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(20, 120, 200));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Captured before the result is delivered so the wait below can tell when the upload has
        // replaced the icon URL in the session.
        String oldIcon = UserSession.getInstance().getUser().getIcon();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> !oldIcon.equals(UserSession.getInstance().getUser().getIcon()));
        // The copy the app placed in its header cache under the picked file's name must match,
        // byte for byte, what the new icon URL serves.
        File sent = new File(FileCacheManager.getInstance().getCachePath(info, "header"), picture.getName());
        assertArrayEquals(Files.readAllBytes(sent.toPath()), fetch(UserSession.getInstance().getUser().getIcon()));

        // leaving with edits asks whether to save them
        info.onBackPressed();
        // Back with unsaved edits shows a confirm dialog, taken here as the latest dialog shown.
        Dialog save = ShadowDialog.getLatestDialog();
        tap(withText(save.getWindow().getDecorView(), "保存"));
        await(info::isFinishing);

        // Runs the main activity's pause and resume path; the wait below then expects the saved
        // nickname on the card.
        main.pause().resume(); // back on the My tab
        await(() -> "蓝蓝改名".equals(nickname.getText().toString()));
        // A new BaseInfoActivity loads from the server, so finding sign and age there shows they
        // were saved and not just displayed.
        BaseInfoActivity again = open(Robolectric.buildActivity(BaseInfoActivity.class));
        await(() -> texts(again.findViewById(R.id.dvc_signature), new ArrayList<>()).contains("每天都来看直播"));
        assertTrue(texts(again.findViewById(R.id.dvc_age), new ArrayList<>()).contains("30"));
    }

    /**
     * Reads the whole response at url into memory in 8 KB chunks until read returns -1.
     * Try-with-resources closes the stream before the bytes are returned.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void nicknameCannotBeEmpty() throws Exception {
        login("lanlan", "lan123");
        BaseInfoActivity info = open(Robolectric.buildActivity(BaseInfoActivity.class));
        await(() -> info.infoEntity != null); // the profile has come: the name editor needs it
        tap(info.findViewById(R.id.dvc_name));
        UpdateInfoActivity update = started(info, UpdateInfoActivity.class);
        assertNull(shownText(update.getWindow().getDecorView(), "Male")); // the sex choices belong to the sex editor
        ((EditText) update.findViewById(R.id.nameEditText)).setText("");
        update.onBackPressed();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());
    }
}
