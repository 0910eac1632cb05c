// Stand-in for the app's HTTP API server (http://api.service.example, NetworkConfig.getServerUrl()).
// Tests and the start command run it in-process; stubs/hosts sends the app's hosts to 127.0.0.1.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers the app's API paths from a {@link Store} seeded from a JSON file, in the envelope the app
 * parses: {"status":"1","msg":…,"data":…} on success, {"status":"0","msg":…} on failure and status
 * "-2" (login lost) when a request that needs login carries an unknown or no token. Requests are
 * GET with a query or POST as a form or multipart; their lanshaSign is accepted unchecked.
 * GET /static/NAME.png serves a solid-colour PNG, so every image URL of the data loads; the seed's apk
 * is served as an empty package (an empty zip).
 */
public class StubServer {

    /** The app's base URL; image and stream addresses point at it. */
    static final String BASE_URL = "http://api.service.example";
    static final String DEFAULT_SEED = "stubs/stubserver/seed.json";
    private static final int PAGE_SIZE = 10;
    private static final Pattern PART_NAME = Pattern.compile("; name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private static StubServer shared;

    private final int port;
    final Store store;
    /** System notices to users through the chat host. */
    final ChatNotices notices = new ChatNotices();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    /** One endpoint: returns the data of a success, throws Fail for a failure. */
    interface Handler {
        Object handle(Map<String, String> params);
    }

    /** A failure answer with its status ("0", or "-2" for a lost login). */
    static class Fail extends RuntimeException {
        final String status;

        Fail(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Seeded from the system property stubserver.seed, else stubs/stubserver/seed.json. */
    public StubServer(int port) {
        this(port, System.getProperty("stubserver.seed", DEFAULT_SEED));
    }

    public StubServer(int port, String seedPath) {
        this.port = port;
        try {
            store = new Store(seedPath);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read seed " + seedPath, e);
        }
        routes.put("/mobile/activity/app.html", this::appStart);
        routes.put("/mobile/user/device.html", this::device);
        routes.put("/mobile/user/deviceToken.html", this::deviceToken);
        routes.put("/mobile/settings/version.html", this::version);
        routes.put("/mobile/settings/checkGeetest.html", this::checkGeetest);
        routes.put("/mobile/user/login.html", this::login);
        routes.put("/mobile/user/logout.html", this::logout);
        routes.put("/mobile/user/info.html", this::info);
        routes.put("/mobile/index/indexV2.html", this::indexV2);
        routes.put("/m/index/hot.html", this::hot);
        routes.put("/m/index/last.html", this::last);
        routes.put("/m/index/relation.html", this::relation);
        routes.put("/m/index/showList.html", this::showList);
        routes.put("/m/game/gameList.html", this::gameList);
        routes.put("/mobile/live/listv2.html", this::liveList);
        routes.put("/mobile/game/data.html", this::gameData);
        routes.put("/m/live/liveVideoIm.html", this::videoChat);
        routes.put("/mobile/user/rechargeIndex.html", this::rechargeIndex);
        routes.put("/m/my/my.html", this::my);
        routes.put("/mobile/user/recharge.html", this::recharge);
        // the other areas' endpoints: one class per area in this package, each registering its routes
        new DynamicApi(this);
        new VideoApi(this);
        new HomeApi(this);
        new AccountApi(this);
        new ProfitApi(this);
        new RelationApi(this);
        new AuthApi(this);
        new MessageApi(this);
        new BroadcastApi(this, new LiveApi(this));
    }

    /** The last SMS code the server made for phone, or null: there is no SMS service here (tests read it). */
    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    /**
     * The media the server names, each with its length in ms: the live rooms' streams (a live stream
     * plays on: a day), the replays' files (from their start to their end) and the videos on demand (videoTime).
     */
    public Map<String, Integer> media() {
        Map<String, Integer> media = new java.util.LinkedHashMap<>();
        java.time.format.DateTimeFormatter at = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (JSONObject room : store.rooms()) {
            for (String quality : new String[] {"", "_hd", "_sd"}) {
                media.put(stream(room, quality), 24 * 3600 * 1000);
            }
            for (JSONObject video : store.videosOf(room.getString("id"))) {
                media.put(videoAddress(video), (int) java.time.Duration.between(java.time.LocalDateTime.parse(video.getString("startTime"), at),
                        java.time.LocalDateTime.parse(video.getString("endTime"), at)).toMillis());
            }
        }
        for (JSONObject vod : store.vods()) {
            media.put(videoAddress(vod), vod.getIntValue("videoTime") * 1000);
        }
        return media;
    }

    /** Registers the handler of one API path. */
    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts one shared instance on port 80, the port of BASE_URL, and the chat host; later calls return it. */
    public static synchronized StubServer startOnce() {
        ChatHost.startOnce();
        if (shared == null) {
            shared = new StubServer(80).start();
        }
        return shared;
    }

    public StubServer start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on port " + port, e);
        }
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---------- HTTP ----------

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/static/") && path.endsWith(".png")) {
                byte[] kept = store.file(path.substring(8));
                send(exchange, 200, "image/png", kept != null ? kept : png(160, 90, 0x404040 + (path.hashCode() & 0x7F7F7F)));
                return;
            }
            if (path.equals("/static/" + store.version.getString("apk"))) {
                byte[] emptyZip = Arrays.copyOf(new byte[]{'P', 'K', 5, 6}, 22); // its end record only
                send(exchange, 200, "application/vnd.android.package-archive", emptyZip);
                return;
            }
            if (path.endsWith(".htm") && store.pages.containsKey(path)) {
                JSONObject page = store.pages.getJSONObject(path);
                send(exchange, 200, "text/html; charset=utf-8", ("<html><head><title>" + page.getString("title")
                        + "</title></head><body><h1>" + page.getString("title") + "</h1><p>" + page.getString("body")
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                sendJson(exchange, 404, envelope("0", "no such api: " + path));
                return;
            }
            Object data = handler.handle(readParams(exchange));
            if (data instanceof Raw) {
                if (((Raw) data).json != null) {
                    sendJson(exchange, 200, ((Raw) data).json);
                } else {
                    send(exchange, 200, ((Raw) data).type, ((Raw) data).body);
                }
                return;
            }
            JSONObject answer = envelope("1", "success");
            answer.put("data", data);
            sendJson(exchange, 200, answer);
        } catch (Fail fail) {
            sendJson(exchange, 200, envelope(fail.status, fail.getMessage()));
        } catch (RuntimeException e) {
            sendJson(exchange, 500, envelope("0", e.toString()));
        } finally {
            exchange.close();
        }
    }

    private static JSONObject envelope(String status, String msg) {
        return obj("status", status, "msg", msg);
    }

    private static void sendJson(HttpExchange exchange, int code, JSONObject answer) throws IOException {
        byte[] body = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        send(exchange, code, "application/json; charset=utf-8", body);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
    }

    /** An answer sent as it is, outside the envelope: JSON (the captcha's) or an image (an avatar). */
    static class Raw {
        final JSONObject json;
        final String type;
        final byte[] body;

        Raw(JSONObject json) {
            this(json, null, null);
        }

        Raw(String type, byte[] body) {
            this(null, type, body);
        }

        private Raw(JSONObject json, String type, byte[] body) {
            this.json = json;
            this.type = type;
            this.body = body;
        }
    }

    /**
     * Query parameters plus the form or multipart body; a file part gives its file name, and its
     * bytes (as ISO-8859-1 text) under the part's name plus ".bytes"; parts keep their order.
     */
    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote("--" + boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = PART_NAME.matcher(head < 0 ? "" : part.substring(0, head));
                if (!name.find()) {
                    continue;
                }
                Matcher file = PART_FILE.matcher(part.substring(0, head));
                String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                if (file.find()) {
                    String key = name.group(1);
                    for (int n = 2; params.containsKey(key); n++) {
                        key = name.group(1) + "#" + n; // a repeated file part: uploadFiles, uploadFiles#2, …
                    }
                    params.put(key, file.group(1));
                    params.put(key + ".bytes", value);
                } else {
                    params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String text, Map<String, String> params) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A w x h PNG of one RGB colour: signature, IHDR, one deflated IDAT, IEND. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] row = new byte[1 + 3 * w]; // filter type 0 (None), then RGB per pixel
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                deflater.write(row);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream headerData = new DataOutputStream(header);
        headerData.writeInt(w);
        headerData.writeInt(h);
        headerData.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, truecolour, deflate, no filter set, no interlace
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    // ---------- helpers ----------

    /** Keeps the bytes of the file part key under a new name (served under /static/) and returns that name. */
    String keepFile(Map<String, String> params, String key, String prefix) {
        String bytes = params.get(key + ".bytes");
        if (bytes == null || bytes.isEmpty()) {
            throw new Fail("0", "请选择图片");
        }
        String name = prefix + "_" + java.util.UUID.randomUUID().toString().substring(0, 8) + ".png";
        store.putFile(name, bytes.getBytes(StandardCharsets.ISO_8859_1));
        return name;
    }

    /** An ordered JSON object of key, value pairs; null values are left out. */
    static JSONObject obj(Object... keysAndValues) {
        JSONObject json = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return json;
    }

    /** URL of a file under /static/ of this server; "" for no name. */
    static String staticUrl(String name) {
        return name == null || name.isEmpty() ? "" : BASE_URL + "/static/" + name;
    }

    /** rtmp address of a room; quality "" (source), "_hd" or "_sd". */
    static String stream(JSONObject room, String quality) {
        return "rtmp" + BASE_URL.substring(4) + "/live/" + room.getString("idInt") + quality;
    }

    static String videoAddress(JSONObject video) {
        return BASE_URL + "/vod/" + video.getString("id") + ".m3u8";
    }

    static int intParam(Map<String, String> params, String key, int fallback) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String require(Map<String, String> params, String key) {
        String value = params.get(key);
        if (value == null || value.isEmpty()) {
            throw new Fail("0", "缺少参数 " + key);
        }
        return value;
    }

    /** The user of the request's token, or null. */
    JSONObject user(Map<String, String> params) {
        return store.sessionUser(params.get("token"));
    }

    /** The user of the request's token; an unknown or absent token is a lost login. */
    JSONObject loginUser(Map<String, String> params) {
        JSONObject user = user(params);
        if (user == null) {
            throw new Fail("-2", "登录超时");
        }
        return user;
    }

    /** Page (from 1) of a list. */
    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size()));
    }

    static int pageCount(List<?> all) {
        return (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    static boolean isLive(JSONObject room) {
        return "1".equals(room.getString("online"));
    }

    /** Rooms that pass the filter: live ones first, by audience, then the others. */
    List<JSONObject> rooms(RoomFilter filter) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject room : store.rooms()) {
            if (filter.accept(room)) {
                list.add(room);
            }
        }
        list.sort(Comparator.comparing((JSONObject room) -> !isLive(room))
                .thenComparing(room -> -room.getIntValue("number")));
        return list;
    }

    interface RoomFilter {
        boolean accept(JSONObject room);
    }

    boolean inGame(JSONObject room, String gameId) {
        JSONObject game = store.game(gameId);
        return game != null && game.getString("id").equals(room.getString("game"));
    }

    // ---------- entity shapes ----------

    /** BannerEntity / AppStartEntity: type "0" a room, "1" a link, "3" a replay. */
    JSONObject advert(JSONObject advert) {
        JSONObject json = obj("type", advert.getString("type"), "img", staticUrl(advert.getString("img")),
                "name", advert.getString("name"), "link", advert.getString("link"));
        JSONObject room = store.room(advert.getString("room"));
        if (room != null) {
            json.put("roomId", room.getString("id"));
            json.put("roomType", room.getString("type"));
            json.put("rtmpHd", stream(room, "_hd"));
            json.put("onP2p", "0");
        }
        JSONObject video = store.video(advert.getString("video"));
        if (video != null) {
            json.put("videoId", video.getString("id"));
            json.put("videoAddress", videoAddress(video));
        }
        return json;
    }

    /** DefaultGridItemEntity: a room tile. This server offers no P2P, so onP2p is "0". */
    JSONObject gridItem(JSONObject room) {
        JSONObject anchor = store.user(room.getString("anchor"));
        return obj("id", room.getString("id"), "name", room.getString("name"), "img", staticUrl(room.getString("img")),
                "nickName", anchor.getString("nickName"), "headImg", staticUrl(anchor.getString("icon")),
                "number", room.getString("number"), "online", room.getString("online"), "onP2p", "0",
                "roomType", room.getString("type"), "rtmpHd", stream(room, "_hd"), "medals", new JSONArray());
    }

    /** RoomInfoEntity, with isRelation for the viewer (null: none). */
    JSONObject roomInfo(JSONObject room, JSONObject viewer) {
        JSONObject anchor = store.user(room.getString("anchor"));
        JSONObject game = store.game(room.getString("game"));
        JSONArray videoList = new JSONArray();
        for (JSONObject video : store.videosOf(room.getString("id"))) {
            videoList.add(obj("videoId", video.getString("id"), "videoAddress", videoAddress(video),
                    "startTime", video.getString("startTime"), "endTime", video.getString("endTime"),
                    "watchCount", video.getString("watchCount")));
        }
        boolean related = viewer != null && store.follows(viewer.getString("uidInt"), anchor.getString("uidInt"));
        return obj("liveImg", staticUrl(room.getString("img")), "roomName", room.getString("name"),
                "roomId", room.getString("id"), "roomIdInt", room.getString("idInt"),
                "anchorName", anchor.getString("nickName"), "anchorId", anchor.getString("uid"),
                "anchorIdInt", anchor.getString("uidInt"), "anchorSign", anchor.getString("sign"),
                "anchorHeadPic", staticUrl(anchor.getString("icon")), "onlineNumber", room.getString("number"),
                "onP2p", "0", "rtmp", stream(room, ""), "rtmpHd", stream(room, "_hd"), "rtmpSd", stream(room, "_sd"),
                "gameName", game == null ? "" : game.getString("name"), "gameId", game == null ? "" : game.getString("id"),
                "isNew", room.getString("isNew"), "isLiving", room.getString("online"), "roomType", room.getString("type"),
                "isRelation", related ? "1" : "0", "anchorLevel", anchor.getIntValue("level"), "videoList", videoList);
    }

    JSONArray gridItems(List<JSONObject> rooms) {
        JSONArray array = new JSONArray();
        for (JSONObject room : rooms) {
            array.add(gridItem(room));
        }
        return array;
    }

    JSONArray roomInfos(List<JSONObject> rooms, JSONObject viewer) {
        JSONArray array = new JSONArray();
        for (JSONObject room : rooms) {
            array.add(roomInfo(room, viewer));
        }
        return array;
    }

    // ---------- start, device, version ----------

    /** AppStartEntity; an empty object when the seed has no start image. */
    /**
     * IMListEntity: the replay's chat logged in [startTime, endTime), each line with the sender's room
     * nickname "name|uid|time|vip|level|base64(icon)|roomType" ("admin|0|time" for the room's notices).
     */
    private Object videoChat(Map<String, String> params) {
        JSONObject video = store.video(require(params, "id"));
        if (video == null) {
            throw new Fail("0", "没有这个回放");
        }
        String roomType = store.room(video.getString("room")).getString("type");
        JSONArray list = new JSONArray();
        for (JSONObject line : store.videoChat(video.getString("id"), require(params, "startTime"), require(params, "endTime"))) {
            String at = line.getString("at");
            long time = java.sql.Timestamp.valueOf(at).getTime();
            JSONObject sender = store.user(line.getString("user"));
            String nickname = sender == null ? "admin|0|" + time
                    : sender.getString("nickName") + "|" + sender.getString("uid") + "|" + time + "|" + sender.getString("isVip")
                    + "|" + sender.getString("level") + "|" + java.util.Base64.getEncoder().encodeToString(
                    staticUrl(sender.getString("icon")).getBytes(StandardCharsets.UTF_8)) + "|" + roomType;
            list.add(obj("logTime", at, "nickname", nickname, "body", line.getString("body")));
        }
        return obj("imList", list);
    }

    /** MyEntity: the signed-in user's card, counts, balance, blue diamonds and verifications (AuthApi). */
    private Object my(Map<String, String> params) {
        JSONObject user = loginUser(params);
        String uidInt = user.getString("uidInt");
        JSONObject auth = store.liveAuth(uidInt);
        int[] counts = store.relationCounts(uidInt);
        return obj("headPic", staticUrl(user.getString("icon")), "nickname", user.getString("nickName"),
                "username", user.getString("username"), "idInt", uidInt, "isVip", user.getString("isVip"),
                "level", user.getString("level"), "relationNum", String.valueOf(counts[0]), "fansNum", String.valueOf(counts[1]),
                "lanshabi", user.getString("bi"), "shouyi", String.valueOf(store.diamonds(uidInt)),
                "liveAuthStatus", auth == null ? "-1" : auth.getString("status"), "bankAuthStatus", store.bankAuth(uidInt) == null ? "0" : "1");
    }

    /** RechargeEntity: the user's nickname and coin balance, coins per yuan and the offered amounts. */
    private Object rechargeIndex(Map<String, String> params) {
        JSONObject user = loginUser(params);
        return obj("nickname", user.getString("nickName"), "lanshabi", user.getString("bi"),
                "rate", store.recharge.getIntValue("rate"), "prices", store.recharge.getJSONArray("prices"));
    }

    /**
     * OrderEntity for an offered amount (price = its uuid) or a typed one (payPrice yuan at the rate). No
     * payment service is here, so the order stays unpaid and the balance is unchanged.
     */
    private Object recharge(Map<String, String> params) {
        JSONObject user = loginUser(params);
        String price = null;
        String coins = null;
        for (Object o : store.recharge.getJSONArray("prices")) {
            JSONObject offer = (JSONObject) o;
            if (offer.getString("uuid").equals(params.get("price"))) {
                price = offer.getString("price");
                coins = offer.getString("lanshabi");
            }
        }
        if (price == null) {
            int yuan = intParam(params, "payPrice", 0);
            if (yuan <= 0) {
                throw new Fail("0", "请选择充值金额");
            }
            price = String.valueOf(yuan);
            coins = String.valueOf(yuan * store.recharge.getIntValue("rate"));
        }
        JSONObject order = store.newOrder(user.getString("uidInt"), price, coins);
        return obj("orderNo", order.getString("orderNo"), "status", order.getString("status"), "lanshabi", user.getString("bi"));
    }

    private Object appStart(Map<String, String> params) {
        return store.start == null ? obj() : advert(store.start);
    }

    /** DeviceEntity: isRegister "1" when this deviceId was seen before; the device is recorded. */
    private Object device(Map<String, String> params) {
        return obj("isRegister", store.registerDevice(require(params, "deviceId")) ? "1" : "0");
    }

    private Object deviceToken(Map<String, String> params) {
        store.setPushToken(require(params, "deviceId"), params.get("deviceToken"));
        return null;
    }

    /**
     * VersionEntity: url is empty unless the app's version (appver) is known and older than the seed's
     * latest, or than the system property stubserver.newVersion where set (read at each request).
     */
    private Object version(Map<String, String> params) {
        JSONObject latest = store.version;
        String newest = System.getProperty("stubserver.newVersion", "");
        String appver = params.get("appver");
        boolean older = appver != null && appver.matches("\\d+(\\.\\d+)*")
                && compareVersions(appver, newest.isEmpty() ? latest.getString("latest") : newest) < 0;
        return obj("url", older ? staticUrl(latest.getString("apk")) : "", "intro", latest.getString("intro"),
                "must", older ? latest.getString("must") : "0");
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    // ---------- account ----------

    private Object checkGeetest(Map<String, String> params) {
        return obj("needGeetest", store.needGeetest);
    }

    /** UserEntity with a fresh token; username may also be the mobile number. */
    private Object login(Map<String, String> params) {
        JSONObject user = store.userByLogin(require(params, "username"), require(params, "password"));
        if (user == null) {
            throw new Fail("0", "用户名或密码错误");
        }
        return signIn(user);
    }

    /** UserEntity of the user with a fresh token: every sign-in (password, register, third party) ends here. */
    JSONObject signIn(JSONObject user) {
        String uidInt = user.getString("uidInt");
        JSONObject friendsMap = new JSONObject(true);
        for (String friend : store.friendsOf(uidInt)) {
            friendsMap.put(friend, "");
        }
        return obj("token", store.newSession(uidInt), "uid", user.getString("uid"), "uidInt", uidInt,
                "nickName", user.getString("nickName"), "icon", staticUrl(user.getString("icon")),
                "mobile", user.getString("mobile"), "level", user.getString("level"), "isVip", user.getString("isVip"),
                "bi", user.getString("bi"), "isChecked", user.getIntValue("isChecked"),
                "friendShow", store.msgConfig(uidInt).getString("friendShow"),
                "disableAll", store.msgConfig(uidInt).getString("disableAll"), "friendsMap", friendsMap, "medals", new JSONArray());
    }

    private Object logout(Map<String, String> params) {
        loginUser(params);
        store.endSession(params.get("token"));
        return null;
    }

    /** InfoEntity of the token's user. */
    private Object info(Map<String, String> params) {
        JSONObject user = loginUser(params);
        return obj("username", user.getString("username"), "nickName", user.getString("nickName"),
                "icon", staticUrl(user.getString("icon")), "sex", user.getString("sex"), "telphone", user.getString("mobile"));
    }

    // ---------- home ----------

    /**
     * HomeHotEntityNew: banners, the anchors row (rooms1), a leading "热门推荐" group of the four
     * busiest live rooms then one group per game with live rooms (rooms2), the live show rooms
     * (rooms3) and the games.
     */
    private Object indexV2(Map<String, String> params) {
        JSONArray banner = new JSONArray();
        for (JSONObject advert : store.banners) {
            banner.add(advert(advert));
        }
        JSONArray anchors = new JSONArray();
        for (JSONObject room : rooms(room -> true)) {
            JSONObject anchor = store.user(room.getString("anchor"));
            anchors.add(obj("id", room.getString("id"), "uidInt", anchor.getString("uidInt"),
                    "name", anchor.getString("nickName"), "img", staticUrl(anchor.getString("icon")),
                    "online", room.getString("online"), "rtmpHd", stream(room, "_hd"), "onP2p", "0",
                    "roomType", room.getString("type")));
        }
        List<JSONObject> live = rooms(StubServer::isLive);
        JSONArray groups = new JSONArray();
        if (!live.isEmpty()) {
            groups.add(obj("id", "", "name", "热门推荐", "rooms", gridItems(live.subList(0, Math.min(4, live.size())))));
        }
        JSONArray games = new JSONArray();
        for (JSONObject game : store.games()) {
            List<JSONObject> rooms = rooms(room -> isLive(room) && inGame(room, game.getString("id")));
            if (!rooms.isEmpty()) {
                groups.add(obj("id", game.getString("id"), "name", game.getString("name"), "rooms", gridItems(rooms)));
            }
            games.add(obj("id", game.getString("id"), "gameId", game.getString("idInt"),
                    "name", game.getString("name"), "img", staticUrl(game.getString("img"))));
        }
        JSONObject shows = obj("id", "", "name", "才艺直播",
                "rooms", gridItems(rooms(room -> isLive(room) && "2".equals(room.getString("type")))));
        return obj("banner", banner, "rooms1", anchors, "rooms2", groups, "rooms3", shows, "games", games, "cjActivity", "");
    }

    /** HomeHotEntity (older hot tab): banners and the games with live rooms, alternately left and right. */
    private Object hot(Map<String, String> params) {
        JSONObject viewer = user(params);
        JSONArray banners = new JSONArray();
        for (JSONObject advert : store.banners) {
            banners.add(advert(advert));
        }
        JSONArray left = new JSONArray();
        JSONArray right = new JSONArray();
        for (JSONObject game : store.games()) {
            List<JSONObject> rooms = rooms(room -> isLive(room) && inGame(room, game.getString("id")));
            if (!rooms.isEmpty()) {
                (left.size() <= right.size() ? left : right).add(obj("gameId", game.getString("id"),
                        "gameIdInt", game.getString("idInt"), "gameName", game.getString("name"),
                        "roomList", roomInfos(rooms, viewer)));
            }
        }
        return obj("bannerList", banners, "leftGameList", left, "rightGameList", right);
    }

    /** DefaultRoomInfoListEntity: the live rooms, newest first, page pageNo. */
    private Object last(Map<String, String> params) {
        List<JSONObject> live = new ArrayList<>();
        for (JSONObject room : store.rooms()) {
            if (isLive(room)) {
                live.add(room);
            }
        }
        Collections.reverse(live);
        int pageNo = intParam(params, "pageNo", 1);
        return obj("countNum", String.valueOf(live.size()), "isLastPage", pageNo >= pageCount(live) ? "1" : "0",
                "currentPage", String.valueOf(pageNo), "pageSize", String.valueOf(PAGE_SIZE),
                "roomList", roomInfos(page(live, pageNo), user(params)));
    }

    /** HomeFollowEntity: rooms of the anchors the token's user follows, page pageNo; needs login. */
    private Object relation(Map<String, String> params) {
        JSONObject viewer = loginUser(params);
        List<JSONObject> rooms = rooms(room -> store.follows(viewer.getString("uidInt"), room.getString("anchor")));
        return obj("relationList", roomInfos(page(rooms, intParam(params, "pageNo", 1)), viewer));
    }

    /** HomeRecreationEntity: show rooms, live ones then those with a replay, page pageIndex. */
    private Object showList(Map<String, String> params) {
        List<JSONObject> rooms = rooms(room -> "2".equals(room.getString("type"))
                && (isLive(room) || !store.videosOf(room.getString("id")).isEmpty()));
        JSONArray list = new JSONArray();
        for (JSONObject room : page(rooms, intParam(params, "pageIndex", 1))) {
            JSONObject anchor = store.user(room.getString("anchor"));
            List<JSONObject> videos = store.videosOf(room.getString("id"));
            JSONObject replay = videos.isEmpty() ? null : videos.get(0);
            list.add(obj("id", room.getString("id"), "uidInt", anchor.getString("uidInt"),
                    "headImg", staticUrl(anchor.getString("icon")), "nickName", anchor.getString("nickName"),
                    "province", anchor.getString("province"), "city", anchor.getString("city"),
                    "img", staticUrl(room.getString("img")), "online", room.getString("online"),
                    "number", room.getString("number"), "watchCount", replay == null ? "0" : replay.getString("watchCount"),
                    "rtmp", stream(room, ""), "onP2p", "0", "roomType", room.getString("type"),
                    "videoId", replay == null ? "" : replay.getString("id")));
        }
        return obj("showRoomsList", list, "page", obj("totalPage", pageCount(rooms)));
    }

    /** HomeGameEntity: every game. */
    private Object gameList(Map<String, String> params) {
        JSONArray list = new JSONArray();
        for (JSONObject game : store.games()) {
            list.add(obj("gameId", game.getString("id"), "gameIdInt", game.getString("idInt"),
                    "gameName", game.getString("name"), "gameImage", staticUrl(game.getString("img"))));
        }
        return obj("gameList", list);
    }

    /** LiveCategoryEntity: the game types and the live rooms of type ("hot": all games), page pageIndex. */
    private Object liveList(Map<String, String> params) {
        String type = params.get("type");
        JSONArray types = new JSONArray();
        for (JSONObject game : store.games()) {
            types.add(obj("id", game.getString("id"), "name", game.getString("name")));
        }
        List<JSONObject> rooms = rooms(room -> isLive(room) && ("hot".equals(type) || inGame(room, type)));
        return obj("types", types, "rooms", gridItems(page(rooms, intParam(params, "pageIndex", 1))));
    }

    /** GameEntity: rooms of gameId (live first), page pageIndex; with banner "1" also the game's banners. */
    private Object gameData(Map<String, String> params) {
        String gameId = params.get("gameId");
        JSONArray banners = new JSONArray();
        for (JSONObject advert : store.banners) {
            JSONObject room = store.room(advert.getString("room"));
            if ("1".equals(params.get("banner")) && room != null && inGame(room, gameId)) {
                banners.add(advert(advert));
            }
        }
        List<JSONObject> rooms = rooms(room -> inGame(room, gameId));
        return obj("banners", banners, "rooms", gridItems(page(rooms, intParam(params, "pageIndex", 1))));
    }
}
