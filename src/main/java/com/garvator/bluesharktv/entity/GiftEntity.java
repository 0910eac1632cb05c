/*
 * Holds one gift item: nine String values tagged with @FieldName keys equal to their names, plus
 * two untagged ints, ticket and checkedStatus. All accessors store and return values unchanged
 * with no checks.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class GiftEntity extends BaseEntity{

    @FieldName(fieldName = "giftId")
    private String giftId;
    @FieldName(fieldName = "giftName")
    private String giftName;
    /**
     * giftType is plain text; this class defines no set of allowed types.
     */
    @FieldName(fieldName = "giftType")
    private String giftType;
    /**
     * bi is kept as a String, so any numeric use requires parsing by the caller and handling of
     * null.
     */
    @FieldName(fieldName = "bi")
    private String bi;
    /**
     * The three image URL strings are held separately and none falls back to another when null, so
     * callers choose which one to show.
     */
    @FieldName(fieldName = "imgUrl")
    private String imgUrl;
    @FieldName(fieldName = "unBgImgUrl")
    private String unBgImgUrl;
    @FieldName(fieldName = "unBgImgSmallUrl")
    private String unBgImgSmallUrl;
    /**
     * orderid is a String here while CommentEntity keeps orderId as an int, so comparing the two
     * needs a conversion.
     */
    @FieldName(fieldName = "orderid")
    private String orderid;
    @FieldName(fieldName = "remark")
    private String remark;

    private int ticket;
    /**
     * checkedStatus has no constants defined, so any int is accepted.
     */
    private int checkedStatus;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getBi() {
        return bi;
    }

    public void setBi(String bi) {
        this.bi = bi;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUnBgImgUrl() {
        return unBgImgUrl;
    }

    public void setUnBgImgUrl(String unBgImgUrl) {
        this.unBgImgUrl = unBgImgUrl;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }



    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public int getCheckedStatus() {
        return checkedStatus;
    }

    public void setCheckedStatus(int checkedStatus) {
        this.checkedStatus = checkedStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUnBgImgSmallUrl() {
        return unBgImgSmallUrl;
    }

    public void setUnBgImgSmallUrl(String unBgImgSmallUrl) {
        this.unBgImgSmallUrl = unBgImgSmallUrl;
    }
}
