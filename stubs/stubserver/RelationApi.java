// Stand-in for the app's HTTP API server: follows and fans (RelationActivity) and a user's space (MySpaceActivity).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Who follows whom, kept in the {@link Store}; a user's space with his posts and the replays of his room. */
class RelationApi {

    private final StubServer server;

    RelationApi(StubServer server) {
        this.server = server;
        server.route("/m/relation/relationList.html", params -> users(params, false));
        server.route("/m/relation/fansList.html", params -> users(params, true));
        server.route("/m/relation/dofocus.html", this::follow);
        server.route("/m/relation/cancelfocus.html", this::unfollow);
        server.route("/m/anchor/userIndex.html", this::userIndex);
    }

    /** RelationEntity: the users userIdInt follows (or his fans), page pageNo. */
    private Object users(Map<String, String> params, boolean fans) {
        server.loginUser(params);
        List<String> all = server.store.relations(StubServer.require(params, "userIdInt"), fans);
        JSONArray users = new JSONArray();
        for (String uidInt : StubServer.page(all, StubServer.intParam(params, "pageNo", 1))) {
            JSONObject user = server.store.user(uidInt);
            users.add(StubServer.obj("idInt", uidInt, "nickname", user.getString("nickName"),
                    "headPic", StubServer.staticUrl(user.getString("icon"))));
        }
        return StubServer.obj("users", users);
    }

    /** The user toUserIdInt, who must exist and be someone else. */
    private String other(Map<String, String> params, JSONObject viewer) {
        String to = StubServer.require(params, "toUserIdInt");
        if (server.store.user(to) == null) {
            throw new StubServer.Fail("0", "用户不存在");
        }
        if (to.equals(viewer.getString("uidInt"))) {
            throw new StubServer.Fail("0", "不能关注自己");
        }
        return to;
    }

    private Object follow(Map<String, String> params) {
        JSONObject viewer = server.loginUser(params);
        server.store.follow(viewer.getString("uidInt"), other(params, viewer));
        return null;
    }

    private Object unfollow(Map<String, String> params) {
        JSONObject viewer = server.loginUser(params);
        server.store.unfollow(viewer.getString("uidInt"), other(params, viewer));
        return null;
    }

    /**
     * AnchorSpaceEntity of anchorIdInt as the token's user (if any) sees it: card, counts, room, his posts
     * (dongtaiPageNo), his videos on demand, newest first (videoPageNo), and the end of his room's last replay.
     */
    private Object userIndex(Map<String, String> params) {
        Store store = server.store;
        JSONObject user = store.user(StubServer.require(params, "anchorIdInt"));
        if (user == null) {
            throw new StubServer.Fail("0", "用户不存在");
        }
        String uidInt = user.getString("uidInt");
        JSONObject viewer = server.user(params);
        String viewerId = viewer == null ? "" : viewer.getString("uidInt");
        JSONObject room = null;
        for (JSONObject r : store.rooms()) {
            room = r.getString("anchor").equals(uidInt) ? r : room;
        }
        List<JSONObject> videos = room == null ? new ArrayList<>() : store.videosOf(room.getString("id"));
        List<JSONObject> vods = store.vodsOf(uidInt);
        vods.sort(Comparator.comparing((JSONObject vod) -> vod.getString("createDate")).reversed());
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject d : store.dynamics) {
            if (d.getString("user").equals(uidInt)) {
                posts.add(d);
            }
        }
        posts.sort(Comparator.comparing((JSONObject d) -> d.getString("at")).reversed());
        int videoPage = StubServer.intParam(params, "videoPageNo", 1);
        int postPage = StubServer.intParam(params, "dongtaiPageNo", 1);
        JSONArray videoList = new JSONArray();
        for (JSONObject vod : StubServer.page(vods, videoPage)) {
            videoList.add(StubServer.obj("videoId", vod.getString("id"), "videoName", vod.getString("name"),
                    "videoPic", StubServer.staticUrl(vod.getString("img")), "videoAddress", StubServer.videoAddress(vod),
                    "watchTimes", vod.getIntValue("clickNumber"), "uploadTime", vod.getString("createDate")));
        }
        String today = store.now().substring(0, 10);
        JSONArray postList = new JSONArray();
        for (JSONObject d : StubServer.page(posts, postPage)) {
            JSONArray images = d.getJSONArray("images");
            postList.add(StubServer.obj("id", d.getString("id"), "note", d.getString("note"),
                    "newsPic", images.isEmpty() ? "" : StubServer.staticUrl(images.getString(0)),
                    "date", d.getString("at").substring(0, 10), "time", d.getString("at").substring(11, 16),
                    "isToday", d.getString("at").startsWith(today) ? "1" : "0"));
        }
        int[] counts = store.relationCounts(uidInt);
        boolean live = room != null && StubServer.isLive(room);
        return StubServer.obj("userId", user.getString("uid"), "userIdInt", uidInt, "nickname", user.getString("nickName"),
                "headPic", StubServer.staticUrl(user.getString("icon")), "sex", user.getString("sex"),
                "age", user.getString("age") == null ? "0" : user.getString("age"),
                "province", user.getString("province"), "city", user.getString("city"), "userSign", user.getString("sign"),
                "isVip", user.getString("isVip"), "userType", room == null ? "0" : "1",
                "relationNum", String.valueOf(counts[0]), "fansNum", String.valueOf(counts[1]),
                "isRelation", store.follows(viewerId, uidInt) ? "1" : "0",
                "isFriend", store.friendsOf(uidInt).contains(viewerId) ? "1" : "0",
                "isOnline", live ? "1" : "0", "roomId", room == null ? "" : room.getString("id"),
                "roomIdInt", room == null ? "" : room.getString("idInt"), "roomType", room == null ? "" : room.getString("type"),
                "rtmp", room == null ? "" : StubServer.stream(room, ""),
                "liveNotic", room == null ? "" : room.getString("name"),
                "lastLiveTime", live || videos.isEmpty() ? "" : videos.get(0).getString("endTime"),
                "isVideoLast", videoPage >= StubServer.pageCount(vods) ? "1" : "0",
                "isDongtaiLast", postPage >= StubServer.pageCount(posts) ? "1" : "0",
                "videoList", videoList, "dongtaiList", postList);
    }
}
