package com.garvator.bluesharktv.message.chat.entity;

import android.text.SpannableStringBuilder;

import com.garvator.bluesharktv.base.entity.BaseEntity;

import org.xutils.db.annotation.Column;

/**
 * The fields of a chat message that are stored in the "chatmsg" table (see PrivateChatMsg) and
 * travel as JSON between the chat service and the screens. The uuid is the primary key, so a
 * resent or replayed message replaces its row.
 */
public class ChatMsgExtend extends BaseEntity {

    @Column(name = "uuid", isId = true, autoGen = false)
    protected String uuid;
    /** Peer id of a private chat, group id of a group chat, or a system session key. */
    @Column(name = "sessionid")
    protected String sessionid;
    @Column(name = "fromId")
    protected String fromId;
    @Column(name = "fromName")
    protected String fromName;
    /** Name shown for the session: the group name, or the sender's name in a private chat. */
    @Column(name = "groupName")
    protected String groupName;
    /** Text, or the address/path of a picture or sound. */
    @Column(name = "content")
    protected String content;
    /** One of ChatMsgType. */
    @Column(name = "type")
    protected int type;
    @Column(name = "time")
    protected long time;
    /**
     * One of ChatMsgStatus: Upload (uploading), UploadError, SendIM (created, being sent),
     * SendIMError, Complete (sent or read) or NoRead (a sound not played yet).
     */
    @Column(name = "status")
    protected int status;
    /** Extra data of the message ("msg_data"), e.g. the length of a sound or a notice's JSON. */
    @Column(name = "data")
    protected String data;
    /** One of ChatSessionType. */
    @Column(name = "sessionType")
    protected int sessionType;
    /** Sender's role in the group. */
    @Column(name = "groupRole")
    protected String groupRole;

    /** Set while the sound of this message is playing. */
    protected transient boolean playSound;
    /** The content with its emoji, built once by the list. */
    protected transient SpannableStringBuilder cacheContent;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(String groupRole) {
        this.groupRole = groupRole;
    }

    public boolean isPlaySound() {
        return playSound;
    }

    public void setPlaySound(boolean playSound) {
        this.playSound = playSound;
    }

    public SpannableStringBuilder getCacheContent() {
        return cacheContent;
    }

    public void setCacheContent(SpannableStringBuilder cacheContent) {
        this.cacheContent = cacheContent;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{uuid=" + uuid + ", sessionid=" + sessionid
                + ", fromId=" + fromId + ", fromName=" + fromName + ", groupName=" + groupName
                + ", type=" + type + ", sessionType=" + sessionType + ", status=" + status
                + ", time=" + time + ", content=" + content + ", data=" + data
                + ", groupRole=" + groupRole + "}";
    }
}
