/*
 * Holds the content and target of one share and carries it between components as a Parcelable. The
 * Parcel constructor and writeToParcel read and write the same eleven fields in the same order,
 * and CREATOR rebuilds an instance through that constructor. The rest of the class is plain
 * getters and setters.
 */
package com.garvator.bluesharktv.socialize.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What is shared to QQ, Qzone or Weibo. Handed to WeiboActivity as the Parcelable extra "entity".
 */
public class ShareEntity implements Parcelable {

    /** Id of the sharing user. */
    private String id;
    private String title;
    private String summary;
    private String targetUrl;
    private String appName;
    private String imageUrl;
    private Bitmap imgBitmap;
    /** Target inside a platform: 0 QQ or WeChat friends, 1 Qzone or WeChat moments. */
    private int flag;
    /** Kind of the shared object, "2" for rooms and videos. */
    private String type;
    /** Id of the shared room or video. */
    private String objectId;
    /** Room shared from the live show prepare screen. */
    private int roomIdInt;

    public ShareEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side without the other shifts every later read and gives wrong
     * values.
     */
    protected ShareEntity(Parcel in) {
        id = in.readString();
        title = in.readString();
        summary = in.readString();
        targetUrl = in.readString();
        appName = in.readString();
        imageUrl = in.readString();
        // readParcelable returns null when a null bitmap was written, so an entity without an
        // image comes back with imgBitmap null.
        imgBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        // An int field that was never set crosses as 0, which for flag means the friends target.
        flag = in.readInt();
        type = in.readString();
        objectId = in.readString();
        roomIdInt = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(targetUrl);
        dest.writeString(appName);
        dest.writeString(imageUrl);
        // The caller's parcelable-write flags are passed on, so the bitmap is written under the
        // same flags as the entity.
        dest.writeParcelable(imgBitmap, flags);
        dest.writeInt(flag);
        dest.writeString(type);
        dest.writeString(objectId);
        dest.writeInt(roomIdInt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires this: the system finds CREATOR by name to rebuild a
     * ShareEntity, and newArray builds typed arrays when parcels hold several entities.
     */
    public static final Creator<ShareEntity> CREATOR = new Creator<ShareEntity>() {
        @Override
        public ShareEntity createFromParcel(Parcel in) {
            return new ShareEntity(in);
        }

        @Override
        public ShareEntity[] newArray(int size) {
            return new ShareEntity[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Bitmap getImgBitmap() {
        return imgBitmap;
    }

    public void setImgBitmap(Bitmap imgBitmap) {
        this.imgBitmap = imgBitmap;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getRoomIdInt() {
        return roomIdInt;
    }

    public void setRoomIdInt(int roomIdInt) {
        this.roomIdInt = roomIdInt;
    }
}
