package com.garvator.bluesharktv.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.ProtocolActivity;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInStore;

/** An anchor's profit: his diamonds and money as the server keeps them, exchange, withdrawal, records, live data. */
@RunWith(RobolectricTestRunner.class)
public class MyProfitActivityTest extends AppTestBase {

    @After
    public void realClock() {
        StandInStore.setNow(null);
    }

    /** Signs in, opens the My tab and taps its profit cell once the card has loaded. */
    private static MainFragmentActivity myTab(String user, String password) throws InterruptedException {
        login(user, password);
        MainFragmentActivity main = startMain();
        openTab(main, TAB_MY);
        await(() -> ((TextView) main.findViewById(R.id.tv_my_id)).getText().toString().startsWith("ID"));
        main.findViewById(R.id.dvc_profit).performClick();
        return main;
    }

    private static MyProfitActivity profit(String user, String password) throws InterruptedException {
        MyProfitActivity profit = started(myTab(user, password), MyProfitActivity.class);
        await(() -> text(profit, R.id.tv_wdlz).endsWith("个"));
        return profit;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int number(android.app.Activity activity, int id) {
        return Integer.parseInt(text(activity, id).replaceAll("\\D", ""));
    }

    @Test
    public void anAnchorExchangesHisDiamondsIntoMoneyAndWithdrawsIt() throws Exception {
        StandInStore.setNow("2024-05-04T10:00");
        MyProfitActivity profit = profit("shark", "shark123");
        int diamonds = number(profit, R.id.tv_wdlz);
        int cash = number(profit, R.id.tv_ktxye);
        int frozen = number(profit, R.id.tv_djye);
        assertTrue(diamonds >= 10);

        profit.findViewById(R.id.tv_profit_exchange).performClick();
        await(() -> number(profit, R.id.tv_wdlz) != diamonds);
        assertEquals("兑换成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(diamonds % 10 + "个", text(profit, R.id.tv_wdlz));
        int total = cash + diamonds / 10;
        assertEquals(total + "元", text(profit, R.id.tv_ktxye));

        profit.findViewById(R.id.tv_profit_withdraw).performClick();
        await(() -> number(profit, R.id.tv_ktxye) == 0);
        assertEquals("提现成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(frozen + total + "元", text(profit, R.id.tv_djye));
        ListView flow = profit.findViewById(R.id.listview);
        android.view.View newest = flow.getAdapter().getView(0, null, flow);
        assertEquals("提现", ((TextView) newest.findViewById(R.id.tv_record_name)).getText().toString());
        assertEquals("-" + total, ((TextView) newest.findViewById(R.id.tv_record_value_ls)).getText().toString());
    }
}
