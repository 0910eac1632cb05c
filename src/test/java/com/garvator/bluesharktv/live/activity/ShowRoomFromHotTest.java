package com.garvator.bluesharktv.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A show room of the Hot tab opens its live room. */
@RunWith(RobolectricTestRunner.class)
public class ShowRoomFromHotTest extends AppTestBase {

    /** The shown view whose text is text, or null. */
    static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(String.valueOf(((TextView) v).getText()))) {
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

    /** A finger down and up on the middle of v's shown part, dispatched from the window's root as a touch is. */
    static void tap(View root, View v) {
        Rect shown = new Rect();
        assertTrue(v.getGlobalVisibleRect(shown));
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensTheShowRoom() throws Exception {
        MainFragmentActivity main = startMain();
        View root = main.getWindow().getDecorView();
        await(() -> withText(root, "糖糖的歌房") != null);
        tap(root, withText(root, "糖糖的歌房"));

        LiveShowActivity show = started(main, LiveShowActivity.class);
        RoomInfoEntity info = (RoomInfoEntity) show.getIntent().getSerializableExtra("home_room_list_item");
        assertEquals("r104", info.getRoomId());
        assertNotNull(show.findViewById(R.id.view_top));
        assertTrue(show.findViewById(R.id.ltv_live_tab).isShown());
    }
}
