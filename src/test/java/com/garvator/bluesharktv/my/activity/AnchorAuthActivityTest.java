/*
 * Drives the anchor verification and bank card screens end to end through AppTestBase helpers and
 * a stub server. Each test logs in a named account, opens the My tab, waits for the ID line, and
 * taps the verification entry. The account decides which state the screens start in. Outcomes are
 * checked on toasts, dialogs, and the records StandInStore reports the server kept. Android
 * widgets are driven directly: text is set, dialogs are found through ShadowDialog, and activity
 * results are delivered by hand.
 */
package com.garvator.bluesharktv.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInStore;
import stubserver.StubServer;

/** Anchor and bank verification from the My tab, in the states the server keeps: none, under review, verified. */
@RunWith(RobolectricTestRunner.class)
public class AnchorAuthActivityTest extends AppTestBase {

    @After
    public void clicksOn() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's clicks stay off until its post runs
    }

    /**
     * A tv_my_id text starting with ID is the sign that the user's profile has loaded into the
     * tab.
     */
    private static MainFragmentActivity myTab(String user, String password) throws InterruptedException {
        login(user, password);
        MainFragmentActivity main = startMain();
        openTab(main, TAB_MY);
        await(() -> main.findViewById(R.id.tv_my_id) != null
                && ((TextView) main.findViewById(R.id.tv_my_id)).getText().toString().startsWith("ID"));
        return main;
    }

    /**
     * The form opens through the My tab's dvc_auth entry; started returns the AnchorAuthActivity
     * it launched.
     */
    private static AnchorAuthActivity auth(MainFragmentActivity main) throws InterruptedException {
        main.findViewById(R.id.dvc_auth).performClick();
        return started(main, AnchorAuthActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * findViewsWithText matches views whose text contains the given string, ignoring case, so a
     * longer label also counts.
     */
    private static boolean shows(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Taps a view of the newest dialog by its text. */
    private static void tapInDialog(String text) {
        // found.get(0) throws if the newest dialog has no view with that text. The looper is then
        // idled so the click's posted work finishes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a photo slot, picks the gallery in its sheet and returns a picture file from it. */
    private static void photo(AnchorAuthActivity auth, int slot, File picture) {
        auth.findViewById(slot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapInDialog("去相册选择图片");
        // The gallery request is answered by hand with RESULT_OK and a file URI, as a real pick
        // would return it.
        Intent gallery = shadowOf(auth).getNextStartedActivityForResult().intent;
        shadowOf(auth).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aViewersFormIsSentWithItsPhotosAndStaysUnderReview() throws Exception {
        MainFragmentActivity main = myTab("demo", "demo123");
        AnchorAuthActivity auth = auth(main);
        ListView games = auth.findViewById(R.id.listView);
        // The game list must load first, because its first row is picked later in the form.
        await(() -> games.getAdapter().getCount() > 0);
        assertEquals("已认证", text(auth, R.id.isAuth));

        type(auth, R.id.editText2, "张三");
        type(auth, R.id.editText7, "11010519491231002X");
        tap(auth.findViewById(R.id.editText3)); // the expiry date through the date dialog
        Dialog date = ShadowDialog.getLatestDialog();
        assertEquals(1, ((android.widget.NumberPicker) date.findViewById(R.id.month)).getValue()); // an empty field starts on January
        ((android.widget.NumberPicker) date.findViewById(R.id.year)).setValue(2030);
        ((android.widget.NumberPicker) date.findViewById(R.id.month)).setValue(3);
        View ok = date.findViewById(R.id.dialog_ok);
        Rect shown = new Rect();
        // The dialog's OK button must be visible inside the window and not pushed below it.
        assertTrue(ok.getGlobalVisibleRect(shown) && shown.height() > 0 && shown.bottom <= auth.getWindow().getDecorView().getHeight());
        tap(ok);
        // Only the year and month were picked, so the field shows day one.
        assertEquals("2030-03-01", text(auth, R.id.editText3));
        type(auth, R.id.editText5, "张三的游戏房");
        type(auth, R.id.editText9, "每晚九点见");
        auth.findViewById(R.id.toggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View row = games.getAdapter().getView(0, null, games);
        // Tapping the first row's text fills editText6 with that game's name.
        assertEquals("王者荣耀", ((TextView) row.findViewById(R.id.text1)).getText().toString());
        row.findViewById(R.id.text1).performClick();
        assertEquals("王者荣耀", text(auth, R.id.editText6));
        File picture = File.createTempFile("idcard", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // All three photo slots get the same small file.
        photo(auth, R.id.pic1, picture);
        photo(auth, R.id.pic2, picture);
        photo(auth, R.id.pic3, picture);

        View submit = auth.findViewById(R.id.sumbit);
        submit.requestRectangleOnScreen(new Rect(0, 0, submit.getWidth(), submit.getHeight()), true); // the form scrolls to it
        assertTrue(submit.getGlobalVisibleRect(new Rect()));
        submit.performClick();
        // The activity finishing is the sign that the save went through.
        await(auth::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The server keeps the new verification under 1001 with status 0 and the chosen game as id
        // g1.
        JSONObject kept = StandInStore.liveAuth("1001");
        assertEquals("0 张三 11010519491231002X 张三的游戏房 g1", kept.getString("status") + " " + kept.getString("realName") + " "
                + kept.getString("identitycard") + " " + kept.getString("roomName") + " " + kept.getString("gameId"));
        assertEquals("2030-03-01", kept.getString("expirationTime"));
        // The third photo was uploaded and stored as a static URL named after the uid and slot.
        assertTrue(kept.getString("pic3").startsWith("http://api.service.example/static/auth_1001_pic3"));

        MainFragmentActivity back = startMain(); // the My tab as it loads again
        openTab(back, TAB_MY);
        await(() -> shows(back, "审核中"));
        // Drains the activities started earlier, so the assertNull below sees only what the next
        // tap starts.
        while (shadowOf(back).getNextStartedActivity() != null) {
            // the gallery picks above
        }
        back.findViewById(R.id.dvc_auth).performClick(); // under review: the code's notice instead of the form
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "认证审核中"));
        // No screen starts; a notice dialog replaces the form.
        assertNull(shadowOf(back).getNextStartedActivity());
    }

    @Test
    public void anEmptyRealNameIsNotSent() throws Exception {
        AnchorAuthActivity auth = auth(myTab("demo", "demo123"));
        ListView games = auth.findViewById(R.id.listView);
        await(() -> games.getAdapter().getCount() > 0);
        auth.findViewById(R.id.sumbit).performClick();
        // Submitting an untouched form stops at the real-name check and shows its string resource.
        assertEquals(auth.getString(R.string.check_realname_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVerifiedAnchorSeesHisMaskedVerification() throws Exception {
        AnchorAuthActivity auth = auth(myTab("shark", "shark123"));
        // Waits for the masked name, because the verification arrives after the screen opens.
        await(() -> text(auth, R.id.tv_auth_name).contains("*"));
        assertEquals("周**", text(auth, R.id.tv_auth_name));
        // The ID number keeps its first two and last two characters, and the name keeps only its
        // first.
        assertEquals("33**************34", text(auth, R.id.tv_auth_identity));
        assertEquals("101", text(auth, R.id.tv_roomid));
    }

    @Test
    public void aVerifiedAnchorBindsHisBankCard() throws Exception {
        AnchorAuthActivity auth = auth(myTab("gunner", "gunner123"));
        auth.findViewById(R.id.tv_indicator_bank).performClick();
        landReplies(); // the form's own record first: its reply would replace the picks made before it
        type(auth, R.id.et_bank_name, "王强");
        type(auth, R.id.et_bank_card, "6217000010001234567");
        // City and bank are taken as the pickers' default choices by confirming without scrolling.
        tap(auth.findViewById(R.id.bvc_city));
        tapInDialog("确定");
        tap(auth.findViewById(R.id.bvc_bank));
        tapInDialog("确定");
        tap(auth.findViewById(R.id.bvc_subbranch));
        BankInfoActivity info = started(auth, BankInfoActivity.class);
        ((EditText) info.findViewById(R.id.nameEditText)).setText("广州天河支行");
        info.onBackPressed();
        // The result BankInfoActivity set on back is handed to the form as the answer to its
        // pending request.
        shadowOf(auth).receiveResult(shadowOf(auth).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(info).getResultIntent());
        tap(auth.findViewById(R.id.tv_auth_commit));
        await(() -> ShadowToast.showedToast("开户成功"));
        JSONObject bank = StandInStore.bankAuth("2003");
        // The kept record holds the typed name and card, the default bank, and the typed
        // sub-branch.
        assertEquals("王强 6217000010001234567 中国工商银行 广州天河支行", bank.getString("realName") + " "
                + bank.getString("cardNo") + " " + bank.getString("bank") + " " + bank.getString("bankInfo"));
    }

    @Test
    public void aKeptBankCardIsChangedOnlyWithThePhoneCode() throws Exception {
        AnchorAuthActivity auth = auth(myTab("laok", "laok123"));
        auth.findViewById(R.id.tv_indicator_bank).performClick();
        landReplies();
        assertEquals("柯凯", text(auth, R.id.et_bank_name));
        // When a card is already kept, the commit button is hidden, so changes go through
        // tv_bank_modify and its code dialog.
        assertFalse(auth.findViewById(R.id.tv_auth_commit).isShown());
        type(auth, R.id.et_bank_card, "6228480012345670000");
        tap(auth.findViewById(R.id.tv_bank_modify));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.et_auth_code).isShown() && dialog.findViewById(R.id.btn_code).isShown());
        type(dialog, R.id.et_auth_code, "000000");
        tap(dialog.findViewById(R.id.tv_auth_confirm));
        await(() -> ShadowToast.showedToast("验证码错误"));
        // A wrong code leaves the kept card number unchanged.
        assertEquals("6228480012345678901", StandInStore.bankAuth("2006").getString("cardNo"));

        tap(auth.findViewById(R.id.tv_bank_modify));
        tap(dialog.findViewById(R.id.btn_code));
        // Waits until the stub server has issued a code for the account's phone, then types that
        // code.
        await(() -> StubServer.startOnce().smsCode("13800002006") != null);
        type(dialog, R.id.et_auth_code, StubServer.startOnce().smsCode("13800002006"));
        tap(dialog.findViewById(R.id.tv_auth_confirm));
        await(() -> ShadowToast.showedToast("修改成功"));
        assertEquals("6228480012345670000", StandInStore.bankAuth("2006").getString("cardNo"));
    }

    @Test
    public void aBankCardWithoutItsHoldersNameIsNotSent() throws Exception {
        AnchorAuthActivity auth = auth(myTab("ali", "ali123"));
        auth.findViewById(R.id.tv_indicator_bank).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(auth.findViewById(R.id.tv_auth_commit));
        // An empty holder name is rejected with a toast before anything is sent.
        assertEquals("请填写开户人姓名", ShadowToast.getTextOfLatestToast());
    }
}
