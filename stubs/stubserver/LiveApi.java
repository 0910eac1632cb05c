// Stand-in for the app's HTTP API server: the live rooms' endpoints (room info, leaving, chat record,
// gifts, the daily ticket, balance, hearts, horn, follow, user card, admins, mute, ban show, red
// packets, the wish light, replays), and the room events the server posts into a room's chat through
// the chat host.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The live rooms. A room's chat is the room imRoom (the room id) on the chat host's MUC service
 * imConference; the server joins it as the occupant "admin|0|time" and posts the room's events there as
 * the JSON the app's room chat reads ({"type":4,…} a gift, 5/6 mute, 10 red packet, 11 wish light,
 * 12/13 a light's or a packet's winner, 15 horn, 16 heart, 17 follow), and keeps the lines it hears there.
 * The chat host is named by the system properties stubserver.imHost / stubserver.imPort /
 * stubserver.imConference (default: the chat host's anonymous host live.service.example:5432 and
 * its MUC service conference.live.service.example).
 */
class LiveApi {

    /** Coins a horn line costs (the app's input says so). */
    private static final int HORN_PRICE = 1000;
    /** Seconds between two free flowers. */
    private static final int FLOWER_SECONDS = 5;
    private static final String FLOWER = "00000000000000000000000000000002";
    /** The daily ticket: free, one a day for each user. */
    private static final String TICKET = "00000000000000000000000000000004";
    /** When the server started: the seed's red packets and wish lights run from then. */
    private final long started = System.currentTimeMillis();

    private final StubServer server;
    private final Store store;
    /** Posts run one after another, off the request threads. */
    private final ExecutorService poster = Executors.newSingleThreadExecutor();
    /** The server's occupant in each room's chat, and its connection, by room id. */
    private final Map<String, MultiUserChat> rooms = new HashMap<>();
    private final Map<String, XMPPConnection> connections = new HashMap<>();
    /** uidInt -> when he got his last free flower (ms). */
    private final Map<String, Long> flowerAt = new HashMap<>();

    LiveApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("/m/live/live.html", this::live);
        server.route("/mobile/live/roomDetail.html", this::roomDetail);
        server.route("/m/live/outLive.html", this::outLive);
        server.route("/m/live/liveChat.html", this::liveChat);
        server.route("/mobile/live/gift.html", this::gift);
        server.route("/mobile/live/validateGift.html", this::validateGift);
        server.route("/mobile/live/getBi.html", this::getBi);
        server.route("/m/room/lighten.html", this::lighten);
        server.route("/m/room/hornSend.html", this::horn);
        server.route("/mobile/live/relation.html", this::relation);
        server.route("/m/anchor/anchorInfo.html", this::anchorInfo);
        server.route("/m/room/queryManager.html", this::queryManager);
        server.route("/m/room/addManager.html", this::addManager);
        server.route("/m/room/deleteManager.html", this::deleteManager);
        server.route("/mobile/user/muzzled.html", this::muzzled);
        server.route("/m/room/deleteBlack.html", this::deleteBlack);
        server.route("/m/live/liveVideo.html", this::liveVideo);
        server.route("/m/anchor/liveVideoInfo.html", this::liveVideoInfo);
        server.route("/mobile/share/live.html", this::sharePage);
        server.route("/mobile/hongbao/grabHongbao.html", this::grabHongbao);
        server.route("/mobile/live/room-light.html", this::roomLight);
        server.route("/mobile/hongbao/listLastWin.html", this::listLastWin);
        server.route("/m/room/bannedInfo.html", this::bannedInfo);
        server.route("/m/room/banned.html", this::banned);
        server.route("/mobile/user/checkAuth.html", this::checkAuth);
        server.route("/mobile/user/verifyCode.html", this::verifyCode);
        server.route("/mobile/task/share.html", this::shareDone);
    }

    static String imHost() {
        return System.getProperty("stubserver.imHost", "live.service.example");
    }

    static int imPort() {
        return Integer.parseInt(System.getProperty("stubserver.imPort", "5432"));
    }

    static String imConference() {
        return System.getProperty("stubserver.imConference", "conference.live.service.example");
    }

    private JSONObject room(Map<String, String> params, String key) {
        JSONObject room = store.room(StubServer.require(params, key));
        if (room == null) {
            throw new StubServer.Fail("0", "直播间不存在");
        }
        return room;
    }

    private JSONObject userByUid(Map<String, String> params, String key) {
        JSONObject user = store.userByUid(StubServer.require(params, key));
        if (user == null) {
            throw new StubServer.Fail("0", "用户不存在");
        }
        return user;
    }

    /** The viewer's role in the room: 1 its anchor, 2 an admin, 3 a super manager, 0 audience. */
    private int role(JSONObject room, JSONObject user) {
        if (user == null) {
            return 0;
        }
        if (room.containsKey("superManagers") && room.getJSONArray("superManagers").contains(user.getString("uidInt"))) {
            return 3;
        }
        if (room.getString("anchor").equals(user.getString("uidInt"))) {
            return 1;
        }
        return store.marked("managers", room.getString("id"), user.getString("uidInt")) ? 2 : 0;
    }

    private int viewers(JSONObject room) {
        return room.getIntValue("number") + store.audience(room.getString("id"), null, true);
    }

    // ---------- room ----------

    /**
     * LiveRoomInfoEntity: the room, its anchor, the stream addresses the player gets, the viewer's role,
     * balance, flowers and mute, the gifts, and the chat host and room (imUrl, imPort, imRoom,
     * imConference), the room's last lines, its red packet (mry) and wish light (xyd) when the seed
     * gives it one. A signed-in viewer is counted in the room's audience.
     */
    private Object live(Map<String, String> params) {
        JSONObject room = room(params, "id");
        JSONObject viewer = server.user(params);
        String roomId = room.getString("id");
        if (viewer != null) {
            store.audience(roomId, viewer.getString("uidInt"), true);
            store.opened(viewer.getString("uidInt"), "room", roomId, System.currentTimeMillis());
        }
        post(room, null); // joins the room's chat, so the lines said from now on are heard
        JSONObject anchor = store.user(room.getString("anchor"));
        JSONObject game = store.game(room.getString("game"));
        JSONArray gifts = new JSONArray();
        for (JSONObject gift : store.gifts) {
            gifts.add(StubServer.obj("giftId", gift.getString("giftId"), "giftName", gift.getString("giftName"),
                    "giftType", gift.getString("giftType"), "bi", gift.getString("bi"), "remark", gift.getString("remark"),
                    "imgUrl", StubServer.staticUrl(gift.getString("img")), "unBgImgUrl", StubServer.staticUrl(gift.getString("img")),
                    "unBgImgSmallUrl", StubServer.staticUrl(gift.getString("img"))));
        }
        String uidInt = viewer == null ? null : viewer.getString("uidInt");
        boolean related = viewer != null && store.follows(uidInt, anchor.getString("uidInt"));
        JSONArray words = new JSONArray();
        for (Object word : store.roomHotWords) {
            words.add(StubServer.obj("wordValue", word));
        }
        JSONObject answer = StubServer.obj("id", roomId, "roomIdInt", room.getString("idInt"), "name", room.getString("name"),
                "img", StubServer.staticUrl(room.getString("img")), "liveImgOriginal", StubServer.staticUrl(room.getString("img")),
                "number", String.valueOf(viewers(room)), "baseNumber", "0", "multipleNumber", "1",
                "nickName", anchor.getString("nickName"), "icon", StubServer.staticUrl(anchor.getString("icon")),
                "intro", anchor.getString("sign"), "anchorId", anchor.getString("uid"), "anchorIdInt", anchor.getString("uidInt"),
                "anchorIsVip", anchor.getString("isVip"), "gameName", game == null ? "" : game.getString("name"),
                "online", room.getString("online"), "onP2p", "0", "rtmp", StubServer.stream(room, ""),
                "rtmpHd", StubServer.stream(room, "_hd"), "rtmpSd", StubServer.stream(room, "_sd"), "rtmpList", new JSONArray(),
                "uIdentity", String.valueOf(role(room, viewer)), "isAnchor", role(room, viewer) == 1 ? "1" : "0",
                "isRelation", related ? "1" : "0",
                "isGag", viewer != null && store.marked("muted", roomId, uidInt) ? "1" : "0",
                "isChat", viewer != null && store.marked("chatted", roomId, uidInt) ? "1" : "0",
                "bi", viewer == null ? "0" : viewer.getString("bi"), "balance", viewer == null ? "0" : viewer.getString("bi"),
                "xmBalance", viewer == null ? "0" : String.valueOf(viewer.getIntValue("xm")),
                "ticketNum", viewer == null || ticketGiven(viewer) ? "0" : "1", "isGet", "0", "isQBi", "0",
                "flowerStock", viewer == null ? "0" : String.valueOf(store.addFlowers(uidInt, 0)),
                "flowerTime", viewer == null ? "0" : String.valueOf(FLOWER_SECONDS), "maxNumber", "99",
                "giftList", gifts, "hotWordList", words, "chatList", store.lines(roomId), "medals", new JSONArray(),
                "contributionValue", String.valueOf(heat(room)), "mryOpen", room.containsKey("mry") ? "1" : "0",
                "xydOpen", room.containsKey("xyd") ? "1" : "0", "liveUserId", roomId,
                "shareCount", String.valueOf(store.shared(roomId, 0)),
                "imUrl", imHost(), "imPort", String.valueOf(imPort()), "imRoom", roomId, "imConference", imConference());
        if (room.containsKey("mry")) {
            answer.putAll(fish(room));
        }
        if (room.containsKey("xyd")) {
            JSONArray levels = room.getJSONObject("xyd").getJSONArray("levels");
            answer.putAll(StubServer.obj("xydtimes", String.valueOf(lightSeconds(room)), "xydlevel", room.getJSONObject("xyd").getString("level"),
                    "level1", levels.getString(0), "level2", levels.getString(1), "level3", levels.getString(2)));
        }
        answer.remove("type");
        return answer;
    }

    /** The room's heat: its anchor's diamonds and the lines said while its wish light burned. */
    private int heat(JSONObject room) {
        JSONObject xyd = room.getJSONObject("xyd");
        return store.diamonds(room.getString("anchor")) + (xyd == null ? 0 : xyd.getIntValue("heat"));
    }

    /** AnchorInfoEntity: the anchor's fans, flowers, diamonds and tickets received, and who gave the most. */
    private Object roomDetail(Map<String, String> params) {
        JSONObject room = room(params, "id");
        JSONObject anchor = store.user(room.getString("anchor"));
        int[] counts = store.relationCounts(anchor.getString("uidInt"));
        Map<String, Integer> sums = store.diamondsBySender(room.getString("id"), 0);
        List<String> givers = new java.util.ArrayList<>(sums.keySet());
        givers.sort((a, b) -> sums.get(b) - sums.get(a));
        JSONArray ranking = new JSONArray();
        for (String uidInt : givers) {
            JSONObject giver = store.user(uidInt);
            ranking.add(StubServer.obj("nickname", giver.getString("nickName"), "number", String.valueOf(sums.get(uidInt)),
                    "headPic", StubServer.staticUrl(giver.getString("icon"))));
        }
        return StubServer.obj("nickname", anchor.getString("nickName"), "headImg", StubServer.staticUrl(anchor.getString("icon")),
                "roomIdInt", room.getString("idInt"), "fans", String.valueOf(counts[1]),
                "flowers", String.valueOf(store.addHearts(room.getString("id"), 0)),
                "lanzuannum", String.valueOf(store.diamonds(anchor.getString("uidInt"))),
                "xwnum", String.valueOf(anchor.getIntValue("tickets")), "rankingList", ranking);
    }

    /** Leaving a room (liveUserId: the room): the viewer leaves its audience. */
    private Object outLive(Map<String, String> params) {
        JSONObject viewer = server.user(params);
        JSONObject room = room(params, "liveUserId");
        if (viewer != null) {
            store.audience(room.getString("id"), viewer.getString("uidInt"), false);
        }
        return null;
    }

    /** The viewer's first line in a room is recorded (isChat "1" from then on). */
    private Object liveChat(Map<String, String> params) {
        JSONObject viewer = server.loginUser(params);
        store.mark("chatted", room(params, "id").getString("id"), viewer.getString("uidInt"), true);
        return null;
    }

    // ---------- gifts ----------

    /**
     * LiveGiftEntity for a gift (giveNum of giftId, at least 1) sent in room id: the sender pays its
     * price (a flower comes from his free flowers, the ticket is his one of the day), the anchor's profit
     * grows by it, and the gift event goes into the room's chat. Status "2" when the balance is too low
     * (the app offers recharge), "0" when the day's ticket was given.
     */
    private Object gift(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        JSONObject room = room(params, "id");
        String giftId = StubServer.require(params, "giftId");
        JSONObject gift = null;
        for (JSONObject g : store.gifts) {
            if (g.getString("giftId").equals(giftId)) {
                gift = g;
            }
        }
        if (gift == null) {
            throw new StubServer.Fail("0", "礼物不存在");
        }
        String uidInt = user.getString("uidInt");
        int num = Math.max(1, StubServer.intParam(params, "giveNum", 1));
        int price = gift.getIntValue("bi") * num;
        JSONObject answer = StubServer.obj("giftId", giftId, "bi", String.valueOf(price), "level", user.getString("level"),
                "xmBalance", String.valueOf(user.getIntValue("xm")));
        if (TICKET.equals(giftId)) {
            if (ticketGiven(user)) {
                answer.put("status", "0");
                answer.put("msg", "今天的票已经送出");
                return answer;
            }
            user.put("ticketDay", store.now().substring(0, 10));
            anchorOf(room).put("tickets", anchorOf(room).getIntValue("tickets") + 1);
        } else if (FLOWER.equals(giftId)) {
            if (store.addFlowers(uidInt, 0) < num) {
                throw new StubServer.Fail("0", "鲜花不足");
            }
            store.addFlowers(uidInt, -num);
        } else if (!store.addBi(uidInt, -price)) {
            answer.put("status", "2");
            answer.put("msg", "余额不足");
            answer.put("balance", user.getString("bi"));
            return answer;
        }
        JSONObject anchor = anchorOf(room);
        store.addProfit(anchor.getString("uidInt"), price);
        store.gave(room.getString("id"), uidInt, price, System.currentTimeMillis());
        post(room, StubServer.obj("type", 4, "giftId", giftId, "giftNum", num, "giftName", gift.getString("giftName"),
                "giftImg", StubServer.staticUrl(gift.getString("img")), "clickCount", "1",
                "sendName", user.getString("nickName"), "sendUid", user.getString("uid"),
                "sendUserLevel", user.getString("level"), "sendUserIsVip", user.getString("isVip"),
                "sendUserImg", StubServer.staticUrl(user.getString("icon")), "anchorNickname", anchor.getString("nickName"),
                "roomId", room.getString("id"), "roomIdInt", room.getString("idInt"), "roomType", room.getString("type"),
                "contributionValue", String.valueOf(store.diamonds(anchor.getString("uidInt"))), "medals", new JSONArray()));
        answer.put("status", "1");
        answer.put("msg", "赠送成功");
        answer.put("balance", user.getString("bi"));
        answer.put("biSum", user.getString("bi"));
        return answer;
    }

    /** A gift (a game room's ticket) sent with a passed captcha (AccountApi's captchaGift). */
    private Object validateGift(Map<String, String> params) {
        if (!store.useChallenge(params.get("geetest_challenge"), params.get("geetest_validate"))) {
            throw new StubServer.Fail("0", "请先完成验证");
        }
        return gift(params);
    }

    /**
     * LiveBiEntity: the viewer's free flower (giftId the flower), one each FLOWER_SECONDS; biSum is what
     * he holds then.
     */
    private Object getBi(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        room(params, "id");
        String giftId = StubServer.require(params, "giftId");
        if (!FLOWER.equals(giftId)) {
            throw new StubServer.Fail("0", "暂无可领取");
        }
        synchronized (flowerAt) {
            long now = System.currentTimeMillis();
            if (now - flowerAt.getOrDefault(user.getString("uidInt"), 0L) < FLOWER_SECONDS * 1000L) {
                throw new StubServer.Fail("0", "领取时间未到");
            }
            flowerAt.put(user.getString("uidInt"), now);
        }
        int held = store.addFlowers(user.getString("uidInt"), 1);
        return StubServer.obj("status", "1", "msg", "领取成功", "giftId", giftId, "bi", "1", "biSum", String.valueOf(held));
    }

    // ---------- hearts, horn, follow ----------

    /** A heart for the room (roomId): counted, and shown to everyone in it (event 16). */
    private Object lighten(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        JSONObject room = room(params, "roomId");
        store.addHearts(room.getString("id"), 1);
        post(room, notice(16, room, user, ""));
        return null;
    }

    /** LoudEntity: a horn line (msgContent) in room roomId costs HORN_PRICE coins and goes to everyone in it (event 15). */
    private Object horn(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        JSONObject room = room(params, "roomId");
        String text = StubServer.require(params, "msgContent");
        if (!store.addBi(user.getString("uidInt"), -HORN_PRICE)) {
            throw new StubServer.Fail("0", "余额不足");
        }
        post(room, notice(15, room, user, text));
        return StubServer.obj("balance", user.getString("bi"));
    }

    /** Follows (type "1") or unfollows ("2") the anchor of room id; a follow is told in the room (event 17). */
    private Object relation(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        JSONObject room = room(params, "id");
        if ("2".equals(params.get("type"))) {
            store.unfollow(user.getString("uidInt"), room.getString("anchor"));
        } else {
            store.follow(user.getString("uidInt"), room.getString("anchor"));
            post(room, notice(17, room, user, ""));
        }
        return null;
    }

    /** A ChatRoomNoticeMsg event (15 horn, 16 heart, 17 follow, 18 share) by user. */
    private JSONObject notice(int type, JSONObject room, JSONObject user, String text) {
        return StubServer.obj("type", type, "roomId", room.getString("id"), "nickname", user.getString("nickName"),
                "sendName", user.getString("nickName"), "sendUid", user.getString("uid"),
                "sendUserImg", StubServer.staticUrl(user.getString("icon")), "isVip", user.getString("isVip"),
                "level", user.getString("level"), "role", String.valueOf(role(room, user)), "status", "1",
                "msgContent", text, "medals", new JSONArray());
    }

    // ---------- user card, admins, mute ----------

    /** UserInfoEntity: the card of user anchorId (uid) as seen in room roomId by the viewer. */
    private Object anchorInfo(Map<String, String> params) {
        JSONObject viewer = server.loginUser(params);
        JSONObject user = userByUid(params, "anchorId");
        JSONObject room = room(params, "roomId");
        String uidInt = user.getString("uidInt");
        JSONObject own = null;
        for (JSONObject r : store.rooms()) {
            if (r.getString("anchor").equals(uidInt)) {
                own = r;
            }
        }
        int[] counts = store.relationCounts(uidInt);
        return StubServer.obj("userId", user.getString("uid"), "userIdint", uidInt, "nickname", user.getString("nickName"),
                "headImg", StubServer.staticUrl(user.getString("icon")), "sex", user.getString("sex"),
                "province", user.getString("province"), "city", user.getString("city"), "userSign", user.getString("sign"),
                "userLevel", user.getString("level"), "isVip", user.getString("isVip"),
                "relationNum", String.valueOf(counts[0]), "fans", String.valueOf(counts[1]),
                "roomId", own == null ? "" : own.getString("id"), "roomIdInt", own == null ? "" : own.getString("idInt"),
                "anchorId", own == null ? "" : user.getString("uid"), "userType", String.valueOf(role(room, user)),
                "isRelation", store.follows(viewer.getString("uidInt"), uidInt) ? "1" : "0",
                "isFriend", store.friendsOf(viewer.getString("uidInt")).contains(uidInt) ? "1" : "0",
                "isAdmin", store.marked("managers", room.getString("id"), uidInt) ? "1" : "0",
                "isBlack", store.marked("muted", room.getString("id"), uidInt) ? "1" : "0",
                "lanzuannum", String.valueOf(store.diamonds(uidInt)), "flowers", own == null ? "0" : String.valueOf(store.addHearts(own.getString("id"), 0)),
                "xwnum", String.valueOf(user.getIntValue("tickets")), "medals", new JSONArray());
    }

    /** Only the room's anchor manages its admins. */
    private JSONObject ownRoom(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        JSONObject room = room(params, "id");
        if (role(room, user) != 1) {
            throw new StubServer.Fail("0", "只有主播可以管理房管");
        }
        return room;
    }

    /** AdminManagerEntity: the admins of room id. */
    private Object queryManager(Map<String, String> params) {
        JSONObject room = ownRoom(params);
        JSONArray list = new JSONArray();
        for (String uidInt : store.managersOf(room.getString("id"))) {
            JSONObject user = store.user(uidInt);
            list.add(StubServer.obj("userId", user.getString("uid"), "nickname", user.getString("nickName"),
                    "headpic", StubServer.staticUrl(user.getString("icon"))));
        }
        return StubServer.obj("list", list);
    }

    /** Makes the user uidint (or uid) an admin of room id. */
    private Object addManager(Map<String, String> params) {
        JSONObject room = ownRoom(params);
        JSONObject user = store.userByUid(params.containsKey("uidint") ? params.get("uidint") : params.get("uid"));
        if (user == null) {
            throw new StubServer.Fail("0", "用户不存在");
        }
        store.mark("managers", room.getString("id"), user.getString("uidInt"), true);
        return null;
    }

    private Object deleteManager(Map<String, String> params) {
        JSONObject room = ownRoom(params);
        store.mark("managers", room.getString("id"), userByUid(params, "uid").getString("uidInt"), false);
        return null;
    }

    /**
     * Mutes (type: minutes, "0" or absent lifts it) the user userId (uid) in room roomId; its anchor or
     * an admin may. Told in the room as event 5 (muted) or 6 (may speak again).
     */
    private Object muzzled(Map<String, String> params) {
        JSONObject exec = server.loginUser(params);
        JSONObject room = room(params, "roomId");
        JSONObject user = userByUid(params, "userId");
        if (role(room, exec) == 0) {
            throw new StubServer.Fail("0", "没有禁言权限");
        }
        boolean mute = StubServer.intParam(params, "type", 60) > 0;
        store.mark("muted", room.getString("id"), user.getString("uidInt"), mute);
        post(room, StubServer.obj("type", mute ? 5 : 6, "uId", user.getString("uid"), "uName", user.getString("nickName"),
                "execName", exec.getString("nickName"), "timeDes", mute ? StubServer.intParam(params, "type", 60) + "分钟" : null));
        return null;
    }

    /** Lets the user userId (uid) of room roomId speak again (event 6). */
    private Object deleteBlack(Map<String, String> params) {
        Map<String, String> lift = new HashMap<>(params);
        lift.put("type", "0");
        return muzzled(lift);
    }

    // ---------- replays ----------

    /** PlayBackEntity: the replay's room (id), its anchor and video address. */
    private Object liveVideo(Map<String, String> params) {
        JSONObject video = store.video(StubServer.require(params, "id"));
        if (video == null) {
            throw new StubServer.Fail("0", "没有这个回放");
        }
        JSONObject anchor = store.user(store.room(video.getString("room")).getString("anchor"));
        return StubServer.obj("id", video.getString("room"), "name", video.getString("name"), "userId", anchor.getString("uid"),
                "userIdInt", anchor.getString("uidInt"), "nickName", anchor.getString("nickName"),
                "headImg", StubServer.staticUrl(anchor.getString("icon")), "videoAddress", StubServer.videoAddress(video),
                "startTime", video.getString("startTime"), "endTime", video.getString("endTime"),
                "watchCount", video.getString("watchCount"));
    }

    /** AnchorDetailEntity of a replay (videoId): its anchor's diamonds, the watch count and the anchor's fans who watch. */
    private Object liveVideoInfo(Map<String, String> params) {
        JSONObject video = store.video(StubServer.require(params, "videoId"));
        if (video == null) {
            throw new StubServer.Fail("0", "没有这个回放");
        }
        String anchor = store.room(video.getString("room")).getString("anchor");
        JSONArray watchers = new JSONArray();
        for (String uidInt : store.viewers(video.getString("room"))) {
            JSONObject user = store.user(uidInt);
            watchers.add(StubServer.obj("id", user.getString("uid"), "headPic", StubServer.staticUrl(user.getString("icon")),
                    "isVip", user.getString("isVip")));
        }
        return StubServer.obj("lanZuanNum", String.valueOf(store.diamonds(anchor)), "onLineNum", video.getString("watchCount"),
                "watchList", watchers);
    }

    // ---------- the room's chat ----------

    /**
     * Posts an event (none: only joins) into the room's chat as the occupant "admin|0|time", joining the room
     * (anonymous login, no TLS or SASL, as the app's room chat) on its first call. A chat host that cannot be
     * reached loses the event (printed), as a live server's would.
     */
    void post(JSONObject room, JSONObject event) {
        String roomId = room.getString("id");
        String body = event == null ? null : event.toJSONString();
        poster.submit(() -> {
            try {
                MultiUserChat muc = rooms.get(roomId);
                XMPPConnection old = connections.get(roomId);
                if (muc == null || !old.isConnected() || old.getPort() != imPort() || !muc.isJoined()) {
                    if (old != null) {
                        old.disconnect();
                    }
                    ConnectionConfiguration config = new ConnectionConfiguration(imHost(), imPort());
                    config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
                    config.setSASLAuthenticationEnabled(false);
                    config.setReconnectionAllowed(false);
                    XMPPConnection connection = new XMPPConnection(config);
                    connection.connect();
                    connection.loginAnonymously();
                    muc = new MultiUserChat(connection, roomId + "@" + imConference());
                    muc.addMessageListener(packet -> heard(roomId, ((org.jivesoftware.smack.packet.Message) packet)));
                    muc.join("admin|0|" + System.currentTimeMillis());
                    rooms.put(roomId, muc);
                    connections.put(roomId, connection);
                }
                if (body != null) {
                    muc.sendMessage(body);
                }
            } catch (Exception e) {
                System.out.println("stubserver: room " + roomId + " event not posted: " + e);
            }
        });
    }

    /** Keeps a line a signed-in viewer said in the room (nickname "name|uid|…|userType|…"), for the room info's chatList. */
    private void heard(String roomId, org.jivesoftware.smack.packet.Message message) {
        String[] nick = java.net.URLDecoder.decode(org.jivesoftware.smack.util.StringUtils.parseResource(message.getFrom()),
                java.nio.charset.StandardCharsets.UTF_8).split("\\|");
        if (nick.length > 1 && !"0".equals(nick[1]) && message.getBody() != null) {
            store.heard(roomId, StubServer.obj("username", nick[0], "userType", nick.length > 6 ? nick[6] : "0",
                    "content", message.getBody()));
        }
    }

    /** Whether the user gave his ticket today. */
    private boolean ticketGiven(JSONObject user) {
        return store.now().startsWith(String.valueOf(user.getString("ticketDay")));
    }

    private JSONObject anchorOf(JSONObject room) {
        return store.user(room.getString("anchor"));
    }

    // ---------- red packets, wish light ----------

    /**
     * ChatFishMsg of the room's red packet (event 10): seconds until it opens (mrytimes), seconds left to
     * grab it (mrywaittimes; 0 once it is empty), its id, the shares left and who gave it.
     */
    private JSONObject fish(JSONObject room) {
        JSONObject mry = room.getJSONObject("mry");
        long elapsed = (System.currentTimeMillis() - started) / 1000;
        int left = mry.getIntValue("count") - (mry.containsKey("grabs") ? mry.getJSONObject("grabs").size() : 0);
        long times = Math.max(0, mry.getIntValue("opensIn") - elapsed);
        long wait = left <= 0 ? 0 : Math.max(0, mry.getIntValue("lasts") - Math.max(0, elapsed - mry.getIntValue("opensIn")));
        return StubServer.obj("type", 10, "roomId", room.getString("id"), "mrytimes", String.valueOf(wait == 0 ? 0 : times),
                "mrywaittimes", String.valueOf(wait), "mryhongbao", mry.getString("hongbao"), "mryleft", String.valueOf(Math.max(left, 0)),
                "mryUserNickName", store.user(mry.getString("user")).getString("nickName"));
    }

    /**
     * GrapHongbaoEntity: the viewer's grab of red packet id in room roomId. hongbao is the coins he got
     * (added to his balance), or -9999 he grabbed it before, -999 it is empty, -99 no such packet or
     * not open. A grab is told in the room: its winner (event 13) and the shares left (event 10).
     */
    private Object grabHongbao(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        JSONObject room = room(params, "roomId");
        int got = -99;
        JSONObject packet = room.containsKey("mry") ? fish(room) : null;
        if (packet != null && packet.getString("mryhongbao").equals(params.get("id"))
                && packet.getIntValue("mrytimes") == 0 && packet.getIntValue("mrywaittimes") > 0) {
            got = store.grab(room, user.getString("uidInt"));
        }
        if (got > 0) {
            post(room, win(13, room, user, got));
            post(room, fish(room));
        }
        return StubServer.obj("hongbao", got, "uid", user.getString("uid"));
    }

    /** ChatWinMsg (event 12 a wish light's, 13 a red packet's): user won coins in the room. */
    private JSONObject win(int type, JSONObject room, JSONObject user, int coins) {
        return StubServer.obj("type", type, "userId", user.getString("uid"), "userName", user.getString("nickName"),
                "hongbao", String.valueOf(coins), "roomId", room.getString("id"), "roomIdInt", room.getString("idInt"));
    }

    /** Seconds the room's wish light burns on. */
    private long lightSeconds(JSONObject room) {
        return Math.max(0, room.getJSONObject("xyd").getIntValue("lasts") - (System.currentTimeMillis() - started) / 1000);
    }

    /**
     * A chat line (id: the room) while the room's wish light burns: the room's heat grows, the light
     * (event 11) is told in the room, and a viewer's first line wins the light's prize (event 12).
     */
    private Object roomLight(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        JSONObject room = room(params, "id");
        if (!room.containsKey("xyd") || lightSeconds(room) == 0) {
            throw new StubServer.Fail("0", "许愿灯未点亮");
        }
        int prize = store.light(room, user.getString("uidInt"));
        post(room, StubServer.obj("type", 11, "roomId", room.getString("id"), "xydtimes", String.valueOf(lightSeconds(room)),
                "xydlevel", room.getJSONObject("xyd").getString("level"), "anchorNickName", anchorOf(room).getString("nickName"),
                "rtmp", StubServer.stream(room, ""), "rtmpHd", StubServer.stream(room, "_hd"), "rtmpSd", StubServer.stream(room, "_sd"),
                "onP2p", "0", "roomType", room.getString("type")));
        if (prize > 0) {
            post(room, win(12, room, user, prize));
        }
        return null;
    }

    /** WinnerListEntity: the winners of room roomId's wish light (nickname, headpic, money) and when it was lit. */
    private Object listLastWin(Map<String, String> params) {
        JSONObject room = room(params, "roomId");
        JSONArray list = new JSONArray();
        JSONObject xyd = room.getJSONObject("xyd");
        for (Object uidInt : xyd == null || !xyd.containsKey("winners") ? new JSONArray() : xyd.getJSONArray("winners")) {
            JSONObject user = store.user((String) uidInt);
            list.add(StubServer.obj("nickname", user.getString("nickName"), "headpic", StubServer.staticUrl(user.getString("icon")),
                    "money", xyd.getString("prize")));
        }
        return StubServer.obj("winList", list, "time", xyd == null ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new java.util.Date(started)));
    }

    // ---------- ban show, phone check ----------

    /** A room's show may be banned by its super managers. */
    private JSONObject banner(JSONObject room, JSONObject user) {
        if (role(room, user) < 3) {
            throw new StubServer.Fail("0", "没有禁播权限");
        }
        return room;
    }

    /** BanInfoEntity of room id: its anchor's bans so far (count), his money left (surplus, yuan) and the room's number. */
    private Object bannedInfo(Map<String, String> params) {
        JSONObject room = banner(room(params, "id"), server.loginUser(params));
        JSONObject ban = store.ban(room.getString("anchor"));
        return StubServer.obj("count", ban == null ? "0" : ban.getString("count"), "surplus", String.valueOf(store.cash(room.getString("anchor"))),
                "roomIdInt", room.getString("idInt"));
    }

    /** Bans the show of room banIdInt (banType, reason, hours, banmoney: a fine taken from its anchor's money); the ban is kept. */
    private Object banned(Map<String, String> params) {
        JSONObject room = banner(roomByIdInt(StubServer.require(params, "banIdInt")), server.loginUser(params));
        String anchor = room.getString("anchor");
        int fine = StubServer.intParam(params, "banmoney", 0);
        if (fine < 0 || fine > store.cash(anchor)) {
            throw new StubServer.Fail("0", "主播余额不足");
        }
        store.fine(anchor, fine);
        JSONObject old = store.ban(anchor);
        store.setBan(anchor, StubServer.obj("banType", StubServer.require(params, "banType"), "reason", StubServer.require(params, "reason"),
                "hours", params.getOrDefault("hours", ""), "banmoney", String.valueOf(fine), "at", store.now(),
                "count", String.valueOf(old == null ? 1 : old.getIntValue("count") + 1)));
        return null;
    }

    /** Whether the action code ("daily.ticket", "baoxiang") may go on: the user's phone must be checked. */
    private Object checkAuth(Map<String, String> params) {
        StubServer.require(params, "code");
        if (server.loginUser(params).getIntValue("isChecked") != 1) {
            throw new StubServer.Fail("0", "请先验证手机号");
        }
        return null;
    }

    /** Checks the user's phone (telphone) with its SMS code (AccountApi's sendCode); the user counts as checked from then. */
    private Object verifyCode(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        String phone = StubServer.require(params, "telphone");
        if (!store.useSmsCode(phone, params.get("code"))) {
            throw new StubServer.Fail("0", "验证码错误");
        }
        user.put("mobile", phone);
        user.put("isChecked", 1);
        return null;
    }

    private JSONObject roomByIdInt(String idInt) {
        for (JSONObject room : store.rooms()) {
            if (room.getString("idInt").equals(idInt)) {
                return room;
            }
        }
        throw new StubServer.Fail("0", "直播间不存在");
    }

    /** What the shared link of a room (objectId) shows: its room info, as a guest sees it. */
    private Object sharePage(Map<String, String> params) {
        return server.roomInfo(room(params, "objectId"), null);
    }

    /** A completed share of a room (roomIdInt) is counted; the room info gives the count. */
    private Object shareDone(Map<String, String> params) {
        server.loginUser(params);
        store.shared(roomByIdInt(StubServer.require(params, "roomIdInt")).getString("id"), 1);
        return true;
    }
}
