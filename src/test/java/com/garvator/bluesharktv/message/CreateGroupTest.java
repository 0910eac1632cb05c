/*
 * Fills in the create-group form under Robolectric and checks the result page and the portrait the
 * server then serves for the new group. The portrait is a file written to the app cache, and its
 * Uri is fed back as the result of the picker activity the form starts. The SMS code is read from
 * the stub server by phone number once the form has asked for it. openForm waits for the verify
 * option's default text before returning, and tapInDialog clicks an item in the latest dialog by
 * its visible text.
 */
package com.garvator.bluesharktv.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.message.activity.AddGroupActivity;
import com.garvator.bluesharktv.message.activity.AddGroupResultActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Creating a group from the Messages tab's "more": portrait, name, category, SMS code → the result page. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest extends AppTestBase {

    @Test
    public void createsAGroupWithItsPortrait() throws Exception {
        login("xiaolu", "lu1234");
        AddGroupActivity form = openForm();
        File portrait = new File(RuntimeEnvironment.getApplication().getCacheDir(), "portrait.png");
        // The bytes are compared unchanged at the end, so the served portrait must match exactly
        // what was picked.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        Files.write(portrait.toPath(), picture);
        form.findViewById(R.id.potraitIcon).performClick();
        tapInDialog("去相册选择图片");
        // The picker intent is taken from the shadow so that receiveResult can answer that same
        // request.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(portrait)));
        input(form, R.id.nameInputView).setText("夜猫子");
        form.findViewById(R.id.categoryOptionView).findViewById(R.id.rootLayout).performClick();
        tapInDialog("游戏");
        form.findViewById(R.id.getCodeBtn).performClick();
        // The code exists on the stub server only after the get-code click is handled, so the test
        // polls for it first.
        await(() -> StubServer.startOnce().smsCode("13800002005") != null);
        input(form, R.id.codeInputView).setText(StubServer.startOnce().smsCode("13800002005"));
        form.findViewById(R.id.btn_create).performClick();

        AddGroupResultActivity result = started(form, AddGroupResultActivity.class);
        assertEquals("夜猫子", ((TextView) result.findViewById(R.id.tv_group_name)).getText().toString());
        String groupNumber = ((TextView) result.findViewById(R.id.tv_group_id)).getText().toString();
        // The text is the label followed by "g" and digits. substring(3) drops the three
        // characters of the label, so the label plus "g42" yields the id "g42".
        assertTrue(groupNumber, groupNumber.matches("群号：g\\d+"));
        try (InputStream in = new URL("http://api.service.example/mobile/settings/headpic.html?type=2&id="
                + groupNumber.substring(3)).openStream()) {
            ByteArrayOutputStream served = new ByteArrayOutputStream();
            // Copies the response one byte at a time until read returns -1.
            for (int b; (b = in.read()) != -1; ) {
                served.write(b);
            }
            assertArrayEquals(picture, served.toByteArray());
        }
    }

    @Test
    public void anEmptyNameKeepsTheFormsMessage() throws Exception {
        login("xiaolu", "lu1234");
        AddGroupActivity form = openForm();
        File portrait = new File(RuntimeEnvironment.getApplication().getCacheDir(), "portrait.png");
        Files.write(portrait.toPath(), new byte[]{1, 2, 3});
        form.findViewById(R.id.potraitIcon).performClick();
        tapInDialog("去相册选择图片");
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(portrait)));
        // The portrait is set but the name is left empty, and the toast is checked at once with no
        // wait.
        form.findViewById(R.id.btn_create).performClick();
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
    }

    /** Messages tab, "more", create group; waits for the form's options. */
    private static AddGroupActivity openForm() throws Exception {
        MainFragmentActivity main = startMain();
        MessagesTabTest.openMessages(main);
        main.findViewById(R.id.ivMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.chat_pop_add_group).performClick();
        AddGroupActivity form = started(main, AddGroupActivity.class);
        TextView verify = form.findViewById(R.id.verifyOptionView).findViewById(R.id.contentText);
        // The default verify text appears once the form's options have loaded, so this wait comes
        // before any field is used.
        await(() -> "允许所有人加入".equals(verify.getText().toString()));
        return form;
    }

    private static EditText input(Activity activity, int viewId) {
        // Each form field is a compound view, and the editable text sits in its inner inputView.
        return activity.findViewById(viewId).findViewById(R.id.inputView);
    }

    /** Taps the item that says text in the dialog on top. */
    private static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once when no dialog is open instead of raising a null pointer inside find.
        assertNotNull(dialog);
        // clickable climbs from the matched text view to its nearest ancestor that takes taps.
        MessagesTabTest.clickable(MessagesTabTest.find(dialog.getWindow().getDecorView(), text)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
