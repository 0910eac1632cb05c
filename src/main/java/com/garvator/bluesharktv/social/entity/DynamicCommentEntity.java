/*
 * Holds one reply to a dynamic post as a comment model. Fields tagged with @FieldName carry the
 * keys id, name, replyName, replyId, note, commentId, date, time and headpic, and each getter
 * overrides the BaseCommentModel default, so code reading through ICommentModel gets stored values
 * rather than null or 0. Two fields have no tag: currentInputText, and noteBuidler, a styled form
 * of the note that is filled in from outside through setNoteBuidler.
 */
package com.garvator.bluesharktv.social.entity;

import android.text.SpannableStringBuilder;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.social.entity.adapter.BaseCommentModel;

/**
 * 动态回复消息
 */
public class DynamicCommentEntity extends BaseCommentModel {

    @Override
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * date and time start as "" rather than null, so getDate and getTime return an empty string
     * when they are never set; every other String field starts null.
     */
    @FieldName(fieldName = "date")
    private String date = "";

    @FieldName(fieldName = "time")
    private String time = "";

    @FieldName(fieldName = "headpic")
    private String headpic;

    /* 本地数据*/
    private String currentInputText;

    @Override
    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getCurrentInputText() {
        return currentInputText;
    }

    public void setCurrentInputText(String currentInputText) {
        this.currentInputText = currentInputText;
    }

    @Override
    public SpannableStringBuilder getNoteBuidler() {
        return noteBuidler;
    }

    /**
     * Unlike the base class, which discards the builder, this stores it, so getNoteBuidler returns
     * what was last passed here.
     */
    @Override
    public void setNoteBuidler(SpannableStringBuilder noteBuidler) {
        this.noteBuidler = noteBuidler;
    }

    private SpannableStringBuilder noteBuidler;


    @FieldName(fieldName = "id")
    private int id;

    @FieldName(fieldName = "name")
    private String name;

    @FieldName(fieldName = "replyName")
    private String replyName;

    @FieldName(fieldName = "replyId")
    private int replyId;

    @FieldName(fieldName = "note")
    private String note;

    public int getId() {
        return id;
    }

    /**
     * Returns the same int as getId, giving ICommentModel callers the numeric id.
     */
    @Override
    public int getIntId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    @Override
    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    @Override
    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * A String identifier held apart from the int id; getCommentId and getIntId can differ.
     */
    @FieldName(fieldName = "commentId")
    private String commentId;

    @Override
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
