// Stand-in for the app's HTTP API server: broadcasting from the record button (the user's room, its
// cover, starting and ending a show).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The user's own room: LiveShowRoomInfoEntity for the prepare screen (a user without a room gets one,
 * off the air), the cover uploaded and set, the show started (the room is live and on the Hot list)
 * and ended (it is not; the viewers' rooms hear event 2 through the room chat).
 */
class BroadcastApi {

    private final StubServer server;
    private final Store store;
    private final LiveApi live;

    BroadcastApi(StubServer server, LiveApi live) {
        this.server = server;
        this.store = server.store;
        this.live = live;
        server.route("/m/room/roomInfo.html", this::roomInfo);
        server.route("/m/userFile/uploadFile.html", this::uploadFile);
        server.route("/m/room/uploadImg.html", this::uploadImg);
        server.route("/m/room/startLive.html", this::startLive);
        server.route("/m/room/endLive.html", this::endLive);
    }

    /** LiveShowRoomInfoEntity of the signed-in user's room: its push address, chat room and cover. */
    private Object roomInfo(Map<String, String> params) {
        JSONObject room = store.roomOf(server.loginUser(params).getString("uidInt"));
        return StubServer.obj("roomId", room.getString("id"), "roomIdInt", room.getString("idInt"),
                "roomName", room.getString("name"), "rtmp", StubServer.stream(room, ""),
                "liveImg", StubServer.staticUrl(room.getString("img")), "liveImgOriginal", StubServer.staticUrl(room.getString("img")),
                "imUrl", LiveApi.imHost(), "imPort", String.valueOf(LiveApi.imPort()), "imRoom", room.getString("id"),
                "imConference", LiveApi.imConference(), "hotWordList", new JSONArray());
    }

    /** UploadFileEntity: the uploaded file (part "uploadFile"; the app sends no token) is kept and served back under /static/. */
    private Object uploadFile(Map<String, String> params) {
        return StubServer.obj("url", StubServer.staticUrl(server.keepFile(params, "uploadFile", "cover")));
    }

    /** Makes an uploaded image (liveImg, a URL of this server) the cover of the user's room. */
    private Object uploadImg(Map<String, String> params) {
        JSONObject room = store.roomOf(server.loginUser(params).getString("uidInt"));
        String url = StubServer.require(params, "liveImg");
        if (!url.startsWith(StubServer.BASE_URL + "/static/")) {
            throw new StubServer.Fail("0", "封面未上传");
        }
        room.put("img", url.substring((StubServer.BASE_URL + "/static/").length()));
        return null;
    }

    /** LiveShowStartResultEntity: a verified anchor's room goes live with the title room_name. */
    private Object startLive(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        JSONObject auth = store.liveAuth(user.getString("uidInt"));
        boolean anchor = store.roomOf(user.getString("uidInt")).getBooleanValue("seeded");
        if (!anchor && (auth == null || !"1".equals(auth.getString("status")))) {
            throw new StubServer.Fail("0", "请先通过主播认证");
        }
        JSONObject room = store.roomOf(user.getString("uidInt"));
        room.put("name", StubServer.require(params, "room_name"));
        room.put("online", "1");
        room.put("liveId", String.valueOf(System.currentTimeMillis() / 1000));
        live.post(room, StubServer.obj("type", 1));
        return StubServer.obj("liveId", room.getIntValue("liveId"));
    }

    /** LiveShowFinishedEntity: the user's show ends (liveId); its viewers hear it through the room chat. */
    private Object endLive(Map<String, String> params) {
        JSONObject room = store.roomOf(server.loginUser(params).getString("uidInt"));
        room.put("online", "0");
        live.post(room, StubServer.obj("type", 2));
        int[] counts = store.relationCounts(room.getString("anchor"));
        return StubServer.obj("lanzuan", String.valueOf(store.diamonds(room.getString("anchor"))),
                "addFlower", String.valueOf(store.addHearts(room.getString("id"), 0)),
                "relation", String.valueOf(counts[1]), "time", "0");
    }
}
