package com.garvator.bluesharktv.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.session.UserSession;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Recharge: the server's index fills the screen, and an order the server leaves unpaid books no coins. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void anUnpaidOrderIsReportedAsWaitingAndTheBalanceStays() throws Exception {
        StubServer.startOnce();
        AtomicReference<UserEntity> user = new AtomicReference<>();
        ApiFactory.getInstance().getUserApi().login("demo", "demo123", "", "", "", new ResultListener<UserEntity>() {
            @Override
            public void onSuccess(UserEntity entity) {
                user.set(entity);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
        await(() -> user.get() != null);
        UserSession.getInstance().login(user.get());

        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        TextView balance = pay.findViewById(R.id.tv_pay_balance);
        await(() -> balance.getText().length() > 0);
        assertEquals("蓝鲨观众", ((TextView) pay.findViewById(R.id.tv_pay_nickname)).getText().toString());
        assertEquals("1200", balance.getText().toString());

        ((RadioButton) pay.findViewById(R.id.rb_pay_alipay)).setChecked(true);
        pay.findViewById(R.id.tv_pay_confirm).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单R000001已提交，等待支付", ShadowToast.getTextOfLatestToast());
        assertEquals("1200", balance.getText().toString());
        UserSession.getInstance().logout();
    }
}
