// Stand-in for the app's HTTP API server: the account endpoints (sign-in, registration, profile, settings).
package stubserver;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.require;
import static stubserver.StubServer.staticUrl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Third-party sign-in, registration with captcha and SMS code, password reset, phone binding, the
 * profile and its avatar, the push switch, the exit report, level, privileges and VIP. There is no
 * SMS service: a code is kept in the store and printed on the console. The captcha is answered by
 * the server itself: captchaGeetest (and captchaGift, for a game room's ticket) hands out a challenge,
 * validateGeetest passes it (what the captcha page does when a person solves it), and the SMS request
 * (or the ticket, LiveApi's validateGift) must carry the passed values.
 */
class AccountApi {

    /** The captcha id the captcha page is opened with. */
    private static final String CAPTCHA_ID = "stubserver";

    private final StubServer server;
    private final Store store;

    AccountApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("/mobile/user/thirdLogin.html", this::thirdLogin);
        server.route("/mobile/settings/captchaGeetest.html", this::captcha);
        server.route("/mobile/live/captchaGift.html", this::captcha);
        server.route("/mobile/settings/validateGeetest.html", this::validateCaptcha);
        server.route("/m/index/mSendSMS.html", this::registerSms);
        server.route("/m/index/mRegister.html", this::register);
        server.route("/mobile/user/sendCode.html", this::sendCode);
        server.route("/mobile/user/resetPassword.html", this::resetPassword);
        server.route("/mobile/user/bindPhone.html", this::bindPhone);
        server.route("/m/my/myInfo.html", this::myInfo);
        server.route("/m/my/saveUser.html", this::saveUser);
        server.route("/mobile/user/infoIco.html", this::infoIco);
        server.route("/mobile/user/pushSetting.html", this::pushSetting);
        server.route("/mobile/user/exit.html", this::exit);
        server.route("/m/my/myLevel.html", this::myLevel);
        server.route("/m/my/myPrivilege.html", this::myPrivilege);
        server.route("/m/my/openPrivilege.html", this::openPrivilege);
        server.route("/m/my/doOpenPrivilege.html", this::doOpenPrivilege);
    }

    private static String phone(Map<String, String> params) {
        String phone = require(params, "telphone");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Fail("0", "手机号不正确");
        }
        return phone;
    }

    /** UserEntity of the local user of a QQ (type "4"), Weibo ("2") or WeChat ("3") account, made on its first sign-in. */
    private Object thirdLogin(Map<String, String> params) {
        String type = require(params, "type");
        String nickname = params.get("nickname");
        JSONObject user = store.thirdPartyUser(type, require(params, "openId"),
                nickname == null || nickname.isEmpty() ? "用户" + type : nickname, params.get("sex"));
        return server.signIn(user);
    }

    /** The captcha's own JSON (outside the envelope): success, the captcha id and a new challenge. */
    private Object captcha(Map<String, String> params) {
        return new StubServer.Raw(obj("success", 1, "gt", CAPTCHA_ID, "challenge", store.newChallenge()));
    }

    /** What the captcha page sends back once it is solved: the challenge, its validate and seccode. */
    private Object validateCaptcha(Map<String, String> params) {
        String challenge = require(params, "geetest_challenge");
        String validate = store.passChallenge(challenge);
        if (validate == null) {
            throw new StubServer.Fail("0", "验证失败");
        }
        return obj("geetest_challenge", challenge, "geetest_validate", validate, "geetest_seccode", validate + "|jordan");
    }

    /** SMS code for registering a new phone; needs a passed captcha. */
    private Object registerSms(Map<String, String> params) {
        String phone = phone(params);
        if (!store.useChallenge(params.get("geetest_challenge"), params.get("geetest_validate"))) {
            throw new StubServer.Fail("0", "请先完成验证");
        }
        if (store.userByName(phone) != null) {
            throw new StubServer.Fail("0", "该手机号已注册");
        }
        store.newSmsCode(phone);
        return null;
    }

    /** A new user of the phone (username), nickname and MD5 password (pwd), signed in. */
    private Object register(Map<String, String> params) {
        String phone = require(params, "username");
        String nickname = require(params, "nickname");
        String pwdMd5 = require(params, "pwd");
        if (!store.useSmsCode(phone, params.get("code"))) {
            throw new StubServer.Fail("0", "验证码错误");
        }
        if (store.userByName(phone) != null) {
            throw new StubServer.Fail("0", "该手机号已注册");
        }
        JSONObject user = store.addUser(phone, nickname, phone);
        user.put("pwdMd5", pwdMd5);
        return server.signIn(user);
    }

    /** SMS code: status 0 for binding a phone no user has, 1 for resetting the password of the phone's user. */
    private Object sendCode(Map<String, String> params) {
        String phone = phone(params);
        boolean taken = store.userByName(phone) != null;
        if ("1".equals(params.get("status")) && !taken) {
            throw new StubServer.Fail("0", "该手机号未注册");
        }
        JSONObject me = server.user(params);
        // a code to the signed-in user's own phone (creating a group checks it) is not a new binding
        if (!"1".equals(params.get("status")) && taken && (me == null || !phone.equals(me.getString("mobile")))) {
            throw new StubServer.Fail("0", "该手机号已被绑定");
        }
        store.newSmsCode(phone);
        return null;
    }

    private Object resetPassword(Map<String, String> params) {
        String phone = phone(params);
        String password = require(params, "password");
        JSONObject user = store.userByName(phone);
        if (user == null || !store.useSmsCode(phone, params.get("code"))) {
            throw new StubServer.Fail("0", "验证码错误");
        }
        user.put("password", password);
        user.remove("pwdMd5");
        return null;
    }

    private Object bindPhone(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        String phone = phone(params);
        if (!store.useSmsCode(phone, params.get("code"))) {
            throw new StubServer.Fail("0", "验证码错误");
        }
        user.put("mobile", phone);
        return null;
    }

    /** MyInfoEntity of the token's user. */
    private Object myInfo(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        return obj("headPic", staticUrl(user.getString("icon")), "username", user.getString("username"),
                "nickname", user.getString("nickName"), "sex", user.getString("sex"), "age", user.getString("age") == null ? "" : user.getString("age"),
                "province", user.getString("province"), "city", user.getString("city"), "sign", user.getString("sign"),
                "mobile", user.getString("mobile"));
    }

    /** Keeps the profile fields sent (nickname, sex, age, province, city, sign). */
    private Object saveUser(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        String nickname = params.get("nickname");
        if (nickname != null && nickname.trim().isEmpty()) {
            throw new StubServer.Fail("0", "昵称不能为空");
        }
        String[][] fields = {{"nickname", "nickName"}, {"sex", "sex"}, {"age", "age"}, {"province", "province"},
                {"city", "city"}, {"sign", "sign"}};
        for (String[] field : fields) {
            if (params.get(field[0]) != null) {
                user.put(field[1], params.get(field[0]));
            }
        }
        return null;
    }

    /** HeaderEntity: keeps the uploaded "icon" file as the user's avatar and gives its URL. */
    private Object infoIco(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        String bytes = params.get("icon.bytes");
        if (bytes == null || bytes.isEmpty()) {
            throw new StubServer.Fail("0", "请选择图片");
        }
        String name = "upload_" + user.getString("uidInt") + "_" + System.currentTimeMillis() + ".png";
        store.putFile(name, bytes.getBytes(StandardCharsets.ISO_8859_1));
        user.put("icon", name);
        return obj("icon", staticUrl(name));
    }

    /** The push switch ("1" on, "0" off) of the signed-in user, or of the device's push token. */
    private Object pushSetting(Map<String, String> params) {
        String status = require(params, "status");
        JSONObject user = server.user(params);
        store.setPush(user != null ? user.getString("uidInt") : "device:" + params.get("deviceToken"), "1".equals(status) ? "1" : "0");
        return null;
    }

    /** The user leaves the app: the time is kept on the user; the session ends with logout. */
    private Object exit(Map<String, String> params) {
        server.loginUser(params).put("exitAt", System.currentTimeMillis());
        return null;
    }

    /** Points at which a level starts: levelStep * level². */
    private int levelStart(int level) {
        return store.account.getIntValue("levelStep") * level * level;
    }

    /** LevelEntity: the level, the user's points and the points still needed for the next level. */
    private Object myLevel(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        int level = Math.max(1, user.getIntValue("level"));
        JSONObject points = store.account.getJSONObject("points");
        int point = points.containsKey(user.getString("uidInt")) ? points.getIntValue(user.getString("uidInt")) : levelStart(level);
        return obj("level", String.valueOf(level), "point", String.valueOf(point),
                "neddPoint", String.valueOf(Math.max(0, levelStart(level + 1) - point)));
    }

    /** PrivilegeEntity: isOpen "1" for a VIP. */
    private Object myPrivilege(Map<String, String> params) {
        return obj("isOpen", "1".equals(server.loginUser(params).getString("isVip")) ? "1" : "0");
    }

    /** OpenPrivilegeEntity: the user, the coin balance and the VIP products. */
    private Object openPrivilege(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        JSONArray products = new JSONArray();
        for (Object o : store.account.getJSONArray("vipProducts")) {
            JSONObject p = (JSONObject) o;
            products.add(obj("prodId", p.getString("prodId"), "name", p.getString("name"), "price", p.getString("price"),
                    "salePrice", p.getString("salePrice")));
        }
        return obj("headPic", staticUrl(user.getString("icon")), "nickname", user.getString("nickName"),
                "userIdInt", user.getString("uidInt"), "lanshabi", user.getString("bi"), "prodList", products);
    }

    /** Buys a VIP product with the app's coins: the sale price comes off the balance and the user is a VIP. */
    private Object doOpenPrivilege(Map<String, String> params) {
        JSONObject user = server.loginUser(params);
        String prodId = require(params, "prodId");
        for (Object o : store.account.getJSONArray("vipProducts")) {
            JSONObject p = (JSONObject) o;
            if (p.getString("prodId").equals(prodId)) {
                synchronized (store) {
                    int balance = user.getIntValue("bi");
                    if (balance < p.getIntValue("salePrice")) {
                        throw new StubServer.Fail("0", "余额不足");
                    }
                    user.put("bi", String.valueOf(balance - p.getIntValue("salePrice")));
                    user.put("isVip", "1");
                    user.put("vipDays", user.getIntValue("vipDays") + p.getIntValue("days"));
                }
                return null;
            }
        }
        throw new StubServer.Fail("0", "没有这个商品");
    }
}
