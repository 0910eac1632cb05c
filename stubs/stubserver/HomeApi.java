// Stand-in for the app's HTTP API server: the Home area's game pages, search, history, ranking and report.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.staticUrl;

/**
 * Game pages (rooms and videos of a game), search (hot words, words, rooms and videos matching a
 * word), the watch history of the token's user, the room and overall rankings of diamonds given,
 * and reports. Videos here are the store's videos on demand ("vods").
 */
public class HomeApi {

    private static final long WEEK_MS = 7L * 24 * 3600 * 1000;

    private final StubServer server;
    private final Store store;

    HomeApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("/m/index/gameIndex.html", this::gameIndex);
        server.route("/lansha-rest/search/byGame.html", this::byGame);
        server.route("/mobile/game/search.html", this::hotWords);
        server.route("/m/index/searchHis.html", this::searchHistory);
        server.route("/lansha-rest/tag/list.html", this::tags);
        server.route("/mobile/game/dosearch.html", this::searchRooms);
        server.route("/lansha-rest/search/byFuzzy.html", this::searchVideos);
        server.route("/mobile/user/history.html", this::roomHistory);
        server.route("/lansha-rest/history/list.html", this::videoHistory);
        server.route("/mobile/live/rankingList.html", this::roomRanking);
        server.route("/mobile/ranking/getRankingAll.html", this::rankingAll);
        server.route("/initList.html", this::reportTypes);
        server.route("/m/my/saveAccusation.html", this::saveAccusation);
    }

    // ---------- game pages ----------

    /** DefaultRoomInfoListEntity: the rooms of gameId (id or idInt; none names no game: every room; an unknown game: none), live first, page pageNo. */
    private Object gameIndex(Map<String, String> params) {
        String gameId = params.get("gameId");
        boolean all = gameId == null || gameId.isEmpty();
        List<JSONObject> rooms = server.rooms(room -> all || server.inGame(room, gameId));
        int pageNo = StubServer.intParam(params, "pageNo", 1);
        return obj("countNum", String.valueOf(rooms.size()), "isLastPage", pageNo >= StubServer.pageCount(rooms) ? "1" : "0",
                "currentPage", String.valueOf(pageNo), "pageSize", "10",
                "roomList", server.roomInfos(StubServer.page(rooms, pageNo), server.user(params)));
    }

    /** VideoListEntity: videos of gameId (none names no game: every video; an unknown game: none), type "1" most played, "2" most flowers, else newest. */
    private Object byGame(Map<String, String> params) {
        String gameId = params.get("gameId");
        JSONObject game = store.game(gameId);
        List<JSONObject> vods = new ArrayList<>();
        for (JSONObject vod : store.vods()) {
            if (gameId == null || gameId.isEmpty() || game != null && game.getString("id").equals(vod.getString("game"))) {
                vods.add(vod);
            }
        }
        String type = params.get("type");
        if ("1".equals(type) || "2".equals(type)) {
            String count = "1".equals(type) ? "clickNumber" : "flowerNumber";
            vods.sort(Comparator.comparing((JSONObject vod) -> -vod.getIntValue(count)));
        } else {
            vods.sort(Comparator.comparing((JSONObject vod) -> vod.getString("createDate")).reversed());
        }
        return videoList(pageOf(vods, params), null);
    }

    // ---------- search ----------

    /** SearchEntity: the most searched words. */
    private Object hotWords(Map<String, String> params) {
        JSONArray hot = new JSONArray();
        for (String word : store.hotWords(8)) {
            hot.add(obj("name", word));
        }
        return obj("hot", hot);
    }

    /** HomeSearchEntity: the rooms the token's user opened last (none when logged out). */
    private Object searchHistory(Map<String, String> params) {
        JSONObject user = server.user(params);
        return obj("lastLiveList", server.roomInfos(user == null ? new ArrayList<>() : openedRooms(user), user));
    }

    /** TagListEntity: the tags of the videos, each once. */
    private Object tags(Map<String, String> params) {
        List<String> names = new ArrayList<>();
        for (JSONObject vod : store.vods()) {
            for (Object tag : vod.getJSONArray("tags")) {
                if (!names.contains(tag)) {
                    names.add((String) tag);
                }
            }
        }
        JSONArray tags = new JSONArray();
        for (String name : names) {
            tags.add(obj("tagName", name));
        }
        return obj("tagList", tags);
    }

    /** DefaultGridItemEntity list: rooms whose name, anchor or game holds the word (name). */
    private Object searchRooms(Map<String, String> params) {
        String word = StubServer.require(params, "name");
        store.searched(word);
        return server.gridItems(server.rooms(room -> {
            JSONObject game = store.game(room.getString("game"));
            return room.getString("name").contains(word) || store.user(room.getString("anchor")).getString("nickName").contains(word)
                    || game != null && game.getString("name").contains(word);
        }));
    }

    /** VideoListEntity: videos whose name, author, game or a tag holds the word (condition). */
    private Object searchVideos(Map<String, String> params) {
        String word = StubServer.require(params, "condition");
        store.searched(word);
        List<JSONObject> vods = new ArrayList<>();
        for (JSONObject vod : store.vods()) {
            JSONObject game = store.game(vod.getString("game"));
            if (vod.getString("name").contains(word) || store.user(vod.getString("user")).getString("nickName").contains(word)
                    || game != null && game.getString("name").contains(word) || vod.getJSONArray("tags").contains(word)) {
                vods.add(vod);
            }
        }
        return videoList(pageOf(vods, params), null);
    }

    // ---------- history ----------

    /** DefaultGridItemEntity list: the rooms the token's user opened, newest first. */
    private Object roomHistory(Map<String, String> params) {
        return server.gridItems(openedRooms(server.loginUser(params)));
    }

    /** VideoListEntity: the videos the token's user opened, newest first, lastDate when. */
    private Object videoHistory(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        List<JSONObject> vods = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        for (JSONObject h : store.history(user.getString("uidInt"), "video")) {
            JSONObject vod = store.vod(h.getString("id"));
            if (vod != null) {
                vods.add(vod);
                times.add(h.getLongValue("at"));
            }
        }
        List<JSONObject> page = pageOf(vods, params);
        int from = page.isEmpty() ? 0 : vods.indexOf(page.get(0));
        return videoList(page, times.subList(from, from + page.size()));
    }

    private List<JSONObject> openedRooms(JSONObject user) {
        List<JSONObject> rooms = new ArrayList<>();
        for (JSONObject h : store.history(user.getString("uidInt"), "room")) {
            if (store.room(h.getString("id")) != null) {
                rooms.add(store.room(h.getString("id")));
            }
        }
        return rooms;
    }

    private static List<JSONObject> pageOf(List<JSONObject> all, Map<String, String> params) {
        int size = Math.max(1, StubServer.intParam(params, "pageSize", 10));
        int from = Math.min(all.size(), (StubServer.intParam(params, "pageNum", 1) - 1) * size);
        return all.subList(Math.max(0, from), Math.min(all.size(), Math.max(0, from) + size));
    }

    /** VideoListEntity of VideoEntity rows; times (ms), when given, are each row's lastDate. */
    private JSONObject videoList(List<JSONObject> vods, List<Long> times) {
        JSONArray list = new JSONArray();
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < vods.size(); i++) {
            JSONObject vod = vods.get(i);
            JSONObject author = store.user(vod.getString("user"));
            JSONObject game = store.game(vod.getString("game"));
            list.add(obj("id", vod.getIntValue("id"), "videoId", vod.getIntValue("id"), "videoName", vod.getString("name"),
                    "userIdInt", author.getIntValue("uidInt"), "nickname", author.getString("nickName"),
                    "headpic", staticUrl(author.getString("icon")), "gameId", game == null ? 0 : game.getIntValue("idInt"),
                    "gameName", game == null ? "" : game.getString("name"), "videoAddress", StubServer.videoAddress(vod),
                    "coverAddress", staticUrl(vod.getString("img")), "videoTime", vod.getIntValue("videoTime"),
                    "clickNumber", vod.getIntValue("clickNumber"), "flowerNumber", vod.getIntValue("flowerNumber"),
                    "createDate", vod.getString("createDate"), "tagStr", String.join(",", vod.getJSONArray("tags").toJavaList(String.class)),
                    "lastDate", times == null ? vod.getString("createDate") : format.format(new java.util.Date(times.get(i)))));
        }
        return obj("list", list);
    }

    // ---------- ranking ----------

    /**
     * RankingBlueEntity (also RankListEntity): who gave the room (roomId: its id or number) most diamonds, this week
     * (rankType "1") or ever; "my" holds the token's user's own sum.
     */
    private Object roomRanking(Map<String, String> params) {
        String roomId = StubServer.require(params, "roomId");
        for (JSONObject room : store.rooms()) {
            roomId = room.getString("idInt").equals(roomId) ? room.getString("id") : roomId; // a room's number names it too
        }
        long since = "1".equals(params.get("rankType")) ? System.currentTimeMillis() - WEEK_MS : 0;
        Map<String, Integer> sums = store.diamondsBySender(roomId, since);
        JSONArray ranking = new JSONArray();
        for (String uidInt : ranked(sums)) {
            ranking.add(rankRow(store.user(uidInt), sums.get(uidInt), null));
        }
        JSONArray my = new JSONArray();
        JSONObject user = server.user(params);
        if (user != null) {
            my.add(obj("myNumber", String.valueOf(sums.getOrDefault(user.getString("uidInt"), 0)),
                    "myPic", staticUrl(user.getString("icon")), "mySex", user.getString("sex"),
                    "myvip", "1".equals(user.getString("isVip")), "mylevel", user.getString("level")));
        }
        return obj("rankingList", ranking, "my", my);
    }

    /**
     * RankingUserEntity list of every room: rankType "1" the anchors by diamonds received, else the
     * users by diamonds given; type "1" this week, else ever.
     */
    private Object rankingAll(Map<String, String> params) {
        long since = "1".equals(params.get("type")) ? System.currentTimeMillis() - WEEK_MS : 0;
        JSONArray list = new JSONArray();
        if ("1".equals(params.get("rankType"))) {
            Map<String, Integer> sums = store.diamondsByRoom(since);
            for (String roomId : ranked(sums)) {
                JSONObject room = store.room(roomId);
                list.add(rankRow(store.user(room.getString("anchor")), sums.get(roomId), room));
            }
        } else {
            Map<String, Integer> sums = store.diamondsBySender(null, since);
            for (String uidInt : ranked(sums)) {
                list.add(rankRow(store.user(uidInt), sums.get(uidInt), null));
            }
        }
        return list;
    }

    private static List<String> ranked(Map<String, Integer> sums) {
        List<String> keys = new ArrayList<>(sums.keySet());
        keys.sort((a, b) -> sums.get(b) - sums.get(a));
        return keys;
    }

    /** RankingUserEntity (with RankEntity's nickname and headPic); room: the user's room, for an anchor. */
    private JSONObject rankRow(JSONObject user, int diamonds, JSONObject room) {
        return obj("userId", user.getString("uid"), "nickName", user.getString("nickName"), "nickname", user.getString("nickName"),
                "headpic", staticUrl(user.getString("icon")), "headPic", staticUrl(user.getString("icon")),
                "sex", user.getString("sex"), "level", user.getString("level"), "vip", "1".equals(user.getString("isVip")),
                "number", String.valueOf(diamonds), "bi", diamonds, "online", room == null ? 0 : room.getIntValue("online"),
                "roomId", room == null ? "" : room.getString("id"), "rtmp", room == null ? "" : StubServer.stream(room, ""));
    }

    // ---------- report ----------

    /** ReportTypeEntity list for init "LANSHA_ACCUSATION". */
    private Object reportTypes(Map<String, String> params) {
        if (!"LANSHA_ACCUSATION".equals(params.get("init"))) {
            throw new StubServer.Fail("0", "没有这个列表");
        }
        return store.reportTypes;
    }

    /** The reports sent so far (from, userType, userId, roomId, type, content), oldest first. */
    public static List<JSONObject> reports(StubServer server) {
        return server.store.accusations();
    }

    /** Keeps the token's user's report of a user (and room) with its type and text. */
    private Object saveAccusation(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        store.addAccusation(obj("from", user.getString("uidInt"), "userType", params.get("accusationUserType"),
                "userId", StubServer.require(params, "accusationUserId"), "roomId", params.get("accusationRoomId"),
                "type", StubServer.require(params, "accusationType"), "content", StubServer.require(params, "content")));
        return null;
    }
}
