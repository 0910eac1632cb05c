/*
 * Carries one comment or praise notice as mapped from the server by FieldName: who replied (uid,
 * nickname, headpic), which dynamic (newsId and its first image), whether it is a praise, the
 * text, and the date and time as two separate strings. noteBuidler is client-only state. Being
 * transient and unannotated, it stays null until setNoteBuidler stores the rendered content there.
 */
package com.garvator.bluesharktv.social.entity;

import android.text.SpannableStringBuilder;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A comment or praise on one of the user's dynamics (/mobile/news/comments.html).
 */
public class DynamicReplyEntity extends BaseEntity {

    /** User who commented or praised. */
    @FieldName(fieldName = "uid")
    private String uid;
    @FieldName(fieldName = "nickname")
    private String nickname;
    @FieldName(fieldName = "headpic")
    private String headpic;
    /** The dynamic that was commented or praised. */
    @FieldName(fieldName = "newsId")
    private String newsId;
    /** First picture of that dynamic. */
    @FieldName(fieldName = "image")
    private String image;
    /** "1" a praise, otherwise a comment. */
    @FieldName(fieldName = "ispraise")
    private String ispraise;
    @FieldName(fieldName = "content")
    private String content;
    @FieldName(fieldName = "date")
    private String date;
    @FieldName(fieldName = "time")
    private String time;
    /** The content with its emoji, built once by the list. */
    private transient SpannableStringBuilder noteBuidler;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the raw string with no parsing, so null and any value other than "1" both read as a
     * comment wherever it is compared.
     */
    public String getIspraise() {
        return ispraise;
    }

    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Date and time arrive as separate server strings and are returned unparsed, so any formatting
     * or joining of the two is up to the caller.
     */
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

    /**
     * Returns null until setNoteBuidler has been called. setContent does not clear it, so a cached
     * builder keeps the old text if content is replaced afterwards.
     */
    public SpannableStringBuilder getNoteBuidler() {
        return noteBuidler;
    }

    public void setNoteBuidler(SpannableStringBuilder noteBuidler) {
        this.noteBuidler = noteBuidler;
    }
}
