/*
 * Checks the level screen's point figures and the VIP purchase paid from the coin balance. It also
 * covers the branch that sends a user with too few coins to the payment screen. Each test signs in
 * a seeded account and polls a label until the asynchronous load lands.
 */
package com.garvator.bluesharktv.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Level, privileges and VIP bought with the app's coins (the server takes them from the balance). */
@RunWith(RobolectricTestRunner.class)
public class LevelAndVipTest extends AppTestBase {

    /**
     * Casts the view found by id to TextView and returns its text as a String, so id must name a
     * TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void levelShowsThePoints() throws Exception {
        login("lanlan", "lan123");
        MyRankActivity rank = open(Robolectric.buildActivity(MyRankActivity.class));
        // The point fields are asserted right after the level label appears, so they are assumed
        // to be filled by the same reply.
        await(() -> "5".equals(text(rank, R.id.tv_level)));
        assertEquals("2730", text(rank, R.id.tv_current_point));
        // Worked: 2730 points, with the next level at 3600, leaves 3600 - 2730 = 870 points to go.
        assertEquals("870", text(rank, R.id.tv_need_point)); // level 6 starts at 3600
        assertTrue(rank.findViewById(R.id.tv_need_point).getGlobalVisibleRect(new android.graphics.Rect())); // below the ring, in the window
    }

    @Test
    public void vipIsPaidInCoins() throws Exception {
        login("lanlan", "lan123");
        MyPrivilegeActivity privileges = open(Robolectric.buildActivity(MyPrivilegeActivity.class));
        // This label is the state for a user without VIP; tapping it opens VIPActivity.
        await(() -> "开通VIP".equals(text(privileges, R.id.tv_privilege_vip)));
        tap(privileges.findViewById(R.id.tv_privilege_vip));
        VIPActivity vip = started(privileges, VIPActivity.class);
        await(() -> "立即开通".equals(text(vip, R.id.tv_openvip_open)));
        tap(vip.findViewById(R.id.tv_openvip_open));
        // (the screen also reloads on resume, so its button may show the new balance instead)
        await(() -> "开通vip成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // A newly opened privileges screen reads the server state again, so the changed label
        // shows the purchase was stored.
        MyPrivilegeActivity again = open(Robolectric.buildActivity(MyPrivilegeActivity.class));
        await(() -> "已开通".equals(text(again, R.id.tv_privilege_vip)));
        // Signing in again returns the current user record, whose coin balance reflects the
        // deduction.
        assertEquals("2200", login("lanlan", "lan123").getBi()); // 5000 less the 2800 of one month
    }

    @Test
    public void tooFewCoinsLeadsToRecharge() throws Exception {
        login("xiaobai", "bai123");
        VIPActivity vip = open(Robolectric.buildActivity(VIPActivity.class));
        // With a balance below the price, the button shows the recharge prompt, and the same tap
        // then starts PayActivity instead of buying.
        await(() -> "余额不足,去充值".equals(text(vip, R.id.tv_openvip_open)));
        tap(vip.findViewById(R.id.tv_openvip_open));
        started(vip, PayActivity.class);
    }
}
