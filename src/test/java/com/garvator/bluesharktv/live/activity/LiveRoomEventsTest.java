/*
 * Exercises room features that change a seed account's balance or daily state: the red packet, the
 * wish light, a super manager's ban and fine, and the daily ticket. Each test signs in, opens a
 * room through LiveRoomTest.openRoom on the shared chat host, acts through the UI, and checks the
 * result in three ways: through API calls (call, roomInfo), through toasts, and through message
 * bodies that a second chat client hears. Before each test, chatHost clears every TimerManager
 * timer and takes the shared host, with its recorded joins cleared. The ban tests reach their
 * dialogs from the anchor's card, looking fragments up by tag or by type.
 */
package com.garvator.bluesharktv.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.RegisterActivityTest;
import com.garvator.bluesharktv.activity.UserLightActivity;
import com.garvator.bluesharktv.chat.gift.FakeMucServer;
import com.garvator.bluesharktv.live.fragment.BanShowFragmentDialog;
import com.garvator.bluesharktv.live.fragment.UserInfoDialogFragment;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.view.dialog.GtDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The live room jobs a seed room turns on: its red packet, its wish light, a super manager's ban of the
 * show, the daily ticket (in a game room after a captcha). Each uses a seed user of its own, as they change
 * his balance or his day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LiveRoomEventsTest extends AppTestBase {

    /**
     * The gift id that the panel's fifth item must carry. sendTicket asserts it, and the
     * repeat-ticket test sends the same id straight to the gift API.
     */
    private static final String TICKET = "00000000000000000000000000000004";

    /**
     * The same static instance that LiveRoomTest uses, so every room test talks to one chat host.
     */
    private FakeMucServer host;

    @Before
    public void chatHost() throws Exception {
        // an earlier test's room was destroyed, not closed by its Close button, which ends its countdowns
        com.garvator.bluesharktv.common.util.TimerManager.getInstance().removeAllTimers();
        // roomChatHost also empties the host's list of joins, so openRoom reads only joins made by
        // this test.
        host = LiveRoomTest.roomChatHost();
    }

    /** Whether a toast said text (the room's own toasts carry it in their view). */
    private static boolean toasted(String text) {
        // Some room toasts use their own view, whose text the toast shadow does not expose. Those
        // are searched by their view first; plain toasts are then checked by text.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && LiveRoomTest.find(toast.getView(), text) != null) {
                return true;
            }
        }
        return org.robolectric.shadows.ShadowToast.showedToast(text);
    }

    /** The room's red packet, once its countdown has shown it. */
    private static View packet(LiveShowActivity room) throws InterruptedException {
        // The packet view sits in the room's top view, not the activity's root layout.
        View packet = room.mTopView.findViewById(R.id.rl_fish);
        // isShown needs the view and every ancestor to be visible, so this waits for the countdown
        // that reveals it.
        await(packet::isShown);
        // Idling lets anything posted when the packet appeared run before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        return packet;
    }

    @Test
    public void aRedPacketsShareGoesToTheGrabbersBalanceAndIsToldInTheRoom() throws Exception {
        login("xiaoyu", "yu1234");
        LiveShowActivity room = LiveRoomTest.openRoom(host, "糖糖的歌房", LiveShowActivity.class);
        // The grabber's coin balance is read from the server before the grab, to check the sum
        // afterwards.
        int before = Integer.parseInt(LiveRoomTest.roomInfo("r104").getBi());
        List<String> heard = new CopyOnWriteArrayList<>();
        // The second client records every message body the room sends, which is how the winner's
        // message is seen.
        MultiUserChat other = LiveRoomTest.otherViewer(host, heard);

        tap(packet(room));
        String[] win = new String[1];
        // A one-element array lets the lambda keep the body it matched, since a lambda may only
        // capture effectively final locals. The match is a type 13 body that carries the grabber's
        // display name.
        await(() -> (win[0] = heard.stream().filter(b -> b.contains("\"type\":13") && b.contains("小雨")).findFirst().orElse(null)) != null);
        // fastjson's getIntValue returns 0 when hongbao is absent, which would make the toast wait
        // below fail.
        int got = com.alibaba.fastjson.JSON.parseObject(win[0]).getIntValue("hongbao");
        await(() -> toasted("恭喜你，获得" + got + "蓝鲨币")); // the grab's reply may land after the room heard the winner
        // Example: a balance of 500 and a share of 20 must read "520" on the server.
        assertEquals(String.valueOf(before + got), LiveRoomTest.roomInfo("r104").getBi());
        // A type 10 body mentioning mryleft is awaited before the other client leaves, so it is
        // still in the room when that message goes out.
        await(() -> heard.stream().anyMatch(b -> b.contains("\"type\":10") && b.contains("mryleft")));
        other.leave();
    }

    @Test
    public void aSecondGrabOfThePacketIsRefused() throws Exception {
        // The same account first grabs packet h104 through the API with its own token. The UI grab
        // below is then the second one for that account.
        String token = call("/mobile/user/login.html", "username=ahua&password=hua123").getString("token");
        call("/mobile/hongbao/grabHongbao.html", "token=" + token + "&roomId=r104&id=h104"); // from his other phone
        login("ahua", "hua123");
        LiveShowActivity room = LiveRoomTest.openRoom(host, "糖糖的歌房", LiveShowActivity.class);
        int before = Integer.parseInt(LiveRoomTest.roomInfo("r104").getBi());
        tap(packet(room));
        await(() -> toasted("已抢过红包"));
        // The refused grab must leave the server balance unchanged.
        assertEquals(String.valueOf(before), LiveRoomTest.roomInfo("r104").getBi());
    }

    @Test
    public void aLineWhileTheWishLightBurnsWinsItsPrizeAndTheLightListsTheWinners() throws Exception {
        login("ahua", "hua123");
        LiveGameActivity room = LiveRoomTest.openRoom(host, "阿狸的排位日常", LiveGameActivity.class);
        ((EditText) room.findViewById(R.id.edittext)).setText("许个愿");
        room.findViewById(R.id.rl_send).performClick();
        // The prize toast names the sender's display name and the 20-coin prize.
        await(() -> toasted("恭喜阿花，获得20蓝鲨币"));

        UserLightActivity light = winnersListing(room, "阿花");
        // The count line must read exactly one winner after this single win.
        assertEquals("中奖人数：1", ((TextView) light.findViewById(R.id.tv_light_count)).getText().toString());
    }

    @Test
    public void aLineWhileAShowRoomsWishLightBurnsWinsItsPrizeAndTheLightListsTheWinners() throws Exception {
        login("fan07", "fan123");
        LiveShowActivity room = LiveRoomTest.openRoom(host, "月月的琴房", LiveShowActivity.class);
        int before = Integer.parseInt(LiveRoomTest.roomInfo("r107").getBi());
        List<String> heard = new CopyOnWriteArrayList<>();
        // The room id r107 is given explicitly, because the shorter overloads join r104.
        MultiUserChat other = LiveRoomTest.otherViewer(host, heard, "另一位观众|0|" + System.currentTimeMillis(), "r107");
        ((EditText) room.findViewById(R.id.edittext)).setText("许个愿");
        room.findViewById(R.id.rl_send).performClick();
        // A type 12 body that names the sender tells the room about the win.
        await(() -> heard.stream().anyMatch(b -> b.contains("\"type\":12") && b.contains("路人07")));
        // The show room's prize adds 20 coins. For example, 300 before must read "320" on the
        // server.
        assertEquals(String.valueOf(before + 20), LiveRoomTest.roomInfo("r107").getBi());
        other.leave();

        winnersListing(room, "路人07");
    }

    /** The room's wish light, tapped: its Winners tab, once it lists name. */
    private static UserLightActivity winnersListing(android.app.Activity room, String name) throws InterruptedException {
        // Taps rl_light inside the light view and waits for the started UserLightActivity. The
        // Winners tab is then opened and its texts polled until name appears.
        tap(room.findViewById(R.id.live_light_view).findViewById(R.id.rl_light));
        UserLightActivity light = started(room, UserLightActivity.class);
        tap(light.findViewById(R.id.tv_game_video));
        await(() -> listedTexts(light.getWindow().getDecorView()).contains(name));
        return light;
    }

    /** A field of r104's ban info (count, surplus) as the super manager's own client asks for it. */
    private static String banInfo(String field) throws Exception {
        // Signs in as the super manager through the API for a fresh token and returns one field of
        // r104's ban info as a string.
        String token = call("/mobile/user/login.html", "username=xunguan&password=xun123").getString("token");
        return call("/m/room/bannedInfo.html", "token=" + token + "&id=r104").getString(field);
    }

    /** 糖糖's card in her show, opened by the super manager. */
    private UserInfoDialogFragment tangtangsCard() throws Exception {
        login("xunguan", "xun123");
        LiveShowActivity room = LiveRoomTest.openRoom(host, "糖糖的歌房", LiveShowActivity.class);
        // Tapping the anchor's avatar in the top view opens her card as the fragment tagged
        // InfoDialog.
        tap(room.mTopView.findViewById(R.id.img_avatar));
        UserInfoDialogFragment[] card = new UserInfoDialogFragment[1];
        await(() -> (card[0] = (UserInfoDialogFragment) room.getSupportFragmentManager().findFragmentByTag("InfoDialog")) != null);
        // Idling after the fragment appears lets its dialog views be filled before the caller
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return card[0];
    }

    /** The ban dialog of 糖糖's show, opened by the super manager from her card. */
    private BanShowFragmentDialog banDialog() throws Exception {
        UserInfoDialogFragment card = tangtangsCard();
        LiveShowActivity room = (LiveShowActivity) card.getActivity();
        // The ban row on the card opens the ban dialog only after its request answers, so the loop
        // below keeps checking the fragments.
        tap(card.getDialog().findViewById(R.id.tv_ban_show));
        BanShowFragmentDialog[] ban = new BanShowFragmentDialog[1];
        await(() -> {
            // Every fragment is scanned. The ternary keeps an earlier match when a later fragment
            // is of another type. The wait also needs getDialog() to be non-null, since the
            // fragment exists before its dialog is created.
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                ban[0] = f instanceof BanShowFragmentDialog ? (BanShowFragmentDialog) f : ban[0];
            }
            return ban[0] != null && ban[0].getDialog() != null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        return ban[0];
    }

    @Test
    public void aSuperManagerBansTheShowAndTheBanIsCounted() throws Exception {
        int bans = Integer.parseInt(banInfo("count"));
        BanShowFragmentDialog ban = banDialog();
        View view = ban.getDialog().getWindow().getDecorView();
        // The dialog shows the server's count followed by 次. For example, a count of 3 must show
        // "3次".
        assertEquals(bans + "次", ((TextView) view.findViewById(R.id.tv_ban_times)).getText().toString());
        ((RadioButton) view.findViewById(R.id.radio_1)).setChecked(true);
        ((EditText) view.findViewById(R.id.edt_content)).setText("直播内容违规");
        tap(view.findViewById(R.id.btn_ok));
        // A dismissed dialog fragment may return null from getDialog or keep a hidden dialog, so
        // either ends the wait.
        await(() -> ban.getDialog() == null || !ban.getDialog().isShowing());
        // One ban raises the server's count by exactly one.
        assertEquals(String.valueOf(bans + 1), banInfo("count"));
    }

    @Test
    public void theCardClosedBeforeTheBanInfoAnswersOpensNoBanDialog() throws Exception {
        UserInfoDialogFragment card = tangtangsCard();
        LiveShowActivity room = (LiveShowActivity) card.getActivity();
        // performClick starts the ban info request. The card is dismissed, and
        // executePendingTransactions removes it, before landReplies delivers the answer, so the
        // answer arrives at a card that is already gone.
        card.getDialog().findViewById(R.id.tv_ban_show).performClick();
        card.dismiss();
        room.getSupportFragmentManager().executePendingTransactions();
        landReplies();
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            // No fragment of the room may be a ban dialog after the late answer.
            assertFalse(f instanceof BanShowFragmentDialog);
        }
    }

    @Test
    public void aFineAboveTheAnchorsMoneyIsRefusedAndOneWithinItKept() throws Exception {
        int money = Integer.parseInt(banInfo("surplus"));
        BanShowFragmentDialog ban = banDialog();
        View view = ban.getDialog().getWindow().getDecorView();
        ((RadioButton) view.findViewById(R.id.radio_3)).setChecked(true);
        ((EditText) view.findViewById(R.id.edt_hours)).setText("2");
        ((EditText) view.findViewById(R.id.edt_money)).setText(String.valueOf(money + 1));
        ((EditText) view.findViewById(R.id.edt_content)).setText("直播内容违规");
        tap(view.findViewById(R.id.btn_ok));
        await(() -> toasted("主播余额不足"));
        // After the refusal the dialog stays open, so the same view is edited and sent again.
        assertTrue(ban.getDialog().isShowing());

        ((EditText) view.findViewById(R.id.edt_money)).setText("100");
        tap(view.findViewById(R.id.btn_ok));
        await(() -> ban.getDialog() == null || !ban.getDialog().isShowing());
        assertEquals(String.valueOf(money - 100), banInfo("surplus"));
    }

    /** Sends the room's ticket, the fifth gift of its panel. */
    private static void sendTicket(android.app.Activity room) {
        tap(room.findViewById(R.id.btn_gift));
        // The first page of the gift ViewPager is its child 0, a GridView whose adapter holds
        // GiftEntity items.
        GridView page = (GridView) ((android.support.v4.view.ViewPager) room.findViewById(R.id.vp_gift)).getChildAt(0);
        // Index 4 is the fifth gift. The assertion stops the test if the panel's order changes.
        assertEquals(TICKET, ((com.garvator.bluesharktv.entity.GiftEntity) page.getAdapter().getItem(4)).getGiftId());
        // performItemClick passes position 4 and id 4 to the grid's listener, as a tap on that
        // cell would.
        page.performItemClick(page.getChildAt(4), 4, 4);
        // Idling lets the selection settle before send is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        room.findViewById(R.id.tv_gift_send).performClick();
    }

    @Test
    public void theDailyTicketIsGivenToTheAnchor() throws Exception {
        login("xiaoyu", "yu1234");
        LiveShowActivity room = LiveRoomTest.openRoom(host, "糖糖的歌房", LiveShowActivity.class);
        // The viewer starts with one ticket, so one send uses it up.
        assertEquals(1, room.mRoomInfoEntity.getTicketNum());
        // xwnum is the room's ticket total on the server before the send.
        String tickets = call("/mobile/live/roomDetail.html", "id=r104").getString("xwnum");
        sendTicket(room);
        await(() -> {
            try {
                // roomInfo answers for the signed-in viewer, so his ticket count must fall to 0.
                return LiveRoomTest.roomInfo("r104").getTicketNum() == 0;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // The room's total rises by one. For example, "7" must become "8".
        assertEquals(String.valueOf(Integer.parseInt(tickets) + 1), call("/mobile/live/roomDetail.html", "id=r104").getString("xwnum"));
    }

    @Test
    public void aGameRoomsTicketPassesItsCaptchaAndIsGiven() throws Exception {
        MainFragmentActivity.isNoTicket = false; // as the app starts: an earlier test's ticket set it
        login("fan05", "fan123");
        LiveGameActivity room = LiveRoomTest.openRoom(host, "国服打野教学", LiveGameActivity.class);
        String tickets = call("/mobile/live/roomDetail.html", "id=r101").getString("xwnum");
        sendTicket(room);
        // In a game room the ticket first shows a GtDialog captcha. The wait needs both that type
        // and a showing dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof GtDialog && ShadowDialog.getLatestDialog().isShowing());
        // The dialog is kept in a local so the wait below can check that this dialog closed.
        GtDialog captcha = (GtDialog) ShadowDialog.getLatestDialog();
        RegisterActivityTest.solveCaptcha(captcha);
        // The wait needs the captcha closed and isNoTicket set, which the successful send does.
        await(() -> !captcha.isShowing() && MainFragmentActivity.isNoTicket);
        // As in the show room, the game room's ticket total rises by one.
        assertEquals(String.valueOf(Integer.parseInt(tickets) + 1), call("/mobile/live/roomDetail.html", "id=r101").getString("xwnum"));
    }

    @Test
    public void aSecondTicketTheSameDayIsRefused() throws Exception {
        String token = call("/mobile/user/login.html", "username=xunguan&password=xun123").getString("token");
        // Today's ticket is sent through the gift API first, so the UI send that follows is the
        // second one of the day.
        call("/mobile/live/gift.html", "token=" + token + "&id=r104&giftId=" + TICKET); // today's, from his other phone
        login("xunguan", "xun123");
        LiveShowActivity room = LiveRoomTest.openRoom(host, "糖糖的歌房", LiveShowActivity.class);
        sendTicket(room);
        await(() -> toasted("今天的票已经送出"));
    }
}
