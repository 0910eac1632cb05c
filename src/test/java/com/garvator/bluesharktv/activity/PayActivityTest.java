/*
 * Checks the recharge screen for the demo user. Nickname and balance come from the server once its
 * reply lands. Confirming an Alipay order only toasts the order number, and the balance stays
 * 1200.
 */
package com.garvator.bluesharktv.activity;

import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;
import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recharge: the server's index fills the screen, and an order the server leaves unpaid books no coins. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest extends AppTestBase {

    @Test
    public void anUnpaidOrderIsReportedAsWaitingAndTheBalanceStays() throws Exception {
        login("demo", "demo123");

        // Built with setup() rather than open(), so this screen is not in the list the base class
        // closes after each test.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        TextView balance = pay.findViewById(R.id.tv_pay_balance);
        // The balance is filled by a reply, so the test waits for non-empty text before reading
        // either field.
        await(() -> balance.getText().length() > 0);
        assertEquals("蓝鲨观众", ((TextView) pay.findViewById(R.id.tv_pay_nickname)).getText().toString());
        assertEquals("1200", balance.getText().toString());

        ((RadioButton) pay.findViewById(R.id.rb_pay_alipay)).setChecked(true);
        pay.findViewById(R.id.tv_pay_confirm).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单R000001已提交，等待支付", ShadowToast.getTextOfLatestToast());
        assertEquals("1200", balance.getText().toString());
    }
}
