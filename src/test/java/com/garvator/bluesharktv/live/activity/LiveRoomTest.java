/*
 * Covers live rooms opened from Home tab cards: the viewer's side (anchor, audience, stream, chat,
 * gifts, hearts, horn lines, shares, follows), the admin's and anchor's management, replays and
 * the end of a show. Room chat runs over XMPP multi-user chat on an in-process FakeMucServer. The
 * static helpers here are also used by the other room tests. roomChatHost hands out one shared
 * host and points the server's stubserver.im* properties at it. openRoom clicks a card and waits
 * for room info and a chat join. otherViewer joins a second Smack client that records message
 * bodies. find, findContaining and shownView search view trees depth-first. chat renders the chat
 * adapter as lines, and roomInfo fetches room info through the app's API. Tests that change server
 * state undo it in finally blocks.
 */
package com.garvator.bluesharktv.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.chat.gift.FakeMucServer;
import com.garvator.bluesharktv.common.network.entity.AdminManagerEntity;
import com.garvator.bluesharktv.common.network.entity.UserInfoEntity;
import com.garvator.bluesharktv.entity.AnchorInfoEntity;
import com.garvator.bluesharktv.live.fragment.AdminManagerDialogFragment;
import com.garvator.bluesharktv.live.fragment.UserInfoDialogFragment;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.other.network.entity.ChatRoomNoticeMsg;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.live.LivePLVideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The live rooms, opened from a room card of the Home tab, with their chat on the room's chat host. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the room's chat list gets its room below the video
public class LiveRoomTest extends AppTestBase {

    /**
     * Set before every test from the shared host; openShowRoom and the tests read the joins and
     * port from it.
     */
    private FakeMucServer host;

    /**
     * Runs before each test so every room this class opens finds the chat host named in the
     * server's room info, with no joins left from a previous test.
     */
    @Before
    public void chatHost() throws Exception {
        host = roomChatHost();
    }

    /** The room chat host of the tests' rooms. */
    private static FakeMucServer shared;

    /**
     * An in-test room chat host, named in the room info the stand-in API server gives: one for the whole run,
     * as a live server's stays up (a host closed after a test could leave the stand-in server's join in it
     * waiting, and the next test's room events waiting behind that join).
     */
    static FakeMucServer roomChatHost() throws Exception {
        if (shared == null) {
            shared = new FakeMucServer();
        }
        // Clearing the recorded joins makes nextJoin return only joins made after this call.
        shared.joins.clear();
        System.setProperty("stubserver.imHost", "127.0.0.1");
        System.setProperty("stubserver.imPort", String.valueOf(shared.port()));
        System.setProperty("stubserver.imConference", "conference.127.0.0.1");
        return shared;
    }

    /** The card overlay (clickLayout) of the Home tab's card that says roomName. */
    static View card(Activity main, String roomName) throws InterruptedException {
        View[] found = new View[1];
        // Polls the whole window for a TextView whose text equals roomName, keeping the match in a
        // one-element array for the lambda.
        await(() -> (found[0] = find(main.getWindow().getDecorView(), roomName)) != null);
        // The card frame is three parents above the name text, and its last child is the overlay
        // that takes the click. A change in the card's nesting would return the wrong view here.
        ViewGroup frame = (ViewGroup) found[0].getParent().getParent().getParent();
        return frame.getChildAt(frame.getChildCount() - 1);
    }

