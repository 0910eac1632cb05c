// Stand-in for the app's HTTP API server: anchor and bank verification (AnchorAuthActivity) and suggestions (SuggestActivity).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A user's anchor verification as the {@link Store} keeps it: none ("-1"), sent and under review
 * ("0"), verified ("1") or refused ("2"); nobody reviews here, so a sent form stays under review. The
 * bank card of a verified anchor. The suggestions users send.
 */
class AuthApi {

    private final StubServer server;

    AuthApi(StubServer server) {
        this.server = server;
        server.route("/m/auth/liveAuthInfo.html", this::liveAuthInfo);
        server.route("/m/auth/getLiveAuth.html", this::getLiveAuth);
        server.route("/m/auth/liveAuth.html", this::liveAuth);
        server.route("/m/auth/getBankAuth.html", this::getBankAuth);
        server.route("/m/auth/bankAuth.html", this::bankAuth);
        server.route("/mobile/settings/gamesuggest.html", this::suggest);
    }

    private static String text(JSONObject json, String key) {
        return json == null || json.getString(key) == null ? "" : json.getString(key);
    }

    /** AuthDetailEntity: the form as sent (empty before), the anchor's room id and the games to choose from. */
    private Object liveAuthInfo(Map<String, String> params) {
        String uidInt = server.loginUser(params).getString("uidInt");
        JSONObject auth = server.store.liveAuth(uidInt);
        JSONObject game = server.store.game(text(auth, "gameId"));
        String roomIdInt = "";
        for (JSONObject room : server.store.rooms()) {
            roomIdInt = room.getString("anchor").equals(uidInt) ? room.getString("idInt") : roomIdInt;
        }
        JSONArray games = new JSONArray();
        for (JSONObject g : server.store.games()) {
            games.add(StubServer.obj("gameId", g.getString("id"), "gameName", g.getString("name")));
        }
        return StubServer.obj("realName", text(auth, "realName"), "identitycard", text(auth, "identitycard"),
                "expirationTime", text(auth, "expirationTime"), "roomName", text(auth, "roomName"), "roomIdInt", roomIdInt,
                "gameId", game == null ? "" : game.getString("id"), "gameName", game == null ? "" : game.getString("name"),
                "notice", text(auth, "notice"), "pic1", text(auth, "pic1"), "pic2", text(auth, "pic2"), "pic3", text(auth, "pic3"),
                "applyTime", text(auth, "applyTime"), "gameList", games);
    }

    /** AnchorStatusEntity: the verification's status ("-1" none), name, card and date. */
    private Object getLiveAuth(Map<String, String> params) {
        String uidInt = server.loginUser(params).getString("uidInt");
        JSONObject auth = server.store.liveAuth(uidInt);
        return StubServer.obj("status", auth == null ? "-1" : auth.getString("status"), "realname", text(auth, "realName"),
                "identitycard", text(auth, "identitycard"), "authDate", text(auth, "applyTime"));
    }

    /**
     * Takes the form (multipart: realName, identitycard, expirationTime, roomName, gameId, notice and the
     * photos pic1-3, which a resent form may leave out to keep the earlier ones); it is then under review.
     */
    private Object liveAuth(Map<String, String> params) {
        String uidInt = server.loginUser(params).getString("uidInt");
        JSONObject old = server.store.liveAuth(uidInt);
        if (old != null && "1".equals(old.getString("status"))) {
            throw new StubServer.Fail("0", "已通过认证");
        }
        JSONObject auth = StubServer.obj("user", uidInt, "status", "0", "applyTime", server.store.now());
        for (String key : new String[]{"realName", "identitycard", "expirationTime", "roomName", "gameId"}) {
            auth.put(key, StubServer.require(params, key));
        }
        if (server.store.game(auth.getString("gameId")) == null) {
            throw new StubServer.Fail("0", "请选择游戏");
        }
        auth.put("notice", params.getOrDefault("notice", ""));
        for (String pic : new String[]{"pic1", "pic2", "pic3"}) {
            String bytes = params.get(pic + ".bytes");
            if (bytes != null) {
                String name = "auth_" + uidInt + "_" + pic + ".png";
                server.store.putFile(name, bytes.getBytes(StandardCharsets.ISO_8859_1));
                auth.put(pic, StubServer.staticUrl(name));
            } else if (old != null && !text(old, pic).isEmpty()) {
                auth.put(pic, old.getString(pic));
            } else {
                throw new StubServer.Fail("0", "请上传身份证照片");
            }
        }
        server.store.setLiveAuth(uidInt, auth);
        return null;
    }

    /** BankAuthEntity: the card with its number masked but for the last four digits; empty before one is bound. */
    private Object getBankAuth(Map<String, String> params) {
        JSONObject bank = server.store.bankAuth(server.loginUser(params).getString("uidInt"));
        if (bank == null) {
            return StubServer.obj();
        }
        String cardNo = bank.getString("cardNo");
        String masked = cardNo.replaceAll("\\d(?=\\d{4})", "*");
        return StubServer.obj("realName", bank.getString("realName"), "name", bank.getString("realName"),
                "cardNo", masked, "card", masked, "bank", bank.getString("bank"), "bankInfo", bank.getString("bankInfo"),
                "province", bank.getString("province"), "city", bank.getString("city"));
    }

    /**
     * Binds or changes the card of a verified anchor; a masked number sent back keeps the card's number. A
     * change needs the SMS code (smsCode) sent to the anchor's phone.
     */
    private Object bankAuth(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        String uidInt = user.getString("uidInt");
        JSONObject auth = server.store.liveAuth(uidInt);
        if (auth == null || !"1".equals(auth.getString("status"))) {
            throw new StubServer.Fail("0", "请先进行主播认证");
        }
        JSONObject old = server.store.bankAuth(uidInt);
        String cardNo = params.get("cardNo");
        if (cardNo == null && old != null) {
            cardNo = old.getString("cardNo");
        }
        if (cardNo == null || !cardNo.matches("\\d{12,19}")) {
            throw new StubServer.Fail("0", "银行卡号码有误");
        }
        JSONObject bank = StubServer.obj("user", uidInt, "cardNo", cardNo);
        for (String key : new String[]{"realName", "bank", "bankInfo", "province", "city"}) {
            bank.put(key, StubServer.require(params, key));
        }
        if (old != null && !server.store.useSmsCode(user.getString("mobile"), params.get("smsCode"))) {
            throw new StubServer.Fail("0", "验证码错误");
        }
        server.store.setBankAuth(uidInt, bank);
        return null;
    }

    /** Keeps a suggestion: its type (the app's list position + 9) and note. */
    private Object suggest(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        server.store.suggestions.add(StubServer.obj("user", user.getString("uidInt"), "type", StubServer.require(params, "type"),
                "note", StubServer.require(params, "note"), "at", server.store.now()));
        return null;
    }
}
