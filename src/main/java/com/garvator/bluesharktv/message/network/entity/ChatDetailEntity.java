/*
 * Holds a group or task-group detail reply. Each @FieldName names the response key its field is
 * filled from, and plain getters and setters expose every field. Besides the display data, it
 * carries the chat server address, port, room id and conference name, the caller's role, and the
 * member list as ChatUserEntity objects. MessageApi.getGroupInfo parses its reply into this class.
 */
package com.garvator.bluesharktv.message.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

/**
 * 群详情
 */
public class ChatDetailEntity extends BaseEntity {
    /**
     * id is an int here, while the group ids in GroupEntity and GroupCreateResultEntity are
     * Strings.
     */
    @FieldName(fieldName = "id")
    private int id;
    @FieldName(fieldName = "name")
    private String name;
    @FieldName(fieldName = "headpic")
    private String headpic;
    @FieldName(fieldName = "notice")
    private String notice;
    /**
     * members is kept as a single String, separate from the users list.
     */
    @FieldName(fieldName = "members")
    private String members;
    @FieldName(fieldName = "imUrl")
    private String imUrl; //聊天服务器地址
    /**
     * imPort is an int here but a String in GroupEntity.
     */
    @FieldName(fieldName = "imPort")
    private int imPort; //聊天服务器端口
    @FieldName(fieldName = "imRoom")
    private String imRoom; //群聊ID
    @FieldName(fieldName = "imConference")
    private String imConference; //IM群会议室名称
    @FieldName(fieldName = "verify")
    private String verify; //群验证类型
    /**
     * role is a String code, so compare it with "2" rather than the number 2.
     */
    @FieldName(fieldName = "role")
    private String role; //用户在群里的角色  0 未加入 1 普通用户 2 群主
    @FieldName(fieldName = "users")
    private List<ChatUserEntity> users; //成员列表
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getImUrl() {
        return imUrl;
    }

    public void setImUrl(String imUrl) {
        this.imUrl = imUrl;
    }

    public int getImPort() {
        return imPort;
    }

    public void setImPort(int imPort) {
        this.imPort = imPort;
    }

    public String getImRoom() {
        return imRoom;
    }

    public void setImRoom(String imRoom) {
        this.imRoom = imRoom;
    }

    public String getImConference() {
        return imConference;
    }

    public void setImConference(String imConference) {
        this.imConference = imConference;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public List<ChatUserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<ChatUserEntity> users) {
        this.users = users;
    }
}
