package com.garvator.bluesharktv.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A show room of the Hot tab opens its live room. */
@RunWith(RobolectricTestRunner.class)
public class ShowRoomFromHotTest extends AppTestBase {

    /** The shown room name of a list card whose text is text, or null (the banner above shows room names too). */
    static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(String.valueOf(((TextView) v).getText()))
                && (v.getId() == R.id.home_item_roomName || v.getId() == R.id.home_item_roomName1)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view a finger on the middle of v would tap: the topmost shown, clickable view there. */
    static View touchTarget(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
        for (View child = v; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup group = (ViewGroup) child.getParent();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View c = group.getChildAt(i);
                c.getLocationInWindow(at);
                if (c.isShown() && c.isClickable() && new Rect(at[0], at[1], at[0] + c.getWidth(), at[1] + c.getHeight()).contains(x, y)) {
                    return c;
                }
            }
            if (group.isClickable()) {
                return group;
            }
        }
        return null;
    }

    @Test
    public void opensTheShowRoom() throws Exception {
        MainFragmentActivity main = startMain();
        View root = main.getWindow().getDecorView();
        await(() -> withText(root, "糖糖的歌房") != null);
        touchTarget(withText(root, "糖糖的歌房")).performClick();

        AtomicReference<Intent> next = new AtomicReference<>();
        await(() -> {
            Intent intent = shadowOf(main).getNextStartedActivity();
            if (intent != null && LiveShowActivity.class.getName().equals(intent.getComponent().getClassName())) {
                next.set(intent);
            }
            return next.get() != null;
        });
        // the room is closed again at the end: it listens to the session, which later tests change
        ActivityController<LiveShowActivity> room = Robolectric.buildActivity(LiveShowActivity.class, next.get()).setup().visible();
        try {
            LiveShowActivity show = room.get();
            RoomInfoEntity info = (RoomInfoEntity) show.getIntent().getSerializableExtra("home_room_list_item");
            assertEquals("r104", info.getRoomId());
            assertNotNull(show.findViewById(R.id.view_top));
            assertTrue(show.findViewById(R.id.ltv_live_tab).isShown());
            // no effect or notice plays yet: their layers take no room over the top bar
            for (int layer : new int[] {R.id.lfv_gift_effect, R.id.ltv_gift_mermaid, R.id.ltv_notice}) {
                assertEquals(0, show.findViewById(layer).getHeight());
            }
        } finally {
            room.pause().stop().destroy();
        }
    }
}
