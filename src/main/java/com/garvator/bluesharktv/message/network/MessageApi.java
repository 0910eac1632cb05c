package com.garvator.bluesharktv.message.network;

import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.message.chat.entity.IMImageUploadEntity;
import com.garvator.bluesharktv.message.network.entity.ChatDetailEntity;
import com.garvator.bluesharktv.message.network.entity.ChatGroupMemberEntity;
import com.garvator.bluesharktv.message.network.entity.ChatUserEntity;
import com.garvator.bluesharktv.message.network.entity.GroupRoleEntity;
import com.garvator.bluesharktv.message.network.entity.UserMessage;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Static wrappers over the server's message and chat endpoints. Each call POSTs to
 * NetworkConfig.getServerUrl() plus a fixed path, attaches the token, and hands the reply to the
 * callback.
 */
public class MessageApi {

    /**
     * 获取会话与系统消息
     * @param type 0 会话消息 1 系统消息
     * @param page 分页
     * @param callback
     */
    public static void getMyMessages(int type, int page, ResultCallback<UserMessage> callback) {
        // The page number is sent under the key pageIndex, and the reply is parsed as UserMessage.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/user/getMyMessage.html").addToken()
                .addParam("type", type)
                .addParam("pageIndex", page)
                .build().execute(UserMessage.class, callback);
    }

    /**
     * 将系统消息标记成已读状态
     * @param messageId
     * @param status  2删除 3标记为已读
     */
    public static void updateMessageStatus(String messageId, int status, ResultCallback callback) {
        // No entity class is passed to execute, so the callback is left untyped here.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/user/addMessage.html").addToken()
                .addParam("messageId", messageId)
                .addParam("status", status)
                .build().execute(null, callback);
    }

    /**
     * 获取群或任务群详情 id g32 t91
     * @param gid
     * @param callback
     */
    public static void getGroupInfo(String gid, ResultCallback<ChatDetailEntity> callback) {
        // The id keeps its g or t prefix, e.g. g32 or t91, so one call serves both groups and task
        // groups.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/chat/groupInfo.html").addToken()
                .addParam("id", gid)
                .build().execute(ChatDetailEntity.class, callback);
    }

    /**
     * 获取群组人员 分页获取
     * @param gid
     * @param type 0 成员 1请求加群/邀请用户
     * @param page
     * @param callback
     */
    public static void getChatUserList(String gid, String type, int page, ResultCallback<ChatGroupMemberEntity> callback) {
        // type goes out as a String while page goes out as an int; the server keys are id, type
        // and pageIndex.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/chat/userList.html").addToken()
                .addParam("id", gid)
                .addParam("type", type)
                .addParam("pageIndex", page)
                .build()
                .execute(ChatGroupMemberEntity.class, callback);
    }


    /**
     * 获取好友列表 分页获取
     *
     * @param type 0 自己所有好友，1 在直播中拥有好友关系的用户
     * @param page 分页
     * @param callback
     */
    public static void getMyFriends(String type, int page,ResultCallback<List<ChatUserEntity>> callback) {
        // Only the element class ChatUserEntity is passed, while the callback is typed as a List
        // of it. This is the same endpoint as GroupApi.getFriendList.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/chat/myFriends.html").addToken()
                .addParam("status", type)
                .addParam("pageIndex", page)
                .build()
                .execute(ChatUserEntity.class,callback);
    }

    /**
     * 群组用户操作
     *
     * @param id      用户id
     * @param adminId 群或任务群id （g 5695 t 92）
     * @param opType  操作类型 1 将用户添加到群 2 删除群用户（默认） 3 恢复群用户（重新拉群）
     * @param callback
     */
    public static void operateChatUser(String id, String adminId, String opType, ResultCallback callback) {
        // The server key is spelled optType, not opType; keep it as written.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/chat/userOperate.html").addToken()
                .addParam("id", id)
                .addParam("userIds", adminId)
                .addParam("optType", opType)
                .build().execute(null, callback);
    }

    /**
     * 删除群
     *
     * @param id 删除群 g id  删除任务群 t id
     * @param callback
     */
    public static void deleteChat(String id, ResultCallback callback) {
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/chat/chatDelete.html").addToken()
                .addParam("id", id)
                .build()
                .execute(null, callback);
    }

    /**
     * 设置加群验证方式
     *
     * @param id 群ID
     * @param type 0 直接加群 1 需要验证
     * @param callback
     */
    public static void modifyVerify(String id, String type, ResultCallback callback) {
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/chat/modifyVerify.html").addToken()
                .addParam("id", id)
                .addParam("type", type)
                .build()
                .execute(null, callback);
    }

    /**
     * 设置群公告
     *
     * @param id 群ID
     * @param notice 公告内容
     */
    public static void modifyNotice(String id, String notice, ResultCallback callback) {
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/chat/modifyNotice.html").addToken()
                .addParam("id", id)
                .addParam("notice", notice)
                .build()
                .execute(null, callback);
    }

    /**
     * 查询用户
     * @param chatId 群或任务群id （g32 t91）
     * @param userId 用户id
     * @param nickname 昵称关键字
     * @param opType 查询条件 0 需要判断userId nickname是否为空 1 查询在群里的人员
     * @param callback
     */
    public static void searchChatUser(String chatId, String userId, String nickname, String opType, ResultCallback<List<ChatUserEntity>> callback){
        // This is the same endpoint and parameters as GroupApi.searchFriend; only the entity class
        // used for the reply differs.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/chat/searchUser.html").addToken()
                .addParam("chatId", chatId)
                .addParam("userId", userId)
                .addParam("nickname", nickname)
                .addParam("opType", opType)
                .build().execute(ChatUserEntity.class, callback);
    }

    /**
     * 上传IM图片
     * @param chatId 会话或群ID
     * @param type 类型 1 直聊 2群聊
     */
    public static void uploadMessageFile(String chatId, String type, File file, ResultCallback<List<IMImageUploadEntity>> callback){
        // file must not be null, since file.getName() is called on it. Only the upload calls raise
        // the write timeout, to 3 * 60 = 180.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/message/uploadMessage.html").addToken()
                .addParam("id", chatId)
                .addParam("type", type)
                .addFile("uploadFiles",file.getName(),file)
                .setWriteTimeout(3 * 60).build()
                .execute(IMImageUploadEntity.class,callback);
    }


    /**
     * 获取聊天角色
     * @param id 聊天ID
     */
    public static void getChatRole(String id,ResultCallback<GroupRoleEntity> callback) {
        // The id is sent as given, with no prefix added.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/chat/chatRole.html").addToken()
                .addParam("id", id)
                .build().execute(GroupRoleEntity.class, callback);
    }

    /**
     * 消息提醒设置
     * @param value 设置内容 0 直播聊天推送 1 游戏开始提醒 2 关注喜好直播推送 3 关注游戏推送
     * @param type 类型 1打开 0 关闭
     */
    public static void getMsgConfig(String value, String type, ResultCallback<Map<String, Object>> callback) {
        // The raw Map.class is passed while the callback expects Map<String, Object>.
        HttpClient.post()
                .setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/message/msgConfig.html").addToken()
                .addParam("type", value)
                .addParam("value", type)
                .build().execute(Map.class, callback);
    }

}
