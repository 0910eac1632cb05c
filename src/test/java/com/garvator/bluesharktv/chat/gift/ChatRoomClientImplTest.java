/*
 * Runs ChatRoomClientImpl against a FakeMucServer on localhost. Each test joins the room through
 * connect, then has the server send messages under chosen occupant nicknames, and checks what
 * reaches the client's listeners. JSON bodies sent under the admin nickname are recorded as typed
 * room events, and plain bodies from other occupants as ChatMsg entries. The nickname the client
 * joins with is split on '|' to check its card fields. The listeners append to
 * CopyOnWriteArrayLists, which the test polls while idling the main looper.
 */
package com.garvator.bluesharktv.chat.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvator.bluesharktv.chat.callback.ChatEventListener;
import com.garvator.bluesharktv.chat.callback.ChatMembershipListener;
import com.garvator.bluesharktv.chat.connection.RoomChatConfig;
import com.garvator.bluesharktv.chat.entity.ChatFishMsg;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;
import com.garvator.bluesharktv.chat.entity.ChatLightMsg;
import com.garvator.bluesharktv.chat.entity.ChatLotteryMsg;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.chat.entity.ChatMuzzledMsg;
import com.garvator.bluesharktv.chat.entity.ChatNoticeMsg;
import com.garvator.bluesharktv.chat.entity.ChatUnMuzzledMsg;
import com.garvator.bluesharktv.chat.entity.ChatWinMsg;
import com.garvator.bluesharktv.other.network.entity.ChatRoomNoticeMsg;
import com.garvator.bluesharktv.session.UserSession;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The room chat client against a stand-in MUC server: what arrives in the room becomes the app's chat
 * events, and the nickname it joins with carries the user's card, read back from other occupants' names.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomClientImplTest {

    /**
     * Occupant nickname in the same '|'-separated form as user nicknames; every JSON event body
     * here is sent under it.
     */
    private static final String ADMIN = "admin|0|1714564800000";

    /**
     * Created in the constructor because opening it can throw, and closed first in tearDown.
     */
    private final FakeMucServer server;
    private final ChatRoomClientImpl client = new ChatRoomClientImpl();
    /** Room events in arrival order; play/stop/forbid as strings. */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Plain chat messages from occupants, in arrival order.
     */
    private final List<ChatMsg> chats = new CopyOnWriteArrayList<>();
    /** Occupants announced as joined; "left" for each one announced as gone. */
    private final List<Object> members = new CopyOnWriteArrayList<>();

    public ChatRoomClientImplTest() throws Exception {
        server = new FakeMucServer();
    }

    @After
    public void tearDown() throws Exception {
        // the server goes first: Smack's disconnect waits until its stream ends
        server.close();
        client.setStopped(true);
        // Logging out leaves no user session for the next test's join.
        UserSession.getInstance().logout();
    }

    /** Connects as LiveChatControl.initChatConnection does; returns the nickname the client joined with. */
    private String join(String sessionId, String userId, int roomType) throws Exception {
        // All three listeners are set before connect, so events that arrive right after the join
        // are recorded too.
        client.setRoomListener(new Recorder());
        client.setMessageListener(chats::add);
        client.setRoomStatusListener(new ChatMembershipListener() {
            @Override
            public void left() {
                members.add("left");
            }

            @Override
            public void joined(ChatMsg msg) {
                members.add(msg);
            }
        });
        // Points the client at the fake server's port and room; every test here passes null
        // session and user ids, the guest case.
        RoomChatConfig config = new RoomChatConfig();
        config.setHost("127.0.0.1");
        config.setPort(server.port());
        config.setRoomId(FakeMucServer.ROOM);
        config.setRoomType(roomType);
        config.setSessionId(sessionId);
        config.setUserId(userId);
        client.setConfig(config);
        client.connect();
        // The server hands back the nickname of the next occupant to join, and the assertion below
        // treats null as no join.
        String nick = server.nextJoin();
        assertNotNull("the client did not join the room", nick);
        return nick;
    }

    /**
     * Polls up to 500 times, 20 ms apart, so about 10 s, idling the main looper before each check.
     * It idles once more at the end, so work posted by the last delivery runs even when the
     * condition already held.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for at least n items, then asserts exactly n, so surplus items that arrived in time
     * also fail, with the list printed.
     */
    private void awaitCount(List<?> list, int n) throws InterruptedException {
        await(() -> list.size() >= n);
        assertEquals("got: " + list, n, list.size());
    }

    @Test
    public void adminJsonEventsBecomeTypedRoomEvents() throws Exception {
        // Joins as a guest in room type 0.
        join(null, null, 0);
        // Fourteen bodies in a fixed order, but 13 events are expected because type 9 yields none.
        String[] bodies = {
                "{\"type\":1}",
                "{\"type\":4,\"giftId\":\"A21F8DCD30A3434C8B5BC60272A51E29\",\"giftNum\":3,\"sendName\":\"Bob\","
                        + "\"sendUid\":\"b0b\",\"roomId\":\"r101\",\"giftName\":\"Pirate\",\"contributionValue\":\"120\","
                        + "\"medals\":[{\"medalPic2\":\"m.png\",\"medalType\":2}]}",
                "{\"type\":5,\"uId\":\"c0c\",\"uName\":\"Carl\",\"execName\":\"Host\",\"timeDes\":\"10min\"}",
                "{\"type\":6,\"uId\":\"c0c\",\"uName\":\"Carl\",\"execName\":\"Host\"}",
                "{\"type\":7,\"uId\":\"c0c\",\"uName\":\"Carl\",\"uInventory\":\"5\",\"giftId\":\"g\",\"giftDes\":\"box\"}",
                "{\"type\":8,\"message\":\"maintenance\",\"url\":\"http://n\"}",
                "{\"type\":9,\"message\":\"unknown kind\"}",
                "{\"type\":10,\"roomId\":\"r101\",\"mrytimes\":\"60\",\"mrywaittimes\":\"30\",\"mryhongbao\":\"8\","
                        + "\"mryleft\":\"2\",\"mryUserNickName\":\"Dan\"}",
                "{\"type\":14,\"roomId\":\"r101\",\"xydtimes\":\"90\",\"xydlevel\":\"3\",\"anchorNickName\":\"Eve\"}",
                "{\"type\":12,\"userId\":\"f0f\",\"userName\":\"Fay\",\"hongbao\":\"20\",\"roomId\":\"r101\"}",
                "{\"type\":13,\"userId\":\"f0f\",\"userName\":\"Fay\",\"hongbao\":\"30\",\"roomId\":\"r101\"}",
                "{\"type\":17,\"nickname\":\"Gus\",\"roomId\":\"r101\",\"medals\":[]}",
                "{\"type\":2}",
                "{\"type\":3}",
        };
        // Every body goes out under the admin nickname; their order is the order the event
        // assertions below read.
        for (String body : bodies) {
            server.sendMessage(ADMIN, body);
        }
        awaitCount(events, 13);

        // Type 1 is recorded as the string play, and types 2 and 3 close the list as stop and
        // forbid.
        assertEquals("play", events.get(0));
        ChatGiftMsg gift = (ChatGiftMsg) events.get(1);
        assertEquals(4, gift.getSysType());
        assertEquals("A21F8DCD30A3434C8B5BC60272A51E29", gift.getGiftId());
        assertEquals(3, gift.getGiftNum());
        assertEquals("b0b", gift.getSendUid());
        assertEquals("r101", gift.getRoomId());
        assertEquals("m.png", gift.getMedals().get(0).getMedalPic2());
        ChatMuzzledMsg muzzled = (ChatMuzzledMsg) events.get(2);
        // Comparing lists checks several fields in one assertion and shows all of them when any
        // differs.
        assertEquals(Arrays.asList(5, "c0c", "10min"), Arrays.asList(muzzled.getSysType(), muzzled.getuId(), muzzled.getTimeDes()));
        ChatUnMuzzledMsg unmuzzled = (ChatUnMuzzledMsg) events.get(3);
        assertEquals(Arrays.asList(6, "c0c", "Host"), Arrays.asList(unmuzzled.getSysType(), unmuzzled.getuId(), unmuzzled.getExecName()));
        ChatLotteryMsg lottery = (ChatLotteryMsg) events.get(4);
        // uInventory is sent as the string "5" and read back as the int 5.
        assertEquals(Arrays.asList(7, 5, "g"), Arrays.asList(lottery.getSysType(), lottery.getuInventory(), lottery.getGiftId()));
        ChatNoticeMsg notice = (ChatNoticeMsg) events.get(5);
        assertEquals(Arrays.asList(8, "maintenance", "http://n"), Arrays.asList(notice.getSysType(), notice.getMessage(), notice.getUrl()));
        // type 9 is no event
        ChatFishMsg fish = (ChatFishMsg) events.get(6);
        // mrytimes and mrywaittimes are sent as "60" and "30" and compare as ints, while
        // mryhongbao and mryleft stay strings.
        assertEquals(Arrays.asList(10, 60, 30, "8", "2", "Dan"), Arrays.asList(fish.getSysType(), fish.getMrytimes(),
                fish.getMrywaittimes(), fish.getMryhongbao(), fish.getMryleft(), fish.getMryUserNickName()));
        ChatLightMsg light = (ChatLightMsg) events.get(7);
        // 14 is told as the wish light (11)
        assertEquals(Arrays.asList(11, 90, 3, "Eve"), Arrays.asList(light.getSysType(), light.getXydtimes(),
                light.getXydlevel(), light.getAnchorNickName()));
        // Types 12 and 13 both become ChatWinMsg and differ by opType: light for 12, mry for 13.
        ChatWinMsg lightWin = (ChatWinMsg) events.get(8);
        assertEquals(Arrays.asList(12, "light", "Fay", "20"), Arrays.asList(lightWin.getSysType(), lightWin.getOpType(),
                lightWin.getUserName(), lightWin.getHongbao()));
        ChatWinMsg fishWin = (ChatWinMsg) events.get(9);
        assertEquals(Arrays.asList(13, "mry"), Arrays.asList(fishWin.getSysType(), fishWin.getOpType()));
        // Type 17 comes through onRoomNotice as a ChatRoomNoticeMsg carrying the nickname.
        ChatRoomNoticeMsg follow = (ChatRoomNoticeMsg) events.get(10);
        assertEquals(Arrays.asList(17, "Gus"), Arrays.asList(follow.getSysType(), follow.getNickname()));
        assertEquals("stop", events.get(11));
        assertEquals("forbid", events.get(12));
    }

    @Test
    public void flowerGiftsAreNotAnnounced() throws Exception {
        join(null, null, 0);
        // One gift body whose giftId is filled in per send; all other fields are the same for
        // both.
        String gift = "{\"type\":4,\"giftId\":\"%s\",\"giftNum\":1,\"sendUid\":\"b0b\",\"medals\":[]}";
        // The id at giftIds[1] goes first and must yield no event; the one at giftIds[0] goes
        // second and must yield one.
        server.sendMessage(ADMIN, String.format(gift, ChatRoomClientImpl.giftIds[1]));
        server.sendMessage(ADMIN, String.format(gift, ChatRoomClientImpl.giftIds[0]));
        // After the one event, a 200 ms sleep and another idle give a late event from the first
        // send a chance to arrive before the count is checked again.
        awaitCount(events, 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertEquals(ChatRoomClientImpl.giftIds[0], ((ChatGiftMsg) events.get(0)).getGiftId());
    }

    @Test
    public void guestAndShortNicknamesFallBackToZeros() throws Exception {
        // a guest has no session: the client makes one and joins as user "0" with "0" for every card field
        String nick = join(null, null, 1);
        // The nickname splits into nine fields on '|'. The first, 36 characters long, is the
        // session the client made. Of the fields checked here, only index 6 reads 1 in this guest
        // join, and index 2 is left unchecked.
        String[] f = nick.split("\\|");
        assertEquals(9, f.length);
        assertEquals(36, f[0].length());
        assertEquals(Arrays.asList("0", "0", "0", "0", "1", "0", "0"), Arrays.asList(f[1], f[3], f[4], f[5], f[6], f[7], f[8]));
        assertTrue(client.isJoined());

        // a name of fewer than nine fields reads as an ordinary user; "0" medals stay empty
        server.sendMessage("Bob|b0b|1714564800000", "hi");
        // A full nine-field name, read field by field into the ChatMsg below.
        server.sendMessage("Carl|c0c|1714564800000|1|4|0|3|0|0", "yo");
        awaitCount(chats, 2);
        ChatMsg shortName = chats.get(0);
        // Bob's three-field name gives vip and level "0", user type 0 and an empty first medal
        // picture.
        assertEquals(Arrays.asList("hi", "Bob", "b0b", "0", "0", 0, ""), Arrays.asList(shortName.getContent(),
                shortName.getFromName(), shortName.getFromId(), shortName.getIsVip(), shortName.getLevel(),
                shortName.getUser_type(), shortName.getMedalPic1()));
        ChatMsg noMedals = chats.get(1);
        // Carl's fields give id c0c, vip "1", level "4" and user type 3, and his "0" medal fields
        // leave both medal pictures null.
        assertEquals(Arrays.asList("c0c", "1", "4", 3), Arrays.asList(noMedals.getFromId(), noMedals.getIsVip(),
                noMedals.getLevel(), noMedals.getUser_type()));
        assertNull(noMedals.getMedalPic1());
        assertNull(noMedals.getMedalPic2());
    }

    /**
     * Records every room callback in arrival order: typed messages as they are, and play, stop and
     * forbid as strings because they carry no message.
     */
    private class Recorder implements ChatEventListener {
        @Override public void onFish(ChatFishMsg msg) { events.add(msg); }
        @Override public void onWin(ChatWinMsg msg) { events.add(msg); }
        @Override public void onNotice(ChatNoticeMsg msg) { events.add(msg); }
        @Override public void onGift(ChatGiftMsg msg) { events.add(msg); }
        @Override public void onLottery(ChatLotteryMsg msg) { events.add(msg); }
        @Override public void onPlay() { events.add("play"); }
        @Override public void onStop() { events.add("stop"); }
        @Override public void onForbid() { events.add("forbid"); }
        @Override public void onRoomNotice(ChatRoomNoticeMsg msg) { events.add(msg); }
        @Override public void onMuzzled(ChatMuzzledMsg msg) { events.add(msg); }
        @Override public void onUnMuzzled(ChatUnMuzzledMsg msg) { events.add(msg); }
        @Override public void onLight(ChatLightMsg msg) { events.add(msg); }
    }
}
