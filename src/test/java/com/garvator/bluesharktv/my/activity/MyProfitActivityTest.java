/*
 * Tests the anchor profit screen against balances held by the server. It covers exchanging
 * diamonds into cash, withdrawing cash into the frozen balance, the record and live-data pages,
 * the help page and three refused withdrawals. Several tests set the server clock through
 * StandInStore.setNow before signing in, because withdrawal depends on the day; realClock resets
 * it after each test. Helpers reach the profit page through the My tab cell or open it directly,
 * and read labels as text or as digit-only numbers.
 */
package com.garvator.bluesharktv.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.ProtocolActivity;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInStore;

/** An anchor's profit: his diamonds and money as the server keeps them, exchange, withdrawal, records, live data. */
@RunWith(RobolectricTestRunner.class)
public class MyProfitActivityTest extends AppTestBase {

    /**
     * Runs after every test so a clock set with setNow does not carry into the next one.
     */
    @After
    public void realClock() {
        StandInStore.setNow(null);
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife's clicks stay off until its post runs
    }

    /** Signs in, opens the My tab and taps its profit cell once the card has loaded. */
    private static MainFragmentActivity myTab(String user, String password) throws InterruptedException {
        login(user, password);
        MainFragmentActivity main = startMain();
        openTab(main, TAB_MY);
        // The ID label marks the My tab card as loaded; the null check covers the tab's layout not
        // being in place yet.
        await(() -> main.findViewById(R.id.tv_my_id) != null
                && ((TextView) main.findViewById(R.id.tv_my_id)).getText().toString().startsWith("ID"));
        // Whether this tap starts the profit page depends on the account being an anchor; callers
        // check which outcome happened.
        main.findViewById(R.id.dvc_profit).performClick();
        return main;
    }

