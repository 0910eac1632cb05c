/*
 * Data holder for one feed post, plus the code that keeps copies of it in step. Identity rests
 * only on id: equals and hashCode use nothing else, so a collection finds a refreshed copy where
 * the old one sat, and update then copies every field of that copy into the existing object in
 * place. The three list getters create an empty list on first use instead of returning null.
 * noteBuilder is transient, so any serialization that honors the modifier leaves it out.
 */
package com.garvator.bluesharktv.social.entity;

import android.text.SpannableStringBuilder;

import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A dynamic (feed post): the author, the text with pictures and place, and its praises and
 * comments. Passed in intents and kept as JSON in the prefs while it is being released; two
 * dynamics are the same when their ids match.
 */
public class DynamicEntity extends BaseEntity {

    private String id;
    private String note;
    private String date;
    private String time;
    private String location;
    /** Author. */
    private int userid;
    private String nickname;
    private String headpic;
    private String sex;
    private String level;
    private String isVip;
    /** "0" when the author is not live; otherwise the room fields below open the live room. */
    private String isLive;
    private String roomId;
    private String roomType;
    private String rtmp;
    private String rtmpHd;
    private String rtmpSd;
    /** Time of the newest dynamic, milliseconds as a decimal string. */
    private String lastDynamicTime;
    /**
     * These counts are stored as sent; this class does not keep them in step with the list sizes.
     */
    private int ncomments;
    private int npraise;
    /** 1 when the current user praised it, else 0. */
    private int ispraise;
    /**
     * Read straight from the fields, as update does, any of the three lists may still be null;
     * only the getters hide that.
     */
    private List<DynamicImageEntity> dynamicImageList;
    private List<DynamicPraiseEntity> dynamicPraiseList;
    private List<DynamicCommentEntity> dynamicCommentList;

    /** Set while a locally created dynamic is still being uploaded. */
    private boolean releasing;
    /** The note with its emoji, built once by the list. */
    private transient SpannableStringBuilder noteBuilder;

    /**
     * Takes over every value of a newer copy of the same dynamic.
     */
    public void update(DynamicEntity other) {
        // Copies by plain assignment, so afterwards the lists and noteBuilder are shared with
        // other rather than copied, and later changes through either object show in both.
        id = other.id;
        note = other.note;
        date = other.date;
        time = other.time;
        location = other.location;
        userid = other.userid;
        nickname = other.nickname;
        headpic = other.headpic;
        sex = other.sex;
        level = other.level;
        isVip = other.isVip;
        isLive = other.isLive;
        roomId = other.roomId;
        roomType = other.roomType;
        rtmp = other.rtmp;
        rtmpHd = other.rtmpHd;
        rtmpSd = other.rtmpSd;
        lastDynamicTime = other.lastDynamicTime;
        ncomments = other.ncomments;
        npraise = other.npraise;
        ispraise = other.ispraise;
        dynamicImageList = other.dynamicImageList;
        dynamicPraiseList = other.dynamicPraiseList;
        dynamicCommentList = other.dynamicCommentList;
        // releasing is taken from other as well, so updating a releasing local copy with one whose
        // flag is false clears it.
        releasing = other.releasing;
        // A null noteBuilder in other also clears the one built here.
        noteBuilder = other.noteBuilder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses and rejects null.
        if (!(o instanceof DynamicEntity)) {
            return false;
        }
        String otherId = ((DynamicEntity) o).id;
        // Null ids count as equal to each other, so two dynamics that have no id yet match.
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, which stays consistent with equals treating null ids as equal.
        return id == null ? 0 : id.hashCode();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public String getRtmpHd() {
        return rtmpHd;
    }

    public void setRtmpHd(String rtmpHd) {
        this.rtmpHd = rtmpHd;
    }

    public String getRtmpSd() {
        return rtmpSd;
    }

    public void setRtmpSd(String rtmpSd) {
        this.rtmpSd = rtmpSd;
    }

    public String getLastDynamicTime() {
        return lastDynamicTime;
    }

    public void setLastDynamicTime(String lastDynamicTime) {
        // Stored as text; parse it as a long to compare times, since millisecond values exceed the
        // int range.
        this.lastDynamicTime = lastDynamicTime;
    }

    public int getNcomments() {
        return ncomments;
    }

    public void setNcomments(int ncomments) {
        this.ncomments = ncomments;
    }

    public int getNpraise() {
        return npraise;
    }

    public void setNpraise(int npraise) {
        this.npraise = npraise;
    }

    public int getIspraise() {
        return ispraise;
    }

    public void setIspraise(int ispraise) {
        // There is no range check, so values other than 0 and 1 are stored as given.
        this.ispraise = ispraise;
    }

    // The lists are never null, so callers can add to them directly.

    public List<DynamicImageEntity> getDynamicImageList() {
        // After this call the field holds an empty list rather than null, and update would copy
        // that list to another entity.
        if (dynamicImageList == null) {
            dynamicImageList = new ArrayList<>();
        }
        return dynamicImageList;
    }

    /**
     * Null is allowed here; the getter replaces it with an empty list on the next read.
     */
    public void setDynamicImageList(List<DynamicImageEntity> dynamicImageList) {
        this.dynamicImageList = dynamicImageList;
    }

    public List<DynamicPraiseEntity> getDynamicPraiseList() {
        if (dynamicPraiseList == null) {
            dynamicPraiseList = new ArrayList<>();
        }
        return dynamicPraiseList;
    }

    public void setDynamicPraiseList(List<DynamicPraiseEntity> dynamicPraiseList) {
        this.dynamicPraiseList = dynamicPraiseList;
    }

    public List<DynamicCommentEntity> getDynamicCommentList() {
        if (dynamicCommentList == null) {
            dynamicCommentList = new ArrayList<>();
        }
        return dynamicCommentList;
    }

    public void setDynamicCommentList(List<DynamicCommentEntity> dynamicCommentList) {
        this.dynamicCommentList = dynamicCommentList;
    }

    public boolean isReleasing() {
        return releasing;
    }

    /**
     * Not part of equals, so a releasing copy and a released copy with the same id still match.
     */
    public void setReleasing(boolean releasing) {
        this.releasing = releasing;
    }

    public SpannableStringBuilder getNoteBuilder() {
        return noteBuilder;
    }

    /**
     * setNote does not clear this, so after a note change it still holds the text built from the
     * old note until it is set again.
     */
    public void setNoteBuilder(SpannableStringBuilder noteBuilder) {
        this.noteBuilder = noteBuilder;
    }
}
