/*
 * Tests the suggestion page reached from the My tab against StandInStore's list of received
 * suggestions. myTab logs in and waits for the user card. send then opens the page, sets the type
 * spinner and the note, and commits. Store sizes are read before sending, so entries left by other
 * tests do not matter. The empty-note and no-type cases check the toast, that the page stays open
 * and, for the empty note, that nothing new was stored.
 */
package com.garvator.bluesharktv.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInStore;

/** Suggestions from the My tab: each kept by the server with its type; an empty one is not sent. */
@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest extends AppTestBase {

    /**
     * Runs after every test, so main-thread work still queued does not carry over.
     */
    @After
    public void clicksOn() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's clicks stay off until its post runs
    }

    private static MainFragmentActivity myTab() throws InterruptedException {
        login("demo", "demo123");
        MainFragmentActivity main = startMain();
        openTab(main, TAB_MY);
        // The card's ID text only starts with ID once the user data has loaded, so this marks the
        // tab as ready.
        await(() -> main.findViewById(R.id.tv_my_id) != null
                && ((TextView) main.findViewById(R.id.tv_my_id)).getText().toString().startsWith("ID"));
        return main;
    }

    /** Opens the suggestion page, picks a type (the list's position; 0 is its prompt), types note and sends. */
    private static SuggestActivity send(MainFragmentActivity main, int type, String note) throws InterruptedException {
        main.findViewById(R.id.dvc_suggest).performClick();
        SuggestActivity suggest = started(main, SuggestActivity.class);
        ((Spinner) suggest.findViewById(R.id.spinner)).setSelection(type);
        // Idle so the spinner's selection is handled before the note is typed and commit is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) suggest.findViewById(R.id.content)).setText(note);
        suggest.findViewById(R.id.tv_suggest_commit).performClick();
        return suggest;
    }

    @Test
    public void twoSuggestionsAreKeptWithTheirTypes() throws Exception {
        MainFragmentActivity main = myTab();
        // Read first so that suggestions kept by earlier tests do not change the expected count.
        int before = StandInStore.suggestions().size();
        SuggestActivity first = send(main, 1, "希望增加夜间模式");
        await(first::isFinishing);
        assertEquals("感谢你的宝贝意见,祝你开心", ShadowToast.getTextOfLatestToast());
        // Idle between the two sends, so the first page's pending work is done before the My tab
        // is used again.
        shadowOf(Looper.getMainLooper()).idle();
        SuggestActivity second = send(main, 2, "回放能倍速播放就好了");
        await(second::isFinishing);

        List<JSONObject> kept = StandInStore.suggestions();
        assertEquals(before + 2, kept.size());
        // Spinner position 1 is stored as type 10 and position 2 as 11; type and note are joined
        // so one assertion checks both.
        assertEquals("10 希望增加夜间模式", kept.get(before).getString("type") + " " + kept.get(before).getString("note"));
        assertEquals("11 回放能倍速播放就好了", kept.get(before + 1).getString("type") + " " + kept.get(before + 1).getString("note"));
    }

    @Test
    public void anEmptySuggestionIsNotSent() throws Exception {
        int before = StandInStore.suggestions().size();
        SuggestActivity suggest = send(myTab(), 1, "");
        // The empty note is refused on the page: a toast, the page stays open and the store size
        // is unchanged.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(suggest.isFinishing());
        assertEquals(before, StandInStore.suggestions().size());
    }

    @Test
    public void aSuggestionWithoutATypeIsNotSent() throws Exception {
        // Position 0 is the prompt, so a note with no chosen type gets its own toast and the page
        // stays open.
        SuggestActivity suggest = send(myTab(), 0, "没有选类型");
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        assertFalse(suggest.isFinishing());
    }
}
