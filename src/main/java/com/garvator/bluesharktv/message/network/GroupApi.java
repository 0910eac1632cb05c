/*
 * Wraps the server's group and friend endpoints as static calls. Each request method starts a POST
 * from HttpClient, appends a path to NetworkConfig's server URL, adds the login token and form
 * fields, then builds and executes the request. The result is handed to the caller's
 * ResultCallback, parsed into the class passed to execute, or into no class when null is passed.
 * No state is held between calls, so they can be made in any order. Two helpers build URL strings
 * without sending anything; one of them builds a group or user avatar address.
 */
package com.garvator.bluesharktv.message.network;

import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;
import com.garvator.bluesharktv.message.network.entity.CreateGroupDataEntity;
import com.garvator.bluesharktv.message.network.entity.FriendEntity;
import com.garvator.bluesharktv.message.network.entity.GroupCreateResultEntity;
import com.garvator.bluesharktv.message.network.entity.GroupEntity;
import com.garvator.bluesharktv.message.network.entity.SearchFriendEntity;
import com.garvator.bluesharktv.message.network.entity.SearchGroupEntity;

import java.io.File;
import java.util.List;

/**
 * Extends MessageApi, whose members are all static request methods, so those are also reachable
 * through GroupApi; neither class keeps instance state.
 */
public class GroupApi extends MessageApi {


    /**
     * 创建群
     * @param filePath   文件路径
     * @param name       群昵称
     * @param category   分类
     * @param needVerify 验证方式
     * @param notice     群公告
     * @param telephone  联系方式
     * @param code       验证码
     * @param callback
     */
    public static void createChat(String filePath, String name, String category, String needVerify, String notice, String telephone, String code, ResultCallback<GroupCreateResultEntity> callback) {
        // filePath is wrapped in a File twice, once for the upload's file name and once as its
        // body; a null filePath fails in the File constructor before any request starts. The write
        // timeout is raised to 3 * 60 = 180 because this body carries a file.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/chat/chatCreate.html").addToken()
                .addFile("uploadFile", new File(filePath).getName(), new File(filePath))
                .addParam("name", name)
                .addParam("category", category)
                .addParam("needVerify", needVerify)
                .addParam("notice", notice)
                .addParam("telephone", telephone)
                .addParam("code", code)
                .setWriteTimeout(3 * 60).build().execute(GroupCreateResultEntity.class, callback);
    }

    /**
     * 创建群组需要的数据
     * @param callback
     */
    public static void getCreateGroupData(ResultCallback<CreateGroupDataEntity> callback) {

        // Sends only the token; the reply's fields (name and notice length limits, phone, verify
        // and category options) line up with createChat's parameters.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/chat/chatCreateData.html").addToken()
                .build().execute(CreateGroupDataEntity.class, callback);
    }

    /**
     * 获取群组列表
     */
    public static void getChatList(ResultCallback<List<GroupEntity>> callback) {
        // Turns the cache option off for this request, as getFriendList does; the other lookups
        // here leave it at its default. The element class GroupEntity goes to execute while the
        // callback takes a List.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/chat/chatList.html").addToken()
                .setUseCache(false).build()
                .execute(GroupEntity.class, callback);
    }

    /**
     * 搜索群
     *
     * @param key 关键字
     * @param callback
     */
    public static void searchGroup(String key, ResultCallback<List<SearchGroupEntity>> callback) {
        // The search keyword is sent in the form field id.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/chat/searchGroup.html").addToken()
                .addParam("id", key)
                .build().execute(SearchGroupEntity.class, callback);
    }

    /**
     * 添加好友 添加群 添加任务群
     * @param userId 用户id
     * @param opType 操作类型 0 删除 1 添加
     * @param callback
     */
    public static void addOrDelFriends(String userId, String opType, ResultCallback callback) {
        // userId is sent under the plural field name userIds, and no entity class is passed to
        // execute.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/chat/addOrDelFriends.html").addToken()
                .addParam("userIds", userId)
                .addParam("opType", opType)
                .build().execute(null, callback);
    }

    /**
     * 查找好友
     * @param chatId 群或任务群id （g 32 t 91）
     * @param userId 用户id
     * @param nickname 昵称关键字
     * @param opType 查询条件 0 需要判断userId nickname是否为空 1 查询在群里的人员
     * @param callback
     */
    public static void searchFriend(String chatId, String userId, String nickname, String opType, ResultCallback<List<SearchFriendEntity>> callback) {
        // Same endpoint and fields as MessageApi.searchChatUser, but the reply is parsed into
        // SearchFriendEntity, which also carries isFriend and role.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/chat/searchUser.html").addToken()
                .addParam("chatId", chatId)
                .addParam("userId", userId)
                .addParam("nickname", nickname)
                .addParam("opType", opType)
                .build().execute(SearchFriendEntity.class, callback);
    }

    /**
     * 获取好友列表 分页获取
     *
     * @param type 0 自己所有好友，1 在直播中拥有好友关系的用户
     * @param page 分页
     * @param callback
     */
    public static void getFriendList(String type, int page,ResultCallback<List<FriendEntity>> callback) {
        // Same endpoint and fields as MessageApi.getMyFriends, but parsed into FriendEntity and
        // with the cache option off; type is sent as status and page as pageIndex.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/chat/myFriends.html").addToken()
                .addParam("status", type)
                .addParam("pageIndex", page)
                .setUseCache(false)
                .build()
                .execute(FriendEntity.class, callback);
    }

    /**
     * 回复邀请
     * @param opType  0 拒绝 1 接受 3 任务中被邀请
     * @param gid     消息Id
     * @param callback
     */
    public static void acceptInvite(String opType, String gid, ResultCallback callback) {
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/chat/acceptInvite.html").addToken()
                .addParam("id", opType)
                .addParam("type", gid)
                .build()
                .execute(null, callback);
    }

    /**
     * 申请加群
     * @param gid
     * @param callback
     */
    public static void joinGroup(String gid, ResultCallback callback) {
        // Sends the group id as id along with the token; no entity class is parsed from the reply.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/chat/userAddGroup.html").addToken()
                .addParam("id", gid)
                .build().execute(null, callback);
    }

    /**
     * 绑定手机号
     * @param phone
     * @param captcha
     */
    public static void bindTelephone(String phone, String captcha, ResultCallback callback) {
        // Besides the two caller values, a fixed model value of 2 is sent on every call.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/settings/mt.html").addToken()
                .addParam("telphone", phone)
                .addParam("type", captcha)
                .addParam("model", 2)
                .build().execute(null, callback);
    }

    /**
     * 获取请求接口地址
     * @param apiName
     * @return
     */
    public static String getApiUrl(String apiName) {
        // Plain concatenation with no separator, so apiName must begin with a slash. For example,
        // "/mobile/chat/chatList.html" yields the server URL followed directly by that path.
        return NetworkConfig.getServerUrl() + apiName;
    }

    /**
     * 获取群头像
     * @param entity 消息实体
     * @return 头像Url
     */
    public static String getHeadpicUrl(ChatSession entity) {

        // entity must not be null, since its type and session id are read below.
        String sb = NetworkConfig.getServerUrl() +
                "/mobile/settings/headpic.html";
        // Sessions that ChatUtils.isGroupMsgType accepts map to type 2; all others map to 1.
        String type = ChatUtils.isGroupMsgType(entity.getType()) ? "2" : "1";
        // The session id is appended without URL encoding. A group session with id g32 yields the
        // server URL plus /mobile/settings/headpic.html?id=g32&type=2.
        return sb + "?id=" + entity.getSessionid() + "&type=" + type;
    }
}
