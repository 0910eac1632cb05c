/*
 * Holds one video as a flat record: its ids, name and game, its file, cover and bucket strings,
 * its size and time, its base and live click and flower counts, its comment count, several int
 * codes and flags, date and remark strings, and profile-style fields such as nickname, headpic and
 * sex. Each field carries a @FieldName key spelled like the field. Each has a plain getter and
 * setter with no checks or conversion. Int fields default to 0 and String fields to null until
 * set, so an unset number reads the same as a real 0.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class VideoEntity extends BaseEntity {

    /**
     * id, userIdInt, videoId and videoUploadId are four independent ints; the class never checks
     * that they agree with each other.
     */
    @FieldName(fieldName = "id")
    private int id;

    @FieldName(fieldName = "userIdInt")
    private int userIdInt;

    @FieldName(fieldName = "videoId")
    private int videoId;

    @FieldName(fieldName = "videoName")
    private String videoName;

    @FieldName(fieldName = "gameId")
    private int gameId;

    @FieldName(fieldName = "gameName")
    private String gameName;

    /**
     * videoType, videoStatus, isRecommend, deleteStatus, type, userType and relation are raw int
     * codes; nothing in this class defines or validates their values.
     */
    @FieldName(fieldName = "videoType")
    private int videoType;

    @FieldName(fieldName = "videoAddress")
    private String videoAddress;

    @FieldName(fieldName = "coverAddress")
    private String coverAddress;

    /**
     * fileBucket sits beside videoAddress and coverAddress, but this class never joins them into
     * one string.
     */
    @FieldName(fieldName = "fileBucket")
    private String fileBucket;

    /**
     * videoSize and videoTime are int, so a value above 2147483647 cannot be held; this class
     * fixes no unit for either.
     */
    @FieldName(fieldName = "videoSize")
    private int videoSize;

    @FieldName(fieldName = "videoTime")
    private int videoTime;

    @FieldName(fieldName = "videoStatus")
    private int videoStatus;

    /**
     * Base and live counts are separate fields. The class never adds baseClickNumber to
     * clickNumber, or baseFlowerNumber to flowerNumber. A caller that wants a total sums them
     * itself, for example base 100 plus 5 clicks gives 105.
     */
    @FieldName(fieldName = "baseClickNumber")
    private int baseClickNumber;

    @FieldName(fieldName = "clickNumber")
    private int clickNumber;

    @FieldName(fieldName = "flowerNumber")
    private int flowerNumber;

    @FieldName(fieldName = "baseFlowerNumber")
    private int baseFlowerNumber;

    @FieldName(fieldName = "commentNumber")
    private int commentNumber;

    @FieldName(fieldName = "isRecommend")
    private int isRecommend;

    /**
     * createDate and creatDate are distinct fields with distinct keys. Setting one leaves the
     * other unchanged, so a record may carry either date, both or neither.
     */
    @FieldName(fieldName = "createDate")
    private String createDate;

    @FieldName(fieldName = "orderId")
    private int orderId;

    @FieldName(fieldName = "videoNumber")
    private int videoNumber;

    @FieldName(fieldName = "videoUploadId")
    private int videoUploadId;

    @FieldName(fieldName = "remark")
    private String remark;

    @FieldName(fieldName = "type")
    private int type;

    @FieldName(fieldName = "creatDate")
    private String creatDate;

    /**
     * modify and modifyDate are likewise separate keys, and both stay unparsed strings.
     */
    @FieldName(fieldName = "modify")
    private String modify;

    /**
     * nickname, headpic, sex and userType are stored in the same flat record as the video data;
     * nothing here links them to userIdInt.
     */
    @FieldName(fieldName = "nickname")
    private String nickname;

    @FieldName(fieldName = "headpic")
    private String headpic;

    @FieldName(fieldName = "modifyDate")
    private String modifyDate;

    @FieldName(fieldName = "videoRemark")
    private String videoRemark;

    /**
     * isCollection is an int, not a boolean, so any value is kept as given; the class does not
     * narrow it to 0 or 1.
     */
    @FieldName(fieldName = "isCollection")
    private int isCollection;

    @FieldName(fieldName = "sex")
    private int sex;

    @FieldName(fieldName = "deleteStatus")
    private int deleteStatus;

    /**
     * ownerFlower uses the same key as the only field of VideoGiftEntity.
     */
    @FieldName(fieldName = "ownerFlower")
    private int ownerFlower;

    /**
     * tagStr holds all tags in one string; this class neither splits it nor relates it to
     * TagEntity IDs.
     */
    @FieldName(fieldName = "tagStr")
    private String tagStr;

    @FieldName(fieldName = "userType")
    private int userType;

    @FieldName(fieldName = "relation")
    private int relation;

    /**
     * firstDate and lastDate use the same keys as in WatchEntity and stay unparsed strings, so
     * nothing orders one before the other.
     */
    @FieldName(fieldName = "firstDate")
    private String firstDate;

    @FieldName(fieldName = "lastDate")
    private String lastDate;

    public int getFlowerNumber() {
        return flowerNumber;
    }

    public void setFlowerNumber(int flowerNumber) {
        this.flowerNumber = flowerNumber;
    }

    /**
     * Returns the raw int despite the is- prefix, so callers must compare it with a number rather
     * than use it directly as a condition.
     */
    public int isRecommend() {
        return isRecommend;
    }

    /**
     * Named setRecommend rather than setIsRecommend; it stores the value as given.
     */
    public void setRecommend(int recommend) {
        isRecommend = recommend;
    }

    public String getVideoRemark() {
        return videoRemark;
    }

    public void setVideoRemark(String videoRemark) {
        this.videoRemark = videoRemark;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOwnerFlower() {
        return ownerFlower;
    }

    public void setOwnerFlower(int ownerFlower) {
        this.ownerFlower = ownerFlower;
    }

    public int getVideoUploadId() {
        return videoUploadId;
    }

    public void setVideoUploadId(int videoUploadId) {
        this.videoUploadId = videoUploadId;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getVideoNumber() {
        return videoNumber;
    }

    public void setVideoNumber(int videoNumber) {
        this.videoNumber = videoNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getTagStr() {
        return tagStr;
    }

    public void setTagStr(String tagStr) {
        this.tagStr = tagStr;
    }

    public int getBaseClickNumber() {
        return baseClickNumber;
    }

    public void setBaseClickNumber(int baseClickNumber) {
        this.baseClickNumber = baseClickNumber;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Reads only creatDate; getCreateDate reads the separate createDate field.
     */
    public String getCreatDate() {
        return creatDate;
    }

    public void setCreatDate(String creatDate) {
        this.creatDate = creatDate;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getBaseFlowerNumber() {
        return baseFlowerNumber;
    }

    public void setBaseFlowerNumber(int baseFlowerNumber) {
        this.baseFlowerNumber = baseFlowerNumber;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    public String getFileBucket() {
        return fileBucket;
    }

    public void setFileBucket(String fileBucket) {
        this.fileBucket = fileBucket;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getCoverAddress() {
        return coverAddress;
    }

    public void setCoverAddress(String coverAddress) {
        this.coverAddress = coverAddress;
    }

    public String getModify() {
        return modify;
    }

    public void setModify(String modify) {
        this.modify = modify;
    }

    public int getUserIdInt() {
        return userIdInt;
    }

    public void setUserIdInt(int userIdInt) {
        this.userIdInt = userIdInt;
    }

    public int getClickNumber() {
        return clickNumber;
    }

    public void setClickNumber(int clickNumber) {
        this.clickNumber = clickNumber;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * relation is returned exactly as last stored, 0 if never set.
     */
    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getFirstDate() {
        return firstDate;
    }

    public void setFirstDate(String firstDate) {
        this.firstDate = firstDate;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }
}
