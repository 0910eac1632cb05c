/*
 * Holds one comment record of nineteen fields: ten ints for ids, type and flag values and nine
 * Strings for names, text and dates, each tagged with a @FieldName key equal to its Java name.
 * Getters and setters pass values straight through with no validation, so int fields left unset
 * read as 0 and String fields as null.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class CommentEntity extends BaseEntity {
    /**
     * Because id is a primitive int, a missing id cannot be told apart from a real id of 0.
     */
    @FieldName(fieldName = "id")
    private int id;

    @FieldName(fieldName = "userIdInt")
    private int userIdInt;

    @FieldName(fieldName = "userNickname")
    private String userNickname;

    @FieldName(fieldName = "headpic")
    private String headpic;

    /**
     * The class defines no constants for commentType, isgood or deleteStatus, so their setters
     * accept any int and callers must know which values are meaningful.
     */
    @FieldName(fieldName = "commentType")
    private int commentType;

    /**
     * thirdUserIdInt, thirdUserNickname, thirdName and thirdId are set one by one; nothing here
     * keeps them consistent with each other, so a record can hold an id without its matching name.
     */
    @FieldName(fieldName = "thirdUserIdInt")
    private int thirdUserIdInt;

    @FieldName(fieldName = "thirdUserNickname")
    private String thirdUserNickname;

    @FieldName(fieldName = "thirdName")
    private String thirdName;

    @FieldName(fieldName = "thirdId")
    private int thirdId;

    @FieldName(fieldName = "comment")
    private String comment;

    @FieldName(fieldName = "creatDate")
    private String creatDate;

    @FieldName(fieldName = "orderId")
    private int orderId;

    /**
     * isgood is an int flag while modify below is a String, so the two are not handled the same
     * way by callers.
     */
    @FieldName(fieldName = "isgood")
    private int isgood;

    @FieldName(fieldName = "deleteStatus")
    private int deleteStatus;

    /**
     * modify is free text here; no code in this class relates it to modifyDate.
     */
    @FieldName(fieldName = "modify")
    private String modify;

    @FieldName(fieldName = "modifyDate")
    private String modifyDate;

    /**
     * pid, puserIdInt and puserNickname form another independently set group; 0 and null are their
     * values until a setter runs.
     */
    @FieldName(fieldName = "pid")
    private int pid;

    @FieldName(fieldName = "puserIdInt")
    private int puserIdInt;

    @FieldName(fieldName = "puserNickname")
    private String puserNickname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserIdInt() {
        return userIdInt;
    }

    public void setUserIdInt(int userIdInt) {
        this.userIdInt = userIdInt;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public int getThirdUserIdInt() {
        return thirdUserIdInt;
    }

    public void setThirdUserIdInt(int thirdUserIdInt) {
        this.thirdUserIdInt = thirdUserIdInt;
    }

    public String getThirdUserNickname() {
        return thirdUserNickname;
    }

    public void setThirdUserNickname(String thirdUserNickname) {
        this.thirdUserNickname = thirdUserNickname;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public int getThirdId() {
        return thirdId;
    }

    public void setThirdId(int thirdId) {
        this.thirdId = thirdId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreatDate() {
        return creatDate;
    }

    public void setCreatDate(String creatDate) {
        this.creatDate = creatDate;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getIsgood() {
        return isgood;
    }

    public void setIsgood(int isgood) {
        this.isgood = isgood;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public String getModify() {
        return modify;
    }

    public void setModify(String modify) {
        this.modify = modify;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getPuserIdInt() {
        return puserIdInt;
    }

    public void setPuserIdInt(int puserIdInt) {
        this.puserIdInt = puserIdInt;
    }

    public String getPuserNickname() {
        return puserNickname;
    }

    public void setPuserNickname(String puserNickname) {
        this.puserNickname = puserNickname;
    }
}
