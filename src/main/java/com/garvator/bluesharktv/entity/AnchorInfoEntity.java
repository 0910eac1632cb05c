/*
 * Holds seven String values and one list of RankEntity items, each tagged with a @FieldName key
 * identical to its Java field name, and exposes them through getters and setters that do no
 * checking or conversion.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

/**
 * Every scalar value, fans and flowers included, is kept as a String, so any numeric use needs
 * parsing by the caller, which must also handle null for values never set.
 */
public class AnchorInfoEntity extends BaseEntity{
    /**关注*/
    @FieldName(fieldName = "fans")
    private String fans;
    /**鲜花*/
    @FieldName(fieldName = "flowers")
    private String flowers;
    @FieldName(fieldName = "nickname")
    private String nickname;
    /**头像*/
    @FieldName(fieldName = "headImg")
    private String headImg;
    /**
     * Despite the Int in its name, roomIdInt is a String, and no conversion happens here.
     */
    @FieldName(fieldName = "roomIdInt")
    private String roomIdInt;
    /**
     * setRankingList keeps the caller's list reference rather than a copy, so later edits to that
     * list show through getRankingList; it is null until set.
     */
    @FieldName(fieldName = "rankingList")
    private List<RankEntity> rankingList;
    /**蓝钻*/
    @FieldName(fieldName = "lanzuannum")
    private String lanzuannum;
    /**星玩号*/
    @FieldName(fieldName = "xwnum")
    private String xwnum;
    public String getLanzuannum() {
        return lanzuannum;
    }

    public void setLanzuannum(String lanzuannum) {
        this.lanzuannum = lanzuannum;
    }

    public String getXwnum() {
        return xwnum;
    }

    public void setXwnum(String xwnum) {
        this.xwnum = xwnum;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getFlowers() {
        return flowers;
    }

    public void setFlowers(String flowers) {
        this.flowers = flowers;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getRoomIdInt() {
        return roomIdInt;
    }

    public void setRoomIdInt(String roomIdInt) {
        this.roomIdInt = roomIdInt;
    }

    public List<RankEntity> getRankingList() {
        return rankingList;
    }

    public void setRankingList(List<RankEntity> rankingList) {
        this.rankingList = rankingList;
    }
}
