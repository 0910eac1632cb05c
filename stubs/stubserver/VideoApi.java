// Stand-in for the app's HTTP API server (http://api.service.example): the videos (video on demand) endpoints.
package stubserver;

import static stubserver.StubServer.intParam;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.page;
import static stubserver.StubServer.require;
import static stubserver.StubServer.staticUrl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The Dynamics tab's video list, a video's detail, its comments and replies, collecting, flowers and
 * the page a shared video link opens. The videos are the store's videos on demand (id, user, game,
 * name, tags, clickNumber, flowerNumber, createDate, img); their comments {id, video, user, comment,
 * pid, at}. Each user has the seed's flowersPerUser flowers to give.
 */
class VideoApi {

    private static final DateTimeFormatter AT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StubServer server;
    private final Store store;

    VideoApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("/m/index/video.html", this::videos);
        server.route("/lansha-rest/video/detail.html", this::detail);
        server.route("/lansha-rest/comment/list.html", this::comments);
        server.route("/lansha-rest/comment/save.html", this::saveComment);
        server.route("/lansha-rest/collection/save.html", this::collect);
        server.route("/lansha-rest/collection/cancel.html", this::cancelCollect);
        server.route("/lansha-rest/video/flower.html", this::flower);
        server.route("/mobile/share/video.html", this::sharePage);
    }

    private JSONObject video(String id) {
        JSONObject video = store.vod(id);
        if (video == null) {
            throw new StubServer.Fail("0", "视频不存在");
        }
        return video;
    }

    /** The author's room, or null. */
    private JSONObject room(JSONObject video) {
        for (JSONObject room : store.rooms()) {
            if (room.getString("anchor").equals(video.getString("user"))) {
                return room;
            }
        }
        return null;
    }

    private static String remark(JSONObject video) {
        JSONArray tags = video.getJSONArray("tags");
        return tags == null ? "" : String.join(" ", tags.toJavaList(String.class));
    }

    /** The comments of a video, newest first. */
    private List<JSONObject> commentsOf(JSONObject video) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : store.vodComments) {
            if (c.getString("video").equals(video.getString("id"))) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparing((JSONObject c) -> c.getString("at")).reversed());
        return list;
    }

    private JSONObject parent(JSONObject c) {
        for (JSONObject p : store.vodComments) {
            if (p.getString("id").equals(c.getString("pid"))) {
                return p;
            }
        }
        return null;
    }

    /** CommentEntity: pid and puser* name the comment replied to (pid -1: none). */
    private JSONObject comment(JSONObject c, JSONObject video) {
        JSONObject writer = store.user(c.getString("user"));
        JSONObject owner = store.user(video.getString("user"));
        JSONObject p = parent(c);
        JSONObject replied = p == null ? null : store.user(p.getString("user"));
        return obj("id", c.getIntValue("id"), "userIdInt", writer.getIntValue("uidInt"), "userNickname", writer.getString("nickName"),
                "headpic", staticUrl(writer.getString("icon")), "commentType", 1, "thirdId", video.getIntValue("id"),
                "thirdUserIdInt", owner.getIntValue("uidInt"), "thirdUserNickname", owner.getString("nickName"),
                "thirdName", video.getString("name"), "comment", c.getString("comment"), "creatDate", c.getString("at"),
                "pid", p == null ? -1 : p.getIntValue("id"), "puserIdInt", replied == null ? -1 : replied.getIntValue("uidInt"),
                "puserNickname", replied == null ? "" : replied.getString("nickName"));
    }

    /** A page (pageIndex from 1) of VideoDynamicEntity rows, newest first, with their comments. */
    private Object videos(Map<String, String> params) {
        List<JSONObject> all = store.vods();
        all.sort(Comparator.comparing((JSONObject v) -> v.getString("createDate")).reversed());
        JSONArray list = new JSONArray();
        synchronized (store) {
            for (JSONObject video : page(all, intParam(params, "pageIndex", 1))) {
                JSONObject author = store.user(video.getString("user"));
                JSONObject room = room(video);
                JSONArray comments = new JSONArray();
                for (JSONObject c : commentsOf(video)) {
                    JSONObject row = comment(c, video);
                    comments.add(0, obj("id", row.get("id"), "userIdInt", row.get("userIdInt"), "nickname", row.get("userNickname"),
                            "headpic", row.get("headpic"), "PId", row.get("pid"), "PUserNickname", row.get("puserNickname"),
                            "PUserIdInt", row.get("puserIdInt"), "comment", row.get("comment")));
                }
                list.add(obj("id", video.getLongValue("id"), "userIdInt", author.getIntValue("uidInt"),
                        "nickname", author.getString("nickName"), "headpic", staticUrl(author.getString("icon")),
                        "level", author.getIntValue("level"), "isVip", author.getString("isVip"),
                        "videoRemark", video.getString("name") + " " + remark(video), "clickNumber", video.getLongValue("clickNumber"),
                        "comments", comments, "videoAddress", StubServer.videoAddress(video), "coverAddress", staticUrl(video.getString("img")),
                        "createDate", video.getString("createDate"), "createDateStr", video.getString("createDate").substring(0, 10),
                        "online", room != null && StubServer.isLive(room) ? 1 : 0, "roomType", room == null ? "" : room.getString("type"),
                        "roomId", room == null ? "" : room.getString("id"), "rtmp", room == null ? "" : StubServer.stream(room, "")));
            }
        }
        return list;
    }

    /** VideoEntity as the viewer sees it (collected, flowers left); each call counts a view and goes in the viewer's history. */
    private Object detail(Map<String, String> params) {
        JSONObject viewer = server.user(params);
        synchronized (store) {
            JSONObject video = video(require(params, "videoId"));
            video.put("clickNumber", video.getIntValue("clickNumber") + 1);
            JSONObject author = store.user(video.getString("user"));
            JSONObject game = store.game(video.getString("game"));
            String uid = viewer == null ? null : viewer.getString("uidInt");
            if (uid != null) {
                store.opened(uid, "video", video.getString("id"), System.currentTimeMillis());
            }
            return obj("id", video.getIntValue("id"), "videoId", video.getIntValue("id"), "userIdInt", author.getIntValue("uidInt"),
                    "videoName", video.getString("name"), "videoRemark", remark(video),
                    "gameId", game == null ? 0 : game.getIntValue("idInt"), "gameName", game == null ? "" : game.getString("name"),
                    "videoAddress", StubServer.videoAddress(video), "coverAddress", staticUrl(video.getString("img")),
                    "clickNumber", video.getIntValue("clickNumber"), "flowerNumber", video.getIntValue("flowerNumber"),
                    "commentNumber", commentsOf(video).size(), "videoNumber", store.vodsOf(video.getString("user")).size(),
                    "createDate", video.getString("createDate"),
                    "nickname", author.getString("nickName"), "headpic", staticUrl(author.getString("icon")),
                    "sex", author.getIntValue("sex"), "isCollection", uid != null && store.collected(uid, video.getString("id")) ? 1 : 0,
                    "ownerFlower", uid == null ? 0 : store.flowersLeft(uid),
                    "relation", uid != null && store.follows(uid, author.getString("uidInt")) ? 1 : 0);
        }
    }

    /** CommentListEntity: a page (pageNum, pageSize) of a video's comments, newest first. */
    private Object comments(Map<String, String> params) {
        JSONArray list = new JSONArray();
        synchronized (store) {
            JSONObject video = video(require(params, "thirdId"));
            List<JSONObject> all = commentsOf(video);
            int size = Math.max(1, intParam(params, "pageSize", 10));
            int from = Math.max(0, (intParam(params, "pageNum", 1) - 1) * size);
            for (JSONObject c : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
                list.add(comment(c, video));
            }
        }
        return obj("list", list);
    }

    /** A comment on the video thirdId, replying to the comment pId when there is one; answers it as CommentEntity. */
    private Object saveComment(Map<String, String> params) {
        String uid = server.loginUser(params).getString("uidInt");
        String text = params.get("comment");
        if (text == null || text.trim().isEmpty()) {
            throw new StubServer.Fail("0", "评论内容不能为空");
        }
        synchronized (store) {
            JSONObject video = video(require(params, "thirdId"));
            int id = 1;
            for (JSONObject c : store.vodComments) {
                id = Math.max(id, c.getIntValue("id") + 1);
            }
            String pid = params.getOrDefault("pId", "-1");
            JSONObject c = obj("id", String.valueOf(id), "video", video.getString("id"), "user", uid, "comment", text,
                    "pid", pid, "at", LocalDateTime.now().format(AT));
            if (parent(c) == null) {
                c.put("pid", "-1"); // not a comment of this server: a plain comment
            }
            store.vodComments.add(c);
            return comment(c, video);
        }
    }

    private Object collect(Map<String, String> params) {
        String uid = server.loginUser(params).getString("uidInt");
        store.setCollected(uid, video(require(params, "videoId")).getString("id"), true);
        return null;
    }

    private Object cancelCollect(Map<String, String> params) {
        String uid = server.loginUser(params).getString("uidInt");
        store.setCollected(uid, video(require(params, "videoId")).getString("id"), false);
        return null;
    }

    /** Gives one of the user's flowers to the video; VideoGiftEntity with the flowers left. */
    private Object flower(Map<String, String> params) {
        String uid = server.loginUser(params).getString("uidInt");
        synchronized (store) {
            JSONObject video = video(require(params, "videoId"));
            if (!store.takeFlower(uid)) {
                throw new StubServer.Fail("0", "鲜花不足");
            }
            video.put("flowerNumber", video.getIntValue("flowerNumber") + 1);
            return obj("ownerFlower", store.flowersLeft(uid));
        }
    }

    /** What the shared link (id) shows: the video's name, author, cover and address. */
    private Object sharePage(Map<String, String> params) {
        JSONObject video = video(require(params, "id"));
        JSONObject author = store.user(video.getString("user"));
        return obj("videoName", video.getString("name"), "nickname", author.getString("nickName"),
                "coverAddress", staticUrl(video.getString("img")), "videoAddress", StubServer.videoAddress(video));
    }
}
