/*
 * Holds one comment on a video post, with each field mapped to the data key named in its
 * @FieldName. It implements BaseCommentModel for the comment view: getIntId and getName describe
 * the commenter, while getReplyName and getReplyId describe the replied-to user. getTime and
 * getDate return empty strings, and the formatted note is cached in noteBuilder through its
 * setter.
 */
package com.garvator.bluesharktv.social.video;

import android.text.SpannableStringBuilder;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.social.entity.adapter.BaseCommentModel;

public class VideoComment extends BaseCommentModel {

    @FieldName(fieldName = "id")
    private int commentId;
    @FieldName(fieldName = "userIdInt")
    private int userIdInt;
    @FieldName(fieldName = "nickname")
    private String nickname;
    @FieldName(fieldName = "headpic")
    private String headpic;
    /**
     * Starts at -1 when no value is set.
     */
    @FieldName(fieldName = "PId")
    private int replyId = -1;
    @FieldName(fieldName = "PUserNickname")
    private String replyNickname;
    @FieldName(fieldName = "PUserIdInt")
    private int replyUserId = -1;
    @FieldName(fieldName = "comment")
    private String noteText;
    private SpannableStringBuilder noteBuilder;

    @Override
    public SpannableStringBuilder getNoteBuidler() {
        return noteBuilder;
    }

    @Override
    public void setNoteBuidler(SpannableStringBuilder noteBuidler) {
        this.noteBuilder = noteBuidler;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyNickname(String replyNickname) {
        this.replyNickname = replyNickname;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    @Override
    public String getHeadpic() {
        return headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserIdInt() {
        return userIdInt;
    }

    public void setUserIdInt(int userIdInt) {
        this.userIdInt = userIdInt;
    }

    @Override
    public int getIntId() {
        // Returns the commenter's user id, not commentId.
        return this.userIdInt;
    }

    @Override
    public String getName() {
        return nickname;
    }

    @Override
    public String getReplyName() {
        return replyNickname;
    }

    @Override
    public int getReplyId() {
        // Reads replyUserId, not replyId, and turns -1 into 0; for example, 57 stays 57 and -1
        // becomes 0.
        return replyUserId==-1?0:replyUserId;
    }

    @Override
    public String getNote() {
        return noteText;
    }

    @Override
    public String getCommentId() {
        // Concatenates to build the string, so 123 gives "123".
        return this.commentId+"";
    }

    @Override
    public String getTime() {
        return "";
    }

    @Override
    public String getDate() {
        return "";
    }
}
