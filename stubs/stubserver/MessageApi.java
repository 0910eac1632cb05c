// Stand-in for the app's HTTP API server: the Messages tab's endpoints (news, friends, groups, chat settings, uploads; the SMS code is AccountApi's).
package stubserver;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.page;
import static stubserver.StubServer.require;
import static stubserver.StubServer.staticUrl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * News, friends and friend requests, groups with their members and roles, group invites and join
 * requests, the chat settings and chat picture uploads. Group ids are "g" + a number, the same as
 * the MUC room names the app joins on the chat host. Actions that tell another user something
 * (a friend request, an accepted request, a group invite, an admin change, a dismissal) go to that
 * user as a system notice through the chat host ({@link ChatNotices}).
 */
class MessageApi {

    /** Roles in a group as the app reads them: 0 not in it, 1 member, 2 admin, 3 owner. */
    private static final String NONE = "0", MEMBER = "1", ADMIN = "2", OWNER = "3";

    private final StubServer server;
    private final Store store;
    private final ChatNotices notices;

    MessageApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        this.notices = server.notices;
        server.route("/mobile/user/getMyMessage.html", this::myMessages);
        server.route("/mobile/user/addMessage.html", this::readMessage);
        server.route("/mobile/chat/myFriends.html", this::myFriends);
        server.route("/mobile/chat/chatList.html", this::chatList);
        server.route("/mobile/settings/headpic.html", this::headpic);
        server.route("/mobile/chat/chatRole.html", this::chatRole);
        server.route("/mobile/chat/groupInfo.html", this::groupInfo);
        server.route("/mobile/chat/modifyNotice.html", this::modifyNotice);
        server.route("/mobile/chat/modifyVerify.html", this::modifyVerify);
        server.route("/mobile/chat/userOperate.html", this::userOperate);
        server.route("/mobile/chat/chatDelete.html", this::chatDelete);
        server.route("/mobile/chat/userList.html", this::userList);
        server.route("/mobile/chat/searchUser.html", this::searchUser);
        server.route("/mobile/chat/searchGroup.html", this::searchGroup);
        server.route("/mobile/chat/addOrDelFriends.html", this::addOrDelFriends);
        server.route("/mobile/chat/userAddGroup.html", this::userAddGroup);
        server.route("/mobile/chat/acceptInvite.html", this::acceptInvite);
        server.route("/mobile/chat/chatCreateData.html", this::chatCreateData);
        server.route("/mobile/chat/chatCreate.html", this::chatCreate);
        server.route("/mobile/message/msgConfig.html", this::msgConfig);
        server.route("/mobile/message/uploadMessage.html", this::uploadMessage);
    }

    // ---------- news ----------

    /**
     * UserMessage: type 0 the news list (page pageIndex, UserMessageInfo with messageStatus 1 once
     * read); type 1 only the header: read is false while some news is unread, msg the newest title.
     */
    private Object myMessages(Map<String, String> params) {
        String me = server.loginUser(params).getString("uidInt");
        boolean unread = false;
        JSONArray list = new JSONArray();
        for (JSONObject news : store.news) {
            unread |= !store.newsRead(me, news.getString("id"));
        }
        for (JSONObject news : page(store.news, StubServer.intParam(params, "pageIndex", 1))) {
            JSONObject room = store.room(news.getString("room"));
            list.add(obj("id", news.getIntValue("id"), "sid", news.getString("id"), "title", news.getString("title"),
                    "description", news.getString("description"), "picAddress", staticUrl(news.getString("pic")),
                    "createTime", news.getString("at"), "linkTitle", news.getString("title"),
                    "linkType", news.getIntValue("linkType"), "linkContent", news.getString("link"),
                    "roomId", room == null ? "" : room.getString("id"), "rtmp", room == null ? "" : StubServer.stream(room, ""),
                    "roomType", room == null ? "" : room.getString("type"), "videoAddress", "", "isShow", 1,
                    "receiveType", news.getIntValue("receiveType"),
                    "messageStatus", store.newsRead(me, news.getString("id")) ? 1 : 0));
        }
        String newest = store.news.isEmpty() ? "" : store.news.get(store.news.size() - 1).getString("title");
        return obj("list", "1".equals(params.get("type")) ? new JSONArray() : list, "read", !unread, "msg", newest);
    }

    /** Marks the news messageId read for the token's user. */
    private Object readMessage(Map<String, String> params) {
        store.markNewsRead(server.loginUser(params).getString("uidInt"), require(params, "messageId"));
        return null;
    }

    // ---------- friends ----------

    /**
     * status 2: the user's friends (FriendEntity, also read as ChatUserEntity), live ones first;
     * status 3: the friend requests, group invites and join requests sent to the user.
     */
    private Object myFriends(Map<String, String> params) {
        String me = server.loginUser(params).getString("uidInt");
        JSONArray list = new JSONArray();
        if ("3".equals(params.get("status"))) {
            for (JSONObject invite : page(store.invitesTo(me), StubServer.intParam(params, "pageIndex", 1))) {
                list.add(inviteRow(invite));
            }
            return list;
        }
        List<JSONObject> friends = new ArrayList<>();
        for (String uid : store.friendsOf(me)) {
            friends.add(friendRow(store.user(uid)));
        }
        friends.sort((a, b) -> a.getString("type").compareTo(b.getString("type")));
        list.addAll(page(friends, StubServer.intParam(params, "pageIndex", 1)));
        return list;
    }

    /** FriendEntity of a friend: type 1 live, 5 offline; a tap on a live friend opens the room. */
    private JSONObject friendRow(JSONObject user) {
        JSONObject room = roomOf(user.getString("uidInt"));
        boolean live = room != null && StubServer.isLive(room);
        return obj("id", user.getString("uidInt"), "nickname", user.getString("nickName"),
                "headpic", staticUrl(user.getString("icon")), "sign", user.getString("sign"),
                "rtmp", room == null ? "" : StubServer.stream(room, "_hd"), "rtmpHd", room == null ? "" : StubServer.stream(room, "_hd"),
                "rtmpSd", room == null ? "" : StubServer.stream(room, "_sd"), "isLive", live ? "1" : "0",
                "roomId", room == null ? "" : room.getString("id"), "roomType", room == null ? "" : room.getString("type"),
                "type", live ? "1" : "5", "status", "1", "role", "", "jumpId", user.getString("uidInt"), "jumpType", "1");
    }

    /** FriendEntity of an invite: id the invite, type its kind (1 friend, 2 group invite, 3 join request), status 2 once accepted. */
    private JSONObject inviteRow(JSONObject invite) {
        JSONObject from = store.user(invite.getString("from"));
        JSONObject group = store.group(invite.getString("group"));
        String kind = invite.getString("kind");
        String sign = "1".equals(kind) ? "请求添加你为好友"
                : "2".equals(kind) ? "邀请你加入群 " + groupName(group) : "申请加入群 " + groupName(group);
        boolean aboutUser = !"2".equals(kind) || group == null;
        return obj("id", invite.getString("id"), "nickname", from.getString("nickName"),
                "headpic", staticUrl(from.getString("icon")), "sign", sign, "type", kind, "status", invite.getString("status"),
                "jumpId", aboutUser ? from.getString("uidInt") : group.getString("id"), "jumpType", aboutUser ? "1" : "2");
    }

    private static String groupName(JSONObject group) {
        return group == null ? "" : group.getString("name");
    }

    private JSONObject roomOf(String uidInt) {
        for (JSONObject room : store.rooms()) {
            if (room.getString("anchor").equals(uidInt)) {
                return room;
            }
        }
        return null;
    }

    /**
     * SearchFriendEntity / ChatUserEntity. opType 1: the user whose id is userId (isFriend 0/1).
     * Otherwise users of nickname: opType 2 the user's friends, else the members of group chatId.
     */
    private Object searchUser(Map<String, String> params) {
        String me = server.loginUser(params).getString("uidInt");
        JSONArray list = new JSONArray();
        if ("1".equals(params.get("opType"))) {
            JSONObject user = store.user(require(params, "userId"));
            if (user != null) {
                list.add(obj("id", user.getString("uidInt"), "nickname", user.getString("nickName"),
                        "headpic", staticUrl(user.getString("icon")), "sign", user.getString("sign"),
                        "isFriend", store.friendsOf(me).contains(user.getString("uidInt")) ? "1" : "0", "role", NONE));
            }
            return list;
        }
        String nickname = params.getOrDefault("nickname", "");
        if ("2".equals(params.get("opType"))) {
            for (String uid : store.friendsOf(me)) {
                JSONObject user = store.user(uid);
                if (user.getString("nickName").contains(nickname)) {
                    list.add(friendRow(user));
                }
            }
            return list;
        }
        JSONObject group = existingGroup(params.get("chatId"));
        for (JSONObject user : memberRows(group)) {
            if (user.getString("nickname").contains(nickname)) {
                list.add(user);
            }
        }
        return list;
    }

    /** opType 1: a friend request to userIds (told as notice 12); else the friendships with userIds end (notice 13). */
    private Object addOrDelFriends(Map<String, String> params) {
        JSONObject me = server.loginUser(params);
        String myId = me.getString("uidInt");
        for (String uid : require(params, "userIds").split(",")) {
            if (store.user(uid) == null) {
                throw new Fail("用户不存在");
            }
            if ("1".equals(params.get("opType"))) {
                if (uid.equals(myId) || store.friendsOf(myId).contains(uid)) {
                    throw new Fail(uid.equals(myId) ? "不能添加自己为好友" : "你们已经是好友了");
                }
                store.newInvite("1", myId, uid, "");
                notices.send(uid, 12, me.getString("nickName") + " 请求添加你为好友", obj("type", "1", "id", myId));
            } else {
                store.removeFriend(myId, uid);
                notices.send(uid, 13, "", obj("type", "0", "id", myId));
            }
        }
        return null;
    }

    /**
     * Accepts the invite id (the key type carries its kind): a friend request makes the two
     * friends, a group invite puts the user in the group, a join request puts the asker in it.
     */
    private Object acceptInvite(Map<String, String> params) {
        JSONObject me = server.loginUser(params);
        JSONObject invite = store.invite(require(params, "id"));
        if (invite == null || !invite.getString("to").equals(me.getString("uidInt"))) {
            throw new Fail("邀请不存在");
        }
        if ("2".equals(invite.getString("status"))) {
            throw new Fail("已经处理过了");
        }
        String kind = invite.getString("kind");
        String from = invite.getString("from");
        if ("1".equals(kind)) {
            store.addFriend(from, me.getString("uidInt"));
            notices.send(from, 13, "", obj("type", "1", "id", me.getString("uidInt")));
            notices.send(from, 6, me.getString("nickName") + " 已同意你的好友请求", obj("type", "1", "id", me.getString("uidInt")));
        } else {
            JSONObject group = existingGroup(invite.getString("group"));
            String joiner = "2".equals(kind) ? me.getString("uidInt") : from;
            synchronized (store) {
                if (NONE.equals(role(group, joiner))) {
                    group.getJSONArray("members").add(joiner);
                }
            }
        }
        invite.put("status", "2");
        return null;
    }

    // ---------- groups ----------

    /** GroupEntity of each group the user is in; the chat host and room the app joins. */
    private Object chatList(Map<String, String> params) {
        String me = server.loginUser(params).getString("uidInt");
        JSONArray list = new JSONArray();
        for (JSONObject group : store.groups()) {
            if (!NONE.equals(role(group, me))) {
                list.add(obj("id", group.getString("id"), "name", group.getString("name"), "icon", groupIcon(group),
                        "top", "0", "isOwner", OWNER.equals(role(group, me)) ? "1" : "0", "reject", "0",
                        "imUrl", ChatNotices.HOST, "imPort", String.valueOf(ChatNotices.PORT), "imRoom", group.getString("id"),
                        "imConference", ChatNotices.MUC));
            }
        }
        return list;
    }

    /** The avatar of user id (type 1) or group id (type 2) as an image. */
    private Object headpic(Map<String, String> params) {
        String id = require(params, "id");
        JSONObject group = store.group(id);
        String icon;
        if ("2".equals(params.get("type")) && group != null) {
            byte[] upload = store.file(group.getString("icon"));
            if (upload != null) {
                return new StubServer.Raw("image/jpeg", upload);
            }
            icon = group.getString("icon");
        } else {
            JSONObject user = store.user(id);
            icon = user == null ? "" : user.getString("icon");
        }
        try {
            return new StubServer.Raw("image/png", StubServer.png(96, 96, 0x404040 + (("/static/" + icon).hashCode() & 0x7F7F7F)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String groupIcon(JSONObject group) {
        return staticUrl(group.getString("icon"));
    }

    /** GroupRoleEntity: the token's user's role in group id. */
    private Object chatRole(Map<String, String> params) {
        String me = server.loginUser(params).getString("uidInt");
        return obj("role", role(existingGroup(params.get("id")), me));
    }

    /** ChatDetailEntity: the group, the user's role and the first members; -100 when it is gone. */
    private Object groupInfo(Map<String, String> params) {
        String me = server.loginUser(params).getString("uidInt");
        JSONObject group = existingGroup(params.get("id"));
        List<JSONObject> users = memberRows(group);
        return obj("id", Integer.parseInt(group.getString("id").substring(1)), "name", group.getString("name"),
                "headpic", groupIcon(group), "notice", group.getString("notice"), "members", String.valueOf(users.size()),
                "imUrl", ChatNotices.HOST, "imPort", ChatNotices.PORT, "imRoom", group.getString("id"),
                "imConference", ChatNotices.MUC, "verify", group.getString("verify"), "role", role(group, me),
                "users", users.subList(0, Math.min(5, users.size())));
    }

    /** The owner sets the notice. */
    private Object modifyNotice(Map<String, String> params) {
        JSONObject group = managed(params, true);
        group.put("notice", require(params, "notice"));
        return null;
    }

    /** Owner or admin sets how others join: type 1 anyone, 2 by request. */
    private Object modifyVerify(Map<String, String> params) {
        JSONObject group = managed(params, false);
        String type = require(params, "type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new Fail("验证方式无效");
        }
        group.put("verify", type);
        return null;
    }

    /**
     * Group id, users userIds, optType: 1 invite (each gets an invite and notice 12), 2 or empty
     * remove (a member may remove only himself: quit), 3 make admin, 4 take admin back (owner only;
     * the user gets notice 6).
     */
    private Object userOperate(Map<String, String> params) {
        JSONObject me = server.loginUser(params);
        String myId = me.getString("uidInt");
        JSONObject group = existingGroup(params.get("id"));
        String myRole = role(group, myId);
        String type = params.getOrDefault("optType", "");
        for (String uid : require(params, "userIds").split(",")) {
            String role = role(group, uid);
            synchronized (store) {
                if ("1".equals(type)) {
                    if (NONE.equals(myRole)) {
                        throw new Fail("你不在该群");
                    }
                    if (NONE.equals(role) && store.user(uid) != null) {
                        store.newInvite("2", myId, uid, group.getString("id"));
                        notices.send(uid, 12, me.getString("nickName") + " 邀请你加入群 " + group.getString("name"),
                                obj("type", "2", "id", group.getString("id")));
                    }
                } else if ("".equals(type) || "2".equals(type)) {
                    boolean quit = uid.equals(myId);
                    if (OWNER.equals(role) || NONE.equals(role)
                            || !quit && (MEMBER.equals(myRole) || NONE.equals(myRole) || ADMIN.equals(myRole) && ADMIN.equals(role))) {
                        throw new Fail(OWNER.equals(role) ? "群主不能退出，请解散该群" : "没有权限");
                    }
                    group.getJSONArray("admins").remove(uid);
                    group.getJSONArray("members").remove(uid);
                } else if ("3".equals(type) || "4".equals(type)) {
                    if (!OWNER.equals(myRole) || !("3".equals(type) ? MEMBER : ADMIN).equals(role)) {
                        throw new Fail("没有权限");
                    }
                    group.getJSONArray("3".equals(type) ? "members" : "admins").remove(uid);
                    group.getJSONArray("3".equals(type) ? "admins" : "members").add(uid);
                    notices.send(uid, 6, ("3".equals(type) ? "你已成为群 " : "你已不再是群 ") + group.getString("name") + " 的管理员",
                            obj("type", "6", "id", myId));
                } else {
                    throw new Fail("操作类型无效");
                }
            }
        }
        return null;
    }

    /** The owner dismisses the group; every other member gets notice 6. */
    private Object chatDelete(Map<String, String> params) {
        JSONObject me = server.loginUser(params);
        JSONObject group = existingGroup(params.get("id"));
        if (!OWNER.equals(role(group, me.getString("uidInt")))) {
            throw new Fail("只有群主可以解散该群");
        }
        store.removeGroup(group.getString("id"));
        for (JSONObject user : memberRows(group)) {
            if (!user.getString("id").equals(me.getString("uidInt"))) {
                notices.send(user.getString("id"), 6, "群 " + group.getString("name") + " 已被群主解散",
                        obj("type", "6", "id", me.getString("uidInt")));
            }
        }
        return null;
    }

    /** ChatGroupMemberEntity: admins (owner and admins, listed first) and members counted, page pageIndex of all. */
    private Object userList(Map<String, String> params) {
        server.loginUser(params);
        JSONObject group = existingGroup(params.get("id"));
        List<JSONObject> users = memberRows(group);
        int admins = 1 + group.getJSONArray("admins").size();
        int page = StubServer.intParam(params, "pageIndex", 1);
        return obj("admins", page == 1 ? String.valueOf(admins) : "0",
                "members", page == 1 ? String.valueOf(users.size() - admins) : "0", "users", page(users, page));
    }

    /** SearchGroupEntity of each group whose number contains id. */
    private Object searchGroup(Map<String, String> params) {
        server.loginUser(params);
        String key = require(params, "id");
        JSONArray list = new JSONArray();
        for (JSONObject group : store.groups()) {
            if (group.getString("id").substring(1).contains(key)) {
                list.add(obj("id", group.getString("id"), "name", group.getString("name"), "headpic", groupIcon(group)));
            }
        }
        return list;
    }

    /** Join group id: at once when it lets anyone in (needVerify "1"), else a request to its owner (notice 12). */
    private Object userAddGroup(Map<String, String> params) {
        JSONObject me = server.loginUser(params);
        String myId = me.getString("uidInt");
        JSONObject group = existingGroup(params.get("id"));
        if (!NONE.equals(role(group, myId))) {
            throw new Fail("你已经在该群中");
        }
        String verify = group.getString("verify");
        if ("1".equals(verify)) {
            synchronized (store) {
                group.getJSONArray("members").add(myId);
            }
        } else {
            store.newInvite("3", myId, group.getString("owner"), group.getString("id"));
            notices.send(group.getString("owner"), 12, me.getString("nickName") + " 申请加入群 " + group.getString("name"),
                    obj("type", "3", "id", group.getString("id")));
        }
        return obj("needVerify", verify);
    }

    /** CreateGroupDataEntity: the form's limits, the user's phone, the join modes and the categories. */
    private Object chatCreateData(Map<String, String> params) {
        JSONObject me = server.loginUser(params);
        return obj("nameLength", "10", "notcieLength", "140", "telephone", me.getString("mobile"),
                "verify", JSONArray.parseArray("[{\"key\":\"1\",\"value\":\"\"},{\"key\":\"2\",\"value\":\"\"}]"),
                "category", store.groupCategories);
    }

    /** GroupCreateResultEntity of a new group owned by the user; needs the portrait and the SMS code sent to telephone. */
    private Object chatCreate(Map<String, String> params) {
        JSONObject me = server.loginUser(params);
        String name = require(params, "name");
        if (!store.useSmsCode(require(params, "telephone"), params.get("code"))) {
            throw new Fail("验证码错误");
        }
        String icon = server.keepFile(params, "uploadFile", "group");
        JSONObject group = store.newGroup(me.getString("uidInt"));
        group.put("name", name);
        group.put("icon", icon);
        group.put("category", require(params, "category"));
        group.put("verify", "2".equals(params.get("needVerify")) ? "2" : "1");
        group.put("notice", params.getOrDefault("notice", ""));
        group.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return obj("id", group.getString("id"), "name", name, "headpic", staticUrl(icon), "createTime", group.getString("createTime"));
    }

    /** The user's role in group: owner, admin, member or none. */
    private String role(JSONObject group, String uidInt) {
        synchronized (store) {
            if (group.getString("owner").equals(uidInt)) {
                return OWNER;
            }
            return group.getJSONArray("admins").contains(uidInt) ? ADMIN
                    : group.getJSONArray("members").contains(uidInt) ? MEMBER : NONE;
        }
    }

    /** The group of the id; status -100 (the app drops it) when there is none. */
    private JSONObject existingGroup(String id) {
        JSONObject group = store.group(id);
        if (group == null) {
            throw new StubServer.Fail("-100", "该群不存在");
        }
        return group;
    }

    /** The group of the request's id, when the token's user owns it (or, unless ownerOnly, manages it). */
    private JSONObject managed(Map<String, String> params, boolean ownerOnly) {
        String me = server.loginUser(params).getString("uidInt");
        JSONObject group = existingGroup(params.get("id"));
        String role = role(group, me);
        if (!OWNER.equals(role) && (ownerOnly || !ADMIN.equals(role))) {
            throw new Fail("没有权限");
        }
        return group;
    }

    /** ChatUserEntity of the owner, the admins, then the members. */
    private List<JSONObject> memberRows(JSONObject group) {
        List<String> ids = new ArrayList<>();
        synchronized (store) {
            ids.add(group.getString("owner"));
            ids.addAll(group.getJSONArray("admins").toJavaList(String.class));
            ids.addAll(group.getJSONArray("members").toJavaList(String.class));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (String id : ids) {
            JSONObject user = store.user(id);
            rows.add(obj("id", id, "nickname", user.getString("nickName"), "headpic", staticUrl(user.getString("icon")),
                    "sign", user.getString("sign"), "role", role(group, id)));
        }
        return rows;
    }

    // ---------- settings and uploads ----------

    /**
     * Chat settings: type 1 only friends may write (friendShow), 2 nobody may (disableAll), value
     * "0" or "1"; the answer is the friends map the client filters by.
     */
    private Object msgConfig(Map<String, String> params) {
        String me = server.loginUser(params).getString("uidInt");
        String type = require(params, "type");
        String value = require(params, "value");
        if (!"0".equals(value) && !"1".equals(value)) {
            throw new Fail("设置无效");
        }
        JSONObject config = store.msgConfig(me);
        synchronized (store) {
            if ("1".equals(type)) {
                config.put("friendShow", value);
            } else if ("2".equals(type)) {
                config.put("disableAll", value);
                if ("1".equals(value)) {
                    config.put("friendShow", "0");
                }
            } else {
                throw new Fail("设置无效");
            }
        }
        JSONObject friends = new JSONObject(true);
        for (String uid : store.friendsOf(me)) {
            friends.put(uid, "");
        }
        return friends;
    }

    /** A chat picture (uploadFiles), kept and served back: [{path}]. */
    private Object uploadMessage(Map<String, String> params) {
        server.loginUser(params);
        JSONArray list = new JSONArray();
        list.add(obj("path", staticUrl(server.keepFile(params, "uploadFiles", "chat_" + params.get("id")))));
        return list;
    }

    /** A failure the app shows. */
    private static class Fail extends StubServer.Fail {
        Fail(String message) {
            super("0", message);
        }
    }
}
