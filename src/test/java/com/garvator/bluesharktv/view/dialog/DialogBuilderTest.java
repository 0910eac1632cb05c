/*
 * Checks DialogBuilder's fluent chain in a bare Activity; build shows the dialog, so
 * ShadowDialog.getLatestDialog returns it. One test checks which buttons show for each
 * configuration and their text; the other checks that clicking OK closes the dialog before its
 * listener runs.
 */
package com.garvator.bluesharktv.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garvator.bluesharktv.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** DialogBuilder shows OK / cancel only when configured; a click closes the dialog, then runs the listener. */
@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, so it can host dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static TextView button(Dialog dialog, int id) {
        return (TextView) dialog.findViewById(id);
    }

    @Test
    public void showsOnlyTheConfiguredButtons() {
        DialogBuilder.Builder(activity).beginConfig().title("提示").ok("好的", null).endConfig().build();
        Dialog okOnly = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, button(okOnly, R.id.dialog_ok).getVisibility());
        assertEquals("好的", button(okOnly, R.id.dialog_ok).getText().toString());
        assertEquals(View.GONE, button(okOnly, R.id.dialog_cancel).getVisibility());

        // A cancel button configured with a null listener still shows, with its default text.
        DialogBuilder.Builder(activity).beginConfig().cancel(null).endConfig().build();
        Dialog cancelOnly = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, button(cancelOnly, R.id.dialog_ok).getVisibility());
        assertEquals(View.VISIBLE, button(cancelOnly, R.id.dialog_cancel).getVisibility());
        assertEquals("取消", button(cancelOnly, R.id.dialog_cancel).getText().toString());

        // With neither button configured, the whole button bar is gone.
        DialogBuilder.Builder(activity).beginConfig().title("提示").endConfig().build();
        Dialog none = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, none.findViewById(R.id.dialog_buttons).getVisibility());
    }

    @Test
    public void aClickDismissesThenRunsTheListener() {
        final List<Boolean> showingWhenHeard = new ArrayList<>();
        DialogBuilder.Builder(activity).beginConfig()
                .ok(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records whether the dialog was showing at the moment the listener ran.
                        showingWhenHeard.add(ShadowDialog.getLatestDialog().isShowing());
                    }
                })
                .cancel(null)
                .endConfig().build();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        button(dialog, R.id.dialog_ok).performClick();

        assertFalse(dialog.isShowing());
        // Exactly one false: the listener ran once, and only after the dialog had closed.
        assertEquals("listener ran once, after the dialog closed", java.util.Collections.singletonList(false), showingWhenHeard);
    }
}