    /**
     * Waits until the diamond label ends with its unit suffix, which marks the profit data as
     * loaded.
     */
    private static MyProfitActivity profit(String user, String password) throws InterruptedException {
        MyProfitActivity profit = started(myTab(user, password), MyProfitActivity.class);
        await(() -> text(profit, R.id.tv_wdlz).endsWith("个"));
        return profit;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Removes every non-digit and parses the rest. For example, 25 followed by a unit suffix reads
     * as 25, a minus sign or decimal point is dropped rather than parsed, and a label with no
     * digits throws NumberFormatException.
     */
    private static int number(android.app.Activity activity, int id) {
        return Integer.parseInt(text(activity, id).replaceAll("\\D", ""));
    }

    @Test
    public void anAnchorExchangesHisDiamondsIntoMoneyAndWithdrawsIt() throws Exception {
        StandInStore.setNow("2024-05-04T10:00");
        MyProfitActivity profit = profit("shark", "shark123");
        // Starting values are read here so the checks below are computed from the seed instead of
        // hard-coded.
        int diamonds = number(profit, R.id.tv_wdlz);
        int cash = number(profit, R.id.tv_ktxye);
        int frozen = number(profit, R.id.tv_djye);
        // Ten diamonds make one unit of money, so fewer than ten would leave the cash unchanged by
        // an exchange.
        assertTrue(diamonds >= 10);

        profit.findViewById(R.id.tv_profit_exchange).performClick();
        await(() -> number(profit, R.id.tv_wdlz) != diamonds);
        assertEquals("兑换成功~", ShadowToast.getTextOfLatestToast());
        // Only whole tens are exchanged. With 25 diamonds, 25 % 10 = 5 remain and 25 / 10 = 2 are
        // added to the cash.
        assertEquals(diamonds % 10 + "个", text(profit, R.id.tv_wdlz));
        int total = cash + diamonds / 10;
        assertEquals(total + "元", text(profit, R.id.tv_ktxye));

        // The set clock falls inside the allowed days, so this withdrawal goes through.
        profit.findViewById(R.id.tv_profit_withdraw).performClick();
        await(() -> number(profit, R.id.tv_ktxye) == 0);
        assertEquals("提现成功~", ShadowToast.getTextOfLatestToast());
        // The whole available balance moves to frozen; with frozen 100 and total 12, the frozen
        // label reads 112.
        assertEquals(frozen + total + "元", text(profit, R.id.tv_djye));
        ListView flow = profit.findViewById(R.id.listview);
        // Row 0 is the newest record; building it through the adapter reads the data without the
        // list being laid out.
        android.view.View newest = flow.getAdapter().getView(0, null, flow);
        assertEquals("提现", ((TextView) newest.findViewById(R.id.tv_record_name)).getText().toString());
        // The withdrawal row shows the amount that left the cash balance, with a minus sign.
        assertEquals("-" + total, ((TextView) newest.findViewById(R.id.tv_record_value_ls)).getText().toString());
    }

    /**
     * Inflates the row at position from the adapter and reads one of its TextViews, independent of
     * what the ListView has laid out.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * True when every row's name is the gift label, which also holds for an empty list.
     */
    private static boolean onlyGifts(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (!"收到礼物".equals(row(list, i, R.id.tv_record_name))) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void theRecordsAndTheDaysLiveDataOpenFromTheProfitPage() throws Exception {
        StandInStore.setNow("2024-05-02T22:00");
        login("shark", "shark123");
        MyProfitActivity profit = open(Robolectric.buildActivity(MyProfitActivity.class));
        await(() -> text(profit, R.id.tv_wdlz).endsWith("个"));

        profit.findViewById(R.id.tv_profit_record).performClick();
        LZRecordActivity diamonds = started(profit, LZRecordActivity.class);
        ListView lz = diamonds.findViewById(R.id.listview);
        // The adapter may still be null before the data arrives, so it is checked before counting.
        await(() -> lz.getAdapter() != null && lz.getAdapter().getCount() >= 4);
        diamonds.findViewById(R.id.rightText).performClick();
        // The title's right text opens a filter popup; its gift item reloads the list with gift
        // records only.
        diamonds.popupWindow.getContentView().findViewById(R.id.tv_gift).performClick();
        await(() -> onlyGifts(lz)); // the seed's exchange of 04-30 is gone
        assertEquals("+4200", row(lz, lz.getAdapter().getCount() - 1, R.id.tv_record_value_lz));

        profit.findViewById(R.id.ll_profit_ls_more).performClick();
        LSRecordActivity flow = started(profit, LSRecordActivity.class);
        ListView ls = flow.findViewById(R.id.listview);
        await(() -> ls.getAdapter() != null && ls.getAdapter().getCount() >= 2);
        // The last row of the money flow is compared as date, type and value in one list, so a
        // mismatch shows all three.
        int last = ls.getAdapter().getCount() - 1;
        assertEquals(Arrays.asList("2024-03-31", "蓝钻兑换", "+300"), Arrays.asList(row(ls, last, R.id.tv_record_time),
                row(ls, last, R.id.tv_record_name), row(ls, last, R.id.tv_record_value_ls)));

        profit.findViewById(R.id.ll_profit_livedata_more).performClick();
        LiveDataActivity live = started(profit, LiveDataActivity.class);
        await(() -> text(live, R.id.tv_jrzbzsc).contains("小时"));
        assertEquals("3小时40分钟", text(live, R.id.tv_jrzbzsc)); // the 40 minutes' show is no effective time
        assertEquals("3小时0分钟", text(live, R.id.tv_jrzbyxsc));
        assertEquals(android.view.View.GONE, live.findViewById(R.id.ll_zrpmsy).getVisibility()); // on contract
        // The row is hidden, but its value is still set and can be read.
        assertEquals("2600", text(live, R.id.tv_zrpmsy));
        assertEquals("1500", text(live, R.id.tv_lz));
    }

    @Test
    public void theHelpOpensTheAnchorRulesPage() throws Exception {
        login("ali", "ali123");
        MyProfitActivity profit = open(Robolectric.buildActivity(MyProfitActivity.class));
        profit.findViewById(R.id.rightImage).performClick();
        ProtocolActivity rules = started(profit, ProtocolActivity.class);
        assertEquals("主播规则", text(rules, R.id.titleText));
        // The shadow records the last URL the WebView was asked to load, which shows which page
        // the help opens.
        assertEquals("http://api.service.example/a_agreement.htm", shadowOf((android.webkit.WebView) rules.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aViewerWhoIsNoAnchorIsAskedToVerifyFirst() throws Exception {
        // The account is a viewer only, so the profit cell just shows the verification toast.
        MainFragmentActivity main = myTab("demo", "demo123");
        assertEquals("请先进行主播认证", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when no intent was queued, so nothing was launched.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Taps withdraw on the profit page of the given account and waits for the exact refusal toast;
     * balances are not checked.
     */
    private static void withdrawIsRefused(String user, String password, String toast) throws InterruptedException {
        MyProfitActivity profit = profit(user, password);
        profit.findViewById(R.id.tv_profit_withdraw).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noWithdrawalOutsideTheThirdToTheFifth() throws Exception {
        StandInStore.setNow("2024-05-02T22:00");
        // The set day lies before the third, so the date rule refuses the withdrawal.
        withdrawIsRefused("shark", "shark123", "对不起,每月3号到5号间才可以提现~");
    }

    @Test
    public void noWithdrawalWithoutABankCard() throws Exception {
        StandInStore.setNow("2024-05-04T10:00");
        // The set day is inside the window, so only the account's missing bank details can refuse
        // it.
        withdrawIsRefused("ali", "ali123", "银行资料不完善或者没有银行卡信息~");
    }

    @Test
    public void noWithdrawalUnderSixHundred() throws Exception {
        StandInStore.setNow("2024-05-04T10:00");
        // The set day is inside the window; this account's balance is below the 600 floor.
        withdrawIsRefused("laok", "laok123", "金额小于600~");
    }
}