    /**
     * Pre-order, depth-first search for a TextView whose text equals text exactly. The first match
     * in child order wins, and null means none.
     */
    static View find(View v, String text) {
        // String.valueOf turns a null text into "null" instead of throwing.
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

    /** The first shown view with this id under v. */
    static View shownView(View v, int id) {
        // isShown also checks every ancestor, so a view with this id on a hidden page or row is
        // passed over.
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shownView(((ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static View findContaining(View v, String text) {
        // Same walk as find, but a TextView matches when its text contains text, so a line of chat
        // can be found by part of its text.
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findContaining(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Opens the show room of the Home tab's card roomName and waits until it has its info and chat. */
    LiveShowActivity openShowRoom(String roomName) throws Exception {
        return openRoom(host, roomName, LiveShowActivity.class);
    }

    /** Opens the Home tab's room card that says roomName, as cls, once it has its room info and joined host's room chat. */
    static <T extends Activity> T openRoom(FakeMucServer host, String roomName, Class<T> cls) throws Exception {
        MainFragmentActivity main = startMain();
        card(main, roomName).performClick();
        T room = started(main, cls);
        // Only the two room types carry mRoomInfoEntity here, and any other class would fail the
        // cast to LiveGameActivity. The wait ends once the room info reply has been applied.
        await(() -> (room instanceof LiveShowActivity ? ((LiveShowActivity) room).mRoomInfoEntity : ((LiveGameActivity) room).mRoomInfoEntity) != null);
        // nextJoin returns the next recorded join or null. Joins whose nick starts with admin|0|
        // are skipped, and the assertion fails if nothing else joined.
        String join = host.nextJoin();
        while (join != null && join.startsWith("admin|0|")) {
            join = host.nextJoin(); // the stand-in server, listening in the room from its opening
        }
        assertNotNull("the room chat did not join", join);
        return room;
    }

    /** The lines of the room's public chat: "name: text", or "name gift" for a gift. */
    static List<String> chat(Activity room) {
        // Each item of the chat list's adapter is cast to ChatMsg.
        ListAdapter adapter = ((ListView) room.findViewById(R.id.listView)).getAdapter();
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ChatMsg msg = (ChatMsg) adapter.getItem(i);
            // A gift line becomes "sender giftName", a notice its content, and any other message
            // "from: content". For example, a viewer's line reads "name: text".
            lines.add(msg instanceof ChatGiftMsg ? ((ChatGiftMsg) msg).getSendName() + " " + ((ChatGiftMsg) msg).getGiftName()
                    : msg instanceof ChatRoomNoticeMsg ? ((ChatRoomNoticeMsg) msg).getMsgContent()
                    : msg.getFromName() + ": " + msg.getContent());
        }
        return lines;
    }

    /** Whether v shows whole inside its window, where a person sees and taps it. */
    static boolean inWindow(View v) {
        // getGlobalVisibleRect gives the visible part of the view. Equal sizes mean nothing is
        // clipped. For example, a 300x48 button half below the window edge shows 300x24 and fails.
        Rect shown = new Rect();
        return v.isShown() && v.getGlobalVisibleRect(shown) && shown.width() == v.getWidth() && shown.height() == v.getHeight();
    }

    /** The room info the server gives now to the signed-in user, or a guest. */
    static LiveRoomInfoEntity roomInfo(String roomId) throws InterruptedException {
        // The callback may run off the test thread, so the result goes through an AtomicReference.
        // onError does nothing, so a failed request leaves it null and the await below does not
        // succeed.
        AtomicReference<LiveRoomInfoEntity> info = new AtomicReference<>();
        ApiFactory.getInstance().getLiveApi().getLiveRoom(roomId, new ResultListener<LiveRoomInfoEntity>() {
            @Override
            public void onSuccess(LiveRoomInfoEntity entity) {
                info.set(entity);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
        await(() -> info.get() != null);
        return info.get();
    }

    @Test
    public void roomShowsItsAnchorViewersStreamAndChatHostAndLeavingLeavesItsAudience() throws Exception {
        login("demo", "demo123");
        LiveShowActivity room = openShowRoom("糖糖的歌房");
        assertEquals("糖糖", ((TextView) room.mTopView.findViewById(R.id.tv_room_name)).getText().toString());
        // The server's number already counts this viewer, and the top view shows it followed by 人.
        String viewers = roomInfo("r104").getNumber(); // the seed's audience and the signed-in viewers, him too
        assertEquals(viewers + "人", ((TextView) room.mTopView.findViewById(R.id.tv_audience_count)).getText().toString());
        // rtmpStr is private in LivePLVideoView, so the stream URL is read by reflection.
        Field url = LivePLVideoView.class.getDeclaredField("rtmpStr");
        url.setAccessible(true);
        assertEquals("rtmp://api.service.example/live/104_hd", url.get(room.pl_live_video));
        assertEquals("r104@conference.127.0.0.1", room.mRoomInfoEntity.getMultiRoom());

        room.mTopView.findViewById(R.id.btn_close).performClick();
        // isFinishing is true right after the close button's click.
        assertTrue(room.isFinishing());
        // After the room is closed and the user signed out, the server's count must drop by one.
        // For example, "12" must become "11".
        UserSession.getInstance().logout();
        await(() -> {
            try {
                return String.valueOf(Integer.parseInt(viewers) - 1).equals(roomInfo("r104").getNumber());
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** A second client in the room's chat, as another viewer's app would join it. */
    static MultiUserChat otherViewer(FakeMucServer host, List<String> heard) throws Exception {
        return otherViewer(host, heard, "另一位观众|0|" + System.currentTimeMillis());
    }

    static MultiUserChat otherViewer(FakeMucServer host, List<String> heard, String nick) throws Exception {
        return otherViewer(host, heard, nick, "r104");
    }

    static MultiUserChat otherViewer(FakeMucServer host, List<String> heard, String nick, String roomId) throws Exception {
        // A plain connection to the host's port, with TLS and SASL turned off, then an anonymous
        // login.
        ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", host.port());
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        config.setSASLAuthenticationEnabled(false);
        XMPPConnection connection = new XMPPConnection(config);
        connection.connect();
        connection.loginAnonymously();
        MultiUserChat muc = new MultiUserChat(connection, roomId + "@conference.127.0.0.1");
        // Every message's body is appended to heard, in the order the listener receives them.
        muc.addMessageListener(packet -> heard.add(((Message) packet).getBody()));
        muc.join(nick);
        // Takes this client's own join off the host's queue, so a later nextJoin in openRoom does
        // not read it as the room's join.
        host.nextJoin();
        return muc;
    }

    @Test
    public void aLineTypedInTheRoomShowsThereInAnotherClientAndOnceWhenTheRoomIsOpenedAgainOverItsReloads() throws Exception {
        login("demo", "demo123");
        LiveShowActivity room = openShowRoom("糖糖的歌房");
        List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        MultiUserChat other = otherViewer(host, heard);
        room.findViewById(R.id.imv_flower).performClick(); // a heart, told by the server: it hears the room by then
        // A type 16 body means the heart reached the other client.
        await(() -> heard.stream().anyMatch(body -> body.contains("\"type\":16")));

        EditText input = room.findViewById(R.id.edittext);
        input.setText("糖糖唱首歌吧");
        room.findViewById(R.id.rl_send).performClick();
        // The other client hears the bare text, while the room's own list shows it as "name:
        // text".
        await(() -> heard.contains("糖糖唱首歌吧"));
        await(() -> chat(room).contains("蓝鲨观众: 糖糖唱首歌吧"));
        other.leave();

        // A second account's token, used below to enter the room through the API as another
        // viewer.
        String token = call("/mobile/user/login.html", "username=xiaolu&password=lu1234").getString("token");
        // Each poll enters the room through live.html and then leaves through outLive, so the poll
        // does not leave that account counted in the audience.
        await(() -> { // the server kept it: another viewer who comes in is told it
            try {
                String told = call("/m/live/live.html", "id=r104&token=" + token).getString("chatList");
                call("/m/live/outLive.html", "liveUserId=r104&token=" + token);
                return told.contains("糖糖唱首歌吧");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        room.mTopView.findViewById(R.id.btn_close).performClick();
        UserSession.getInstance().removeListener(room); // as its onDestroy does: Robolectric keeps the closed room, which would reload on the next screen's sign-in update
        LiveShowActivity again = openShowRoom("糖糖的歌房");
        await(() -> chat(again).contains("蓝鲨观众: 糖糖唱首歌吧"));
        ((EditText) again.findViewById(R.id.edittext)).setText("再唱一首");
        again.findViewById(R.id.rl_send).performClick();
        await(() -> chat(again).contains("蓝鲨观众: 再唱一首"));
        // Two room info reloads, each landed before the next, give the chat list two chances to
        // add the server's lines again.
        for (int i = 0; i < 2; i++) { // what the room's timer does every 15 s
            again.liveNetControl.getLiveRoomInfo(again.mRoomId);
            landReplies();
        }
        // Each line must appear exactly once after the reopen and the reloads; a reload that added
        // the server's chatList again would make it 2.
        assertEquals(1, java.util.Collections.frequency(chat(again), "蓝鲨观众: 糖糖唱首歌吧"));
        assertEquals(1, java.util.Collections.frequency(chat(again), "蓝鲨观众: 再唱一首"));
    }

    @Test
    public void anEmptyLineKeepsTheCodesMessage() throws Exception {
        login("demo", "demo123");
        LiveShowActivity room = openShowRoom("糖糖的歌房");
        room.findViewById(R.id.rl_send).performClick();
        // Sending an empty input must show the app's live_chat_null string.
        assertEquals(room.getString(R.string.live_chat_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutTheInputAsksToLogIn() throws Exception {
        // No login here, so the room is opened as a guest.
        LiveShowActivity room = openShowRoom("糖糖的歌房");
        room.findViewById(R.id.edittext).performClick();
        // The latest dialog must exist and be showing after the input tap. Which dialog it is is
        // not checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // the start command's window, its texts measured as drawn
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGiftLowersTheBalanceRaisesTheAnchorsProfitAndShowsInTheRoom() throws Exception {
        login("demo", "demo123");
        LiveShowActivity room = openShowRoom("糖糖的歌房");
        // The balance text is filled after the room info answers. Parsing an empty text would
        // throw NumberFormatException, so the test waits for it first.
        await(() -> ((TextView) room.findViewById(R.id.tv_gift_balance)).getText().length() > 0);
        int before = Integer.parseInt(((TextView) room.findViewById(R.id.tv_gift_balance)).getText().toString());
        room.findViewById(R.id.btn_gift).performClick();
        // the panel opens on its second gift, one 棒棒糖 of 10 coins
        assertEquals("10蓝鲨币", ((TextView) room.findViewById(R.id.gift_info)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        // In the 360x640 window the send button must be fully inside the window before it is
        // tapped.
        await(() -> inWindow(room.findViewById(R.id.tv_gift_send)));
        room.findViewById(R.id.tv_gift_send).performClick();

        await(() -> chat(room).contains("蓝鲨观众 棒棒糖"));
        View effect = room.findViewById(R.id.lfv_gift_effect).findViewById(R.id.cvOne); // its effect plays
        await(() -> effect.isShown() && "蓝鲨观众".equals(((TextView) effect.findViewById(R.id.tv_combos_name)).getText().toString()));
        // The balance shown must drop by the gift's 10 coins. For example, 100 becomes "90".
        await(() -> ((TextView) room.findViewById(R.id.tv_gift_balance)).getText().toString().equals(String.valueOf(before - 10)));
        AtomicReference<AnchorInfoEntity> anchor = new AtomicReference<>();
        ApiFactory.getInstance().getLiveApi().getRoomDetail("r104", new ResultListener<AnchorInfoEntity>() {
            @Override
            public void onSuccess(AnchorInfoEntity entity) {
                anchor.set(entity);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
        await(() -> anchor.get() != null);
        // Only a lower bound of the gift's price, 10, is asserted on the anchor's lanzuan count.
        assertTrue(Integer.parseInt(anchor.get().getLanzuannum()) >= 10);
    }

    @Test
    public void aShareThroughQqIsCountedForTheRoom() throws Exception {
        login("demo", "demo123");
        LiveShowActivity room = openShowRoom("糖糖的歌房");
        int before = Integer.parseInt(roomInfo("r104").getShareCount());
        // shownView picks the first visible btn_share, as more than one view in the window may
        // carry this id.
        shownView(room.getWindow().getDecorView(), R.id.btn_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share menu is a PopupWindow, reached through the application shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_share_qq).performClick();
        await(() -> ShadowToast.showedToast("分享完成"));
        // The server's share count must reach exactly one more than before the share.
        await(() -> {
            try {
                return Integer.parseInt(roomInfo("r104").getShareCount()) == before + 1;
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void aHeartIsShownToEveryoneInTheRoom() throws Exception {
        login("demo", "demo123");
        LiveShowActivity room = openShowRoom("糖糖的歌房");
        List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        MultiUserChat other = otherViewer(host, heard);
        room.findViewById(R.id.imv_flower).performClick();
        await(() -> heard.stream().anyMatch(body -> body.contains("\"type\":16") && body.contains("蓝鲨观众")));
        other.leave();
    }

    @Test
    public void aFreeFlowerComesWithTimeAndCanBeGiven() throws Exception {
        login("demo", "demo123");
        LiveShowActivity room = openShowRoom("糖糖的歌房");
        int before = room.mRoomInfoEntity.getFlowerStock();
        // The free flower stock must grow while the room stays open before any flower is given.
        await(() -> room.mRoomInfoEntity.getFlowerStock() > before);
        int held = room.mRoomInfoEntity.getFlowerStock();

        room.findViewById(R.id.btn_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The flower is item 0 on the gift ViewPager's first page.
        GridView page = (GridView) ((android.support.v4.view.ViewPager) room.findViewById(R.id.vp_gift)).getChildAt(0);
        page.performItemClick(page.getChildAt(0), 0, 0); // the flower
        shadowOf(Looper.getMainLooper()).idle();
        room.findViewById(R.id.tv_gift_send).performClick();
        await(() -> {
            try {
                // The server's stock must fall below what the room held before the send.
                return roomInfo("r104").getFlowerStock() < held;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aHornLineCostsCoinsAndShowsInTheRoom() throws Exception {
        login("demo", "demo123");
        LiveShowActivity room = openShowRoom("糖糖的歌房");
        await(() -> ((TextView) room.findViewById(R.id.tv_gift_balance)).getText().length() > 0);
        int before = Integer.parseInt(((TextView) room.findViewById(R.id.tv_gift_balance)).getText().toString());
        ((android.widget.CheckBox) room.findViewById(R.id.ll_louds)).setChecked(true);
        ((EditText) room.findViewById(R.id.edittext)).setText("今晚八点糖糖生日会");
        room.findViewById(R.id.rl_send).performClick();
        await(() -> chat(room).contains("蓝鲨观众: 今晚八点糖糖生日会"));
        await(() -> ((TextView) room.findViewById(R.id.tv_gift_balance)).getText().toString().equals(String.valueOf(before - 1000)));
    }

    @Test
    public void followingTheAnchorIsKeptAndToldInTheRoom() throws Exception {
        login("demo", "demo123");
        LiveShowActivity room = openShowRoom("糖糖的歌房");
        // For a viewer, btn_manager is the follow button: visible before the tap and GONE once the
        // follow is kept.
        View follow = room.mTopView.findViewById(R.id.btn_manager);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        await(() -> follow.getVisibility() == View.GONE);
        await(() -> chat(room).stream().anyMatch(line -> line.contains("关注了直播间")));
        // The server's relation flag must read "1" for the signed-in viewer.
        assertEquals("1", roomInfo("r104").getIsRelation());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // the start command's window
    public void anAdminOpensAViewersCardFromHisLineAndMutesHimAndLetsHimSpeak() throws Exception {
        login("shark", "shark123"); // an admin of 糖糖的歌房
        LiveShowActivity room = openShowRoom("糖糖的歌房");
        List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The nick has pipe-separated fields, and the second, a1001, is the user id that the mute
        // and unmute bodies are matched on below.
        MultiUserChat demo = otherViewer(host, heard, "蓝鲨观众|a1001|" + System.currentTimeMillis() + "|0|3|0|0|0|0");
        // The try ends in a finally that unmutes the user and leaves the chat, whatever the steps
        // inside do.
        try {
            demo.sendMessage("主播好");
            await(() -> chat(room).contains("蓝鲨观众: 主播好"));

            // a tap on the name of the line
            TextView[] line = new TextView[1];
            // The room's own row writes the line without a space after the colon, unlike the
            // chat() helper. The row must also be fully in the window, like a line a person can
            // tap.
            await(() -> (line[0] = (TextView) findContaining(room.findViewById(R.id.listView), "蓝鲨观众:主播好")) != null && inWindow(line[0]));
            android.text.Spanned text = (android.text.Spanned) line[0].getText();
            // Calls the first ClickableSpan of the line, as a tap on the sender's name would.
            text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(line[0]);
            UserInfoDialogFragment[] card = new UserInfoDialogFragment[1];
            await(() -> (card[0] = (UserInfoDialogFragment) room.getSupportFragmentManager().findFragmentByTag("InfoDialog")) != null);
            shadowOf(Looper.getMainLooper()).idle();
            // The card may expose its content through getView or only through its dialog's window,
            // so both are tried.
            View view = card[0].getView() != null ? card[0].getView() : card[0].getDialog().getWindow().getDecorView();
            assertEquals("蓝鲨观众", ((TextView) view.findViewById(R.id.tv_anchor_name)).getText().toString());
            // For an admin, the set-as-admin and ban-show rows stay hidden, and only the mute row
            // is tapped.
            assertFalse(view.findViewById(R.id.tv_set_as_admin).isShown()); // the anchor's and officials' rows
            assertFalse(view.findViewById(R.id.tv_ban_show).isShown());
            view.findViewById(R.id.tv_ban_talk).performClick();
            // A type 5 body naming a1001 is the mute as the other client hears it.
            await(() -> heard.stream().anyMatch(body -> body.contains("\"type\":5") && body.contains("a1001")));
            // the room may hear of the mute before the card has its reply, which the next tap reads
            await(() -> "1".equals(((UserInfoEntity) org.robolectric.util.ReflectionHelpers.getField(card[0], "mEntity")).getIsBlack()));
            view.findViewById(R.id.tv_ban_talk).performClick(); // and lets him speak again
            // A type 6 body naming a1001 is the unmute.
            await(() -> heard.stream().anyMatch(body -> body.contains("\"type\":6") && body.contains("a1001")));
        } finally {
            // he speaks again even when a step above failed, so the room's later tests do not meet him muted
            String token = call("/mobile/user/login.html", "username=shark&password=shark123").getString("token");
            // type=0 through the muzzled API lets the user speak again even when the UI steps
            // above stopped partway.
            call("/mobile/user/muzzled.html", "token=" + token + "&roomId=r104&userId=a1001&type=0");
            demo.leave();
        }
    }

    @Test
    public void theAnchorAddsAndRemovesARoomAdmin() throws Exception {
        login("tangtang", "tang123");
        LiveShowActivity room = openShowRoom("糖糖的歌房");
        room.mTopView.findViewById(R.id.btn_manager).performClick();
        AdminManagerDialogFragment[] admins = new AdminManagerDialogFragment[1];
        await(() -> (admins[0] = (AdminManagerDialogFragment) room.getSupportFragmentManager().findFragmentByTag("ManagerAdmin")) != null);
        View view = admins[0].getDialog().getWindow().getDecorView();
        GridView grid = view.findViewById(R.id.grid_manager_grid);
        // The room starts with exactly one admin in the grid.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);

        ((EditText) view.findViewById(R.id.et_input_id)).setText("1001");
        // Idling after setText lets text watchers run before the add tap reads the field.
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewById(R.id.tv_add).performClick();
        await(() -> grid.getAdapter().getCount() == 2);
        // The added admin is item 1, after the existing one.
        assertEquals("蓝鲨观众", ((AdminManagerEntity.ListBean) grid.getAdapter().getItem(1)).getNickname());

        // Tapping the new admin's avatar selects that admin, and cancel then removes the selected
        // one, taking the grid back to one.
        grid.getChildAt(1).findViewById(R.id.img_avatar).performClick(); // a tap on the new admin's picture
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewById(R.id.tv_cancel_manager).performClick();
        await(() -> grid.getAdapter().getCount() == 1);
    }

    @Test
    public void aReplayFromTheShowsTabOpensWithItsTitleAndWatchCount() throws Exception {
        login("demo", "demo123");
        MainFragmentActivity main = startMain();
        View tab = find(main.getWindow().getDecorView(), "Shows");
        // Walks up from the "Shows" text to the first clickable ancestor, which is the tab itself.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // the show rooms: the live one first, then the one with a replay
        View[] live = new View[1];
        await(() -> (live[0] = shownView(main.getWindow().getDecorView(), R.id.home_show_item_tips)) != null);
        View list = live[0];
        // Climbs from the live room's tip to the nearest list, whether an AbsListView or a
        // RecyclerView. Both kinds are handled, and each is moved to its last item so the replay
        // card gets built.
        while (!(list instanceof android.widget.AbsListView) && !(list instanceof android.support.v7.widget.RecyclerView)) {
            list = (View) list.getParent();
        }
        if (list instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) list).setSelection(((android.widget.AbsListView) list).getCount() - 1);
        } else {
            ((android.support.v7.widget.RecyclerView) list).scrollToPosition(((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount() - 1);
        }
        View[] play = new View[1];
        // Waits for a shown playback button, which appears only once the last card is on screen.
        await(() -> (play[0] = shownView(main.getWindow().getDecorView(), R.id.home_show_item_playback)) != null);
        play[0].performClick(); // the replay card of 小鹿跳舞, the one show room not live

        LivePlaybackActivity replay = started(main, LivePlaybackActivity.class);
        TextView title = replay.findViewById(R.id.view_top).findViewById(R.id.tv_room_name);
        // The replay's title and watch count come from the server, so both are awaited.
        await(() -> "小鹿跳舞回放".equals(title.getText().toString()));
        TextView watched = replay.findViewById(R.id.view_top).findViewById(R.id.tv_audience_count);
        await(() -> watched.getText().toString().startsWith("860"));

        View avatar = replay.findViewById(R.id.view_top).findViewById(R.id.img_avatar);
        avatar.performClick(); // the anchor's card, which answers while the user is away
        // wakeLock is a private field of the replay screen, read by reflection.
        android.os.PowerManager.WakeLock lit = org.robolectric.util.ReflectionHelpers.getField(replay, "wakeLock");
        // leaveAndReturn runs the given check while the replay is away, where the lock must not be
        // held. It must be held again once the replay is back.
        leaveAndReturn(replay, () -> assertFalse("the screen is kept on", lit.isHeld()));
        assertTrue(lit.isHeld());
        // back on the replay, it still watches the network, and a tap opens the card
        List<BroadcastReceiver> watching = shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The replay's networkReceiver must still be registered for CONNECTIVITY_ACTION after the
        // return.
        assertTrue(watching.contains(org.robolectric.util.ReflectionHelpers.getField(replay, "networkReceiver")));
        // The card requested before leaving must not have opened while the user was away. A fresh
        // tap then opens it.
        assertNull(replay.getSupportFragmentManager().findFragmentByTag("InfoDialog"));
        avatar.performClick();
        await(() -> replay.getSupportFragmentManager().findFragmentByTag("InfoDialog") != null);
    }

    @Test
    public void aHornLineAndASignOutBeforeTheRoomInfoComesLeaveTheRoomOpen() throws Exception {
        login("fan05", "fan123");
        MainFragmentActivity main = startMain();
        card(main, "糖糖的歌房").performClick();
        LiveShowActivity room = started(main, LiveShowActivity.class);
        // The room info reply is still queued on the main looper, so the entity is null here.
        assertNull(room.mRoomInfoEntity); // its answer waits on the main looper
        // A horn line and a sign-out both happen before the reply lands, and the room must still
        // be open after landReplies.
        room.onSendLoud("大家好");
        UserSession.getInstance().logout();
        landReplies();
        assertFalse(room.isFinishing());
    }

    @Test
    public void aGameRoomShowsItsAnchorAndTakesChatAndGifts() throws Exception {
        login("demo", "demo123");
        LiveGameActivity room = openRoom(host, "国服打野教学", LiveGameActivity.class);
        // A game room's chat address follows the same pattern as a show room's, under the host's
        // conference domain.
        assertEquals("r101@conference.127.0.0.1", room.mRoomInfoEntity.getMultiRoom());
        List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        MultiUserChat other = otherViewer(host, heard, "另一位观众|0|" + System.currentTimeMillis(), "r101");

        EditText input = room.findViewById(R.id.edittext);
        input.setText("打野666");
        room.findViewById(R.id.rl_send).performClick();
        await(() -> heard.contains("打野666"));
        await(() -> chat(room).contains("蓝鲨观众: 打野666"));
        other.leave();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // the start command's window
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // its window is in touch mode, as a phone's after a tap
    public void aGameRoomTurnedBackFromFullScreenListsALineHeardThere() throws Exception {
        login("demo", "demo123");
        LiveGameActivity room = openRoom(host, "阿狸的排位日常", LiveGameActivity.class);
        // The other client joins room r102 with a nick carrying user id a1005.
        MultiUserChat other = otherViewer(host, new ArrayList<>(), "另一位观众|a1005|" + System.currentTimeMillis() + "|0|3|0|0|0|0", "r102");
        touch(room.findViewById(R.id.rl_quanping));
        // turn moves the room to the landscape qualifier after the full-screen touch. The line is
        // sent while the room is landscape.
        turn(room, "+land");
        other.sendMessage("全屏里说一句");
        await(() -> chat(room).contains("另一位观众: 全屏里说一句"));
        touch(room.findViewById(R.id.rl_float_btn_quanping)); // Exit full screen
        turn(room, "+port");
        ListView list = room.findViewById(R.id.listView);
        // The ListView's count equals its adapter's, which means the list was told of the new line
        // before it laid out again.
        assertEquals(list.getAdapter().getCount(), list.getCount()); // the list was told before it laid out again
        assertFalse(room.isFinishing());
        other.leave();
    }

    @Test
    public void aGameRoomWhoseAnchorStopsAndGoesLiveAgainPlaysAgain() throws Exception {
        String stream = "rtmp://api.service.example/live/101_hd";
        // Registers a 600000 ms media entry, ready with no delay, for this stream's data source,
        // so ShadowMediaPlayer can prepare and play it.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(stream),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600_000, 0));
        login("demo", "demo123");
        LiveGameActivity room = openRoom(host, "国服打野教学", LiveGameActivity.class);
        await(room.pl_live_video::isPlaying);
        String token = call("/mobile/user/login.html", "username=shark&password=shark123").getString("token");
        // Ends the show through the API, and the room must then show tv_zz and stop playing.
        call("/m/room/endLive.html", "token=" + token + "&liveId=0");
        await(() -> room.findViewById(R.id.tv_zz).isShown());
        assertFalse(room.pl_live_video.isPlaying());
        // Starts the show again, with the room name URL-encoded as UTF-8 since it holds non-ASCII
        // characters.
        call("/m/room/startLive.html", "token=" + token + "&room_name=" + java.net.URLEncoder.encode("国服打野教学", "UTF-8"));
        room.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // the room info is asked for again
        await(() -> !room.findViewById(R.id.tv_zz).isShown());
        await(room.pl_live_video::isPlaying);
    }

    @Test
    public void whenTheAnchorStopsTheRoomEndsAndItsButtonsLeadOn() throws Exception {
        login("demo", "demo123");
        LiveShowActivity room = openShowRoom("糖糖的歌房");
        // 糖糖 ends her show from her phone, then goes live again
        String token = call("/mobile/user/login.html", "username=tangtang&password=tang123").getString("token");
        // The finally starts the show again, so later tests find the room live even when an
        // assertion fails.
        try {
            call("/m/room/endLive.html", "token=" + token + "&liveId=0");
            // Ending the show from another client leads the room to start LiveShowEndedActivity
            // and finish itself.
            LiveShowEndedActivity ended = started(room, LiveShowEndedActivity.class);
            assertTrue(room.isFinishing());

            ended.findViewById(R.id.btn_personal_space).performClick();
            Intent space = shadowOf(ended).getNextStartedActivity();
            assertEquals(com.garvator.bluesharktv.my.activity.MySpaceActivity.class.getName(), space.getComponent().getClassName());
            // The personal space intent carries, under SPACE_ANCHORID, the anchor id the server
            // gave.
            assertEquals("2004", space.getStringExtra("SPACE_ANCHORID"));
            // The ended screen finishes as soon as it opens the space.
            assertTrue(ended.isFinishing());
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
            ended.findViewById(R.id.btn_main_page).performClick();
            // The main page button must start MainFragmentActivity.
            assertEquals(MainFragmentActivity.class.getName(), shadowOf(ended).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // URL-encoded as UTF-8 for the same reason as above.
            call("/m/room/startLive.html", "token=" + token + "&room_name=" + java.net.URLEncoder.encode("糖糖的歌房", "UTF-8"));
        }
    }
}
