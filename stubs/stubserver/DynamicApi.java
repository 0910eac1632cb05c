// Stand-in for the app's HTTP API server (http://api.service.example): the dynamics (feed) endpoints.
package stubserver;

import static stubserver.StubServer.intParam;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.page;
import static stubserver.StubServer.require;
import static stubserver.StubServer.staticUrl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The feed, its praises and comments, posting with pictures (kept and served under /static/),
 * deleting, reports, nearby places and the user's own posts and replies. A post of the store is
 * {id, user, note, at, location, images (names under /static/), praises (uidInts, newest first),
 * comments [{id, user, note, at, replyTo}]}; praises and comments change it in place.
 */
class DynamicApi {

    private static final DateTimeFormatter AT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StubServer server;
    private final Store store;

    DynamicApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("/mobile/news/index.html", this::dynamics);
        server.route("/mobile/news/newsDetail.html", this::detail);
        server.route("/mobile/news/commentMore.html", this::comments);
        server.route("/mobile/news/praiseMore.html", this::praises);
        server.route("/mobile/news/dopraise.html", this::praise);
        server.route("/mobile/news/docomment.html", this::addComment);
        server.route("/mobile/news/deleteComment.html", this::deleteComment);
        server.route("/mobile/news/saveNews.html", this::save);
        server.route("/mobile/news/deleteNews.html", this::delete);
        server.route("/mobile/news/existedNews.html", this::existed);
        server.route("/mobile/news/myNews.html", this::myDynamics);
        server.route("/mobile/news/comments.html", this::myReplies);
        server.route("/mobile/news/reportType.html", this::reportTypes);
        server.route("/mobile/news/report.html", this::report);
        server.route("/mobile/news/nearby.html", this::nearby);
    }

    // ---------- shapes ----------

    private static String date(JSONObject record) {
        return record.getString("at").substring(0, 10);
    }

    private static String time(JSONObject record) {
        return record.getString("at").substring(11, 16);
    }

    /** DynamicEntity of a post as the viewer (null: nobody) sees it. */
    private JSONObject row(JSONObject d, JSONObject viewer) {
        JSONObject author = store.user(d.getString("user"));
        JSONObject room = null;
        for (JSONObject r : store.rooms()) {
            if (r.getString("anchor").equals(author.getString("uidInt"))) {
                room = r;
            }
        }
        JSONArray images = new JSONArray();
        for (Object name : d.getJSONArray("images")) {
            images.add(obj("url", staticUrl((String) name)));
        }
        JSONArray praises = new JSONArray();
        for (Object uid : d.getJSONArray("praises")) {
            praises.add(praiser((String) uid));
        }
        JSONArray comments = new JSONArray();
        for (Object o : d.getJSONArray("comments")) {
            comments.add(comment((JSONObject) o));
        }
        boolean praised = viewer != null && d.getJSONArray("praises").contains(viewer.getString("uidInt"));
        return obj("id", d.getString("id"), "note", d.getString("note"), "date", date(d), "time", time(d),
                "location", d.getString("location"), "userid", author.getIntValue("uidInt"),
                "nickname", author.getString("nickName"), "headpic", staticUrl(author.getString("icon")),
                "sex", author.getString("sex"), "level", author.getString("level"), "isVip", author.getString("isVip"),
                "isLive", room == null ? "0" : room.getString("online"), "roomId", room == null ? "" : room.getString("id"),
                "roomType", room == null ? "" : room.getString("type"),
                "rtmp", room == null ? "" : StubServer.stream(room, ""), "rtmpHd", room == null ? "" : StubServer.stream(room, "_hd"),
                "rtmpSd", room == null ? "" : StubServer.stream(room, "_sd"),
                "lastDynamicTime", String.valueOf(java.sql.Timestamp.valueOf(newest().getString("at")).getTime()),
                "ncomments", comments.size(), "npraise", praises.size(), "ispraise", praised ? 1 : 0,
                "dynamicImageList", images, "dynamicPraiseList", praises, "dynamicCommentList", comments);
    }

    /** DynamicPraiseEntity: id is the praiser's uidInt. */
    private JSONObject praiser(String uid) {
        JSONObject fan = store.user(uid);
        return obj("id", fan.getString("uidInt"), "name", fan.getString("nickName"), "headpic", staticUrl(fan.getString("icon")));
    }

    /** DynamicCommentEntity: id is the writer's uidInt (the app opens it as a user), commentId the comment's. */
    private JSONObject comment(JSONObject c) {
        JSONObject writer = store.user(c.getString("user"));
        JSONObject replied = store.user(c.getString("replyTo"));
        return obj("id", writer.getIntValue("uidInt"), "commentId", c.getString("id"), "name", writer.getString("nickName"),
                "note", c.getString("note"), "headpic", staticUrl(writer.getString("icon")), "date", date(c), "time", time(c),
                "replyId", replied == null ? 0 : replied.getIntValue("uidInt"),
                "replyName", replied == null ? "" : replied.getString("nickName"));
    }

    private List<JSONObject> newestFirst() {
        List<JSONObject> all = new ArrayList<>(store.dynamics);
        all.sort(Comparator.comparing((JSONObject d) -> d.getString("at")).reversed());
        return all;
    }

    private JSONObject newest() {
        return newestFirst().get(0);
    }

    private JSONObject post(Map<String, String> params) {
        JSONObject d = store.dynamic(require(params, "id"));
        if (d == null) {
            throw new StubServer.Fail("0", "动态不存在");
        }
        return d;
    }

    private static String now() {
        return LocalDateTime.now().format(AT);
    }

    // ---------- the feed and a post ----------

    /** A page (pageIndex from 1, 10 a page) of the feed as DynamicEntity rows, newest first. */
    private Object dynamics(Map<String, String> params) {
        JSONObject viewer = server.user(params);
        JSONArray list = new JSONArray();
        synchronized (store) {
            for (JSONObject d : page(newestFirst(), intParam(params, "pageIndex", 1))) {
                list.add(row(d, viewer));
            }
        }
        return list;
    }

    private Object detail(Map<String, String> params) {
        synchronized (store) {
            return row(post(params), server.user(params));
        }
    }

    /** A page of a post's comments, oldest first. */
    private Object comments(Map<String, String> params) {
        JSONArray list = new JSONArray();
        synchronized (store) {
            for (Object c : page(post(params).getJSONArray("comments"), intParam(params, "pageIndex", 1))) {
                list.add(comment((JSONObject) c));
            }
        }
        return list;
    }

    /** A page of a post's praisers, newest first. */
    private Object praises(Map<String, String> params) {
        JSONArray list = new JSONArray();
        synchronized (store) {
            for (Object uid : page(post(params).getJSONArray("praises"), intParam(params, "pageIndex", 1))) {
                list.add(praiser((String) uid));
            }
        }
        return list;
    }

    /** type 1 praises, type 2 takes the praise back. */
    private Object praise(Map<String, String> params) {
        String uid = server.loginUser(params).getString("uidInt");
        synchronized (store) {
            JSONObject d = post(params);
            JSONArray praises = d.getJSONArray("praises");
            praises.remove(uid);
            if ("1".equals(params.get("type"))) {
                praises.add(0, uid);
                tellAuthor(d, uid, "赞了你的动态");
            }
        }
        return null;
    }

    /** A comment (a reply when replyUid names the user replied to); answers the new comment's id. */
    private Object addComment(Map<String, String> params) {
        String uid = server.loginUser(params).getString("uidInt");
        String note = require(params, "note");
        synchronized (store) {
            JSONObject d = post(params);
            String id = String.valueOf(store.nextCommentId());
            d.getJSONArray("comments").add(obj("id", id, "user", uid, "note", note, "at", now(),
                    "replyTo", store.user(params.get("replyUid")) == null ? null : params.get("replyUid")));
            tellAuthor(d, uid, "评论了你的动态：" + note);
            return obj("id", id);
        }
    }

    /**
     * Tells the post's author, when someone else praised or commented, by a dynamic notice (type 7)
     * through the chat host: the text and {"icon": the sender's head, "num": 1}.
     */
    private void tellAuthor(JSONObject d, String uid, String what) {
        if (!uid.equals(d.getString("user"))) {
            JSONObject sender = store.user(uid);
            server.notices.send(d.getString("user"), 7, sender.getString("nickName") + " " + what,
                    obj("icon", staticUrl(sender.getString("icon")), "num", 1));
        }
    }

    /** Deletes a comment (id: the comment's) that the user wrote or that is on the user's post. */
    private Object deleteComment(Map<String, String> params) {
        String uid = server.loginUser(params).getString("uidInt");
        String id = require(params, "id");
        synchronized (store) {
            for (JSONObject d : store.dynamics) {
                for (Object o : d.getJSONArray("comments")) {
                    JSONObject c = (JSONObject) o;
                    if (c.getString("id").equals(id)) {
                        if (!uid.equals(c.getString("user")) && !uid.equals(d.getString("user"))) {
                            throw new StubServer.Fail("0", "只能删除自己的评论");
                        }
                        d.getJSONArray("comments").remove(c);
                        return null;
                    }
                }
            }
        }
        throw new StubServer.Fail("0", "评论不存在");
    }

    /**
     * A new post with the app's id, its note, place and the pictures sent as uploadFiles (repeated)
     * or uploadFiles0..N; each picture is kept and served under /static/. A repeated id answers the
     * post already saved.
     */
    private Object save(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        String id = require(params, "id");
        String note = require(params, "note");
        synchronized (store) {
            JSONObject d = store.dynamic(id);
            if (d == null) {
                JSONArray images = new JSONArray();
                for (Map.Entry<String, String> part : params.entrySet()) {
                    if (part.getKey().startsWith("uploadFiles") && part.getKey().endsWith(".bytes")) {
                        String name = "dyn_" + id + "_" + images.size() + ".png";
                        store.putFile(name, part.getValue().getBytes(StandardCharsets.ISO_8859_1));
                        images.add(name);
                    }
                }
                d = obj("id", id, "user", user.getString("uidInt"), "note", note, "at", now(),
                        "location", params.getOrDefault("location", ""), "images", images,
                        "praises", new JSONArray(), "comments", new JSONArray());
                store.addDynamic(d);
            }
            return row(d, user);
        }
    }

    private Object delete(Map<String, String> params) {
        String uid = server.loginUser(params).getString("uidInt");
        synchronized (store) {
            JSONObject d = post(params);
            if (!uid.equals(d.getString("user"))) {
                throw new StubServer.Fail("0", "只能删除自己的动态");
            }
            store.removeDynamic(d);
        }
        return null;
    }

    /** DynamicExistsEntity: which of the comma-separated ids are saved posts. */
    private Object existed(Map<String, String> params) {
        server.loginUser(params);
        JSONArray existed = new JSONArray();
        for (String id : require(params, "id").split(",")) {
            if (store.dynamic(id) != null) {
                existed.add(obj("id", id));
            }
        }
        return obj("existed", existed);
    }

    // ---------- the user's own ----------

    /** MyDynamicEntity rows of the user's posts, newest first. */
    private Object myDynamics(Map<String, String> params) {
        String uid = server.loginUser(params).getString("uidInt");
        String today = now().substring(0, 10);
        List<JSONObject> mine = new ArrayList<>();
        JSONArray list = new JSONArray();
        synchronized (store) {
            for (JSONObject d : newestFirst()) {
                if (uid.equals(d.getString("user"))) {
                    mine.add(d);
                }
            }
            for (JSONObject d : page(mine, intParam(params, "pageIndex", 1))) {
                JSONArray images = d.getJSONArray("images");
                list.add(obj("id", d.getString("id"), "note", d.getString("note"), "date", date(d), "time", time(d),
                        "newsPic", images.isEmpty() ? "" : staticUrl(images.getString(0)),
                        "isToday", today.equals(date(d)) ? "1" : "0"));
            }
        }
        return list;
    }

    /**
     * DynamicReplyEntity rows: others' comments on the user's posts or replying to the user, newest
     * first, then others' praises of the user's posts.
     */
    private Object myReplies(Map<String, String> params) {
        String uid = server.loginUser(params).getString("uidInt");
        List<JSONObject> comments = new ArrayList<>();
        List<JSONObject> praises = new ArrayList<>();
        synchronized (store) {
            for (JSONObject d : newestFirst()) {
                JSONArray images = d.getJSONArray("images");
                String image = images.isEmpty() ? "" : staticUrl(images.getString(0));
                boolean mine = uid.equals(d.getString("user"));
                for (Object o : d.getJSONArray("comments")) {
                    JSONObject c = (JSONObject) o;
                    if (!uid.equals(c.getString("user")) && (mine || uid.equals(c.getString("replyTo")))) {
                        comments.add(reply(c.getString("user"), d, image, "0", c.getString("note"), c));
                    }
                }
                for (Object fan : d.getJSONArray("praises")) {
                    if (mine && !uid.equals(fan)) {
                        praises.add(reply((String) fan, d, image, "1", "", d));
                    }
                }
            }
        }
        comments.sort(Comparator.comparing((JSONObject r) -> r.getString("date") + r.getString("time")).reversed());
        comments.addAll(praises);
        return page(comments, intParam(params, "pageIndex", 1));
    }

    private JSONObject reply(String from, JSONObject d, String image, String ispraise, String content, JSONObject at) {
        JSONObject user = store.user(from);
        return obj("uid", from, "nickname", user.getString("nickName"), "headpic", staticUrl(user.getString("icon")),
                "newsId", d.getString("id"), "image", image, "ispraise", ispraise, "content", content,
                "date", date(at), "time", time(at));
    }

    // ---------- report and places ----------

    /** DynamicReportEntity reasons for reporting a post (type "1") or a user ("2"). */
    private Object reportTypes(Map<String, String> params) {
        server.loginUser(params);
        String type = require(params, "type");
        JSONArray list = new JSONArray();
        for (JSONObject reason : store.dynamicReportTypes) {
            if (type.equals(reason.getString("type"))) {
                list.add(obj("id", reason.getString("id"), "content", reason.getString("content")));
            }
        }
        return list;
    }

    /** Records a report: note (the user's words), type, id (the reason) and typeId (the post, or the user or group). */
    private Object report(Map<String, String> params) {
        String uid = server.loginUser(params).getString("uidInt");
        String type = require(params, "type");
        String typeId = require(params, "typeId");
        if ("1".equals(type) ? store.dynamic(typeId) == null : store.user(typeId) == null && store.group(typeId) == null) {
            throw new StubServer.Fail("0", "举报对象不存在");
        }
        synchronized (store) {
            store.reports.add(obj("user", uid, "type", type, "typeId", typeId, "reason", require(params, "id"),
                    "note", params.getOrDefault("note", "")));
        }
        return null;
    }

    /** DynamicLocationEntity: the seed's places, nearest to (latitude, longitude) first. */
    private Object nearby(Map<String, String> params) {
        server.loginUser(params);
        double lat = parse(params.get("latitude"));
        double lng = parse(params.get("longitude"));
        List<JSONObject> places = new ArrayList<>(store.places);
        places.sort(Comparator.comparing((JSONObject p) ->
                Math.hypot(p.getDoubleValue("latitude") - lat, p.getDoubleValue("longitude") - lng)));
        JSONArray list = new JSONArray();
        for (JSONObject place : page(places, intParam(params, "pageIndex", 1))) {
            list.add(obj("name", place.getString("name"), "address", place.getString("address")));
        }
        return list;
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
