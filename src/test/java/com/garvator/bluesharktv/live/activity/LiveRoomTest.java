package com.garvator.bluesharktv.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live rooms, opened from a room card of the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest extends AppTestBase {

    /** The card overlay (clickLayout) of the Home tab's card that says roomName. */
    static View card(Activity main, String roomName) throws InterruptedException {
        View[] found = new View[1];
        await(() -> (found[0] = find(main.getWindow().getDecorView(), roomName)) != null);
        ViewGroup frame = (ViewGroup) found[0].getParent().getParent().getParent();
        return frame.getChildAt(frame.getChildCount() - 1);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void showRoomOpens() throws Exception {
        login("demo", "demo123");
        MainFragmentActivity main = startMain();
        card(main, "糖糖的歌房").performClick();
        LiveShowActivity room = started(main, LiveShowActivity.class);
        await(() -> room.mRoomInfoEntity != null);
    }

    @Test
    public void gameRoomOpens() throws Exception {
        login("demo", "demo123");
        MainFragmentActivity main = startMain();
        card(main, "国服打野教学").performClick();
        LiveGameActivity room = started(main, LiveGameActivity.class);
    }
}
