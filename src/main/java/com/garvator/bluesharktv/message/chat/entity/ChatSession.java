package com.garvator.bluesharktv.message.chat.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One conversation of the message lists, stored in the "chatsession" table and sent as JSON from
 * the chat service to the screens. Two sessions are the same when their session ids match.
 */
@Table(name = "chatsession")
public class ChatSession extends BaseEntity {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /** Peer id, group id or system session key (see ChatKeys). */
    @Column(name = "sessionid")
    private String sessionid;
    @Column(name = "name")
    private String name;
    /** One of ChatSessionType. */
    @Column(name = "type")
    private int type;
    /** 1 shown in the lists, 0 hidden. */
    @Column(name = "status")
    private int status;
    @Column(name = "contacts")
    private int contacts;
    /** Pinned sessions (1) come first. */
    @Column(name = "top")
    private int top;
    /** Not 0 when notifications of this session are off; its unread count is then not summed. */
    @Column(name = "disturb")
    private int disturb;
    @Column(name = "noreads")
    private int noreads;
    /** Time of the last message. */
    @Column(name = "time")
    private long time;
    /** Summary of the last message. */
    @Column(name = "content")
    private String content;

    /** The latest message, read from the "chatmsg" table with the session. */
    private PrivateChatMsg privateChatMsg;
    /** Head picture of who sent the latest dynamic message (dynamic sessions). */
    private String lastDynamicHeadUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getContacts() {
        return contacts;
    }

    public void setContacts(int contacts) {
        this.contacts = contacts;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getDisturb() {
        return disturb;
    }

    public void setDisturb(int disturb) {
        this.disturb = disturb;
    }

    public int getNoreads() {
        return noreads;
    }

    public void setNoreads(int noreads) {
        this.noreads = noreads;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PrivateChatMsg getPrivateChatMsg() {
        return privateChatMsg;
    }

    public void setPrivateChatMsg(PrivateChatMsg privateChatMsg) {
        this.privateChatMsg = privateChatMsg;
    }

    public String getLastDynamicHeadUrl() {
        return lastDynamicHeadUrl;
    }

    public void setLastDynamicHeadUrl(String lastDynamicHeadUrl) {
        this.lastDynamicHeadUrl = lastDynamicHeadUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatSession)) {
            return false;
        }
        String otherId = ((ChatSession) o).sessionid;
        return sessionid == null ? otherId == null : sessionid.equals(otherId);
    }

    @Override
    public int hashCode() {
        return sessionid == null ? 0 : sessionid.hashCode();
    }
}
