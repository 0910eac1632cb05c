/*
 * Describes one room in a room listing, including anchor details, stream addresses, game category,
 * follow and live state, recorded videos and a navigation-bar title. String constants give the
 * text codes that the string-typed state fields carry. Most members are plain accessors.
 * getRoomType and getIsLiving substitute a default for an empty value, and getOnlineNumberFormat
 * builds a short viewer count on top of getOnlineNumberInt.
 */
package com.garvator.bluesharktv.common.network.entity;

import android.text.TextUtils;

import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;
import java.util.Locale;

public class RoomInfoEntity extends BaseEntity {
    /**
     * The codes are strings, not ints, so comparisons must use equals against the string fields.
     * Several sets reuse the same text "1" or "0", so a value alone does not tell which set it
     * belongs to. Within this class only ONLINE and ROOM_TYPE_GAME are read.
     */
    public static final String FOLLOWED = "1";
    public static final String UN_FOLLOW = "0";
    public static final String ONLINE = "1";
    public static final String OFFLINE = "0";
    /**
     * Gives a third live-state code "2" alongside ONLINE and OFFLINE, so code that checks live
     * state should not treat it as a yes-or-no flag.
     */
    public static final String CLOSE_DOWN = "2";
    public static final String HIDE_LIVE_TIPS = "0";
    public static final String SHOW_LIVE_TIPS = "1";

    /**
     * ROOM_TYPE_GAME also serves as the default that getRoomType returns and stores when no type
     * was set.
     */
    public static final String ROOM_TYPE_GAME = "1";    // 游戏直播
    public static final String ROOM_TYPE_SHOW = "2";    // 才艺直播

    private String liveImg;
    private String roomName;
    private String roomId;
    private String roomIdInt;
    private String anchorName;
    private String anchorId;
    private String anchorIdInt;
    private String anchorSign;
    private String anchorHeadPic;
    /**
     * Kept as raw text. getOnlineNumberInt and getOnlineNumberFormat derive the numeric and
     * display forms from it each time they are called.
     */
    private String onlineNumber;
    private String onP2p;
    private String rtmp;
    private String rtmpHd;
    private String rtmpSd;
    private String gameName;
    private String gameId;
    private String isNew;
    private String isLiving;
    private String roomType;
    private String isRelation;
    /**
     * A primitive int, so it reads 0 when the value was never set.
     */
    private int anchorLevel;
    private List<VideoListBean> videoList;
    private NavBarTitleBean navBarTitle;
    /**
     * A primitive long, so it reads 0 when never set, unlike the string fields, which read null.
     */
    private long navBarGroupId;

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomIdInt() {
        return roomIdInt;
    }

    public void setRoomIdInt(String roomIdInt) {
        this.roomIdInt = roomIdInt;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorIdInt() {
        return anchorIdInt;
    }

    public void setAnchorIdInt(String anchorIdInt) {
        this.anchorIdInt = anchorIdInt;
    }

    public String getAnchorSign() {
        return anchorSign;
    }

    public void setAnchorSign(String anchorSign) {
        this.anchorSign = anchorSign;
    }

    public String getAnchorHeadPic() {
        return anchorHeadPic;
    }

    public void setAnchorHeadPic(String anchorHeadPic) {
        this.anchorHeadPic = anchorHeadPic;
    }

    public String getOnlineNumber() {
        return onlineNumber;
    }

    /**
     * Text made only of digits, with an optional leading minus, is parsed, so "1200" gives 1200
     * and "-12" gives -12. Null, empty or other text such as "1.2k" gives 0 instead of throwing.
     * The anchored pattern must match the whole string.
     */
    public int getOnlineNumberInt() {
        if (!TextUtils.isEmpty(onlineNumber) && onlineNumber.matches("^-?\\d*$")) {
            return Integer.parseInt(onlineNumber);
        }
        return 0;
    }

    /**
     * Counts above 9999 are shown in units of ten thousand with one decimal place. For example,
     * 12345 gives 1.2345, which formats to "1.2万". Counts of 9999 or less, and any text that
     * parsed to 0, return the original string unchanged, so a null count stays null.
     */
    public String getOnlineNumberFormat() {
        int onlineNumberInt = getOnlineNumberInt();
        if (onlineNumberInt > 9999) {
            // Locale.US fixes the decimal separator as a dot on every device, which the ".0" check
            // below relies on.
            String number = String.format(Locale.US, "%.1f", onlineNumberInt / 10000.0);
            // Trims whole multiples, so 20000 formats to "2.0" and is shortened to "2万". A value
            // such as 10.5 thousand keeps its decimal.
            if (number.endsWith(".0")) {
                number = number.substring(0, number.length() - 2);
            }
            return number + "万";
        }
        return onlineNumber;
    }

    public void setOnlineNumber(String onlineNumber) {
        this.onlineNumber = onlineNumber;
    }

    /**
     * Writes ROOM_TYPE_GAME into the field on the first read when it is null or empty. After that
     * call the default stays in the object, including for later serialization or setter-free
     * reads.
     */
    public String getRoomType() {
        if (TextUtils.isEmpty(roomType)) {
            roomType = ROOM_TYPE_GAME;
        }
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getOnP2p() {
        return onP2p;
    }

    public void setOnP2p(String onP2p) {
        this.onP2p = onP2p;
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

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    /**
     * Treats a missing live flag as ONLINE but does not store it, unlike getRoomType, so the field
     * itself still holds null or empty.
     */
    public String getIsLiving() {
        return TextUtils.isEmpty(isLiving) ? ONLINE : isLiving;
    }

    public void setIsLiving(String isLiving) {
        this.isLiving = isLiving;
    }

    public String getIsRelation() {
        return isRelation;
    }

    public void setIsRelation(String isRelation) {
        this.isRelation = isRelation;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    /**
     * Returns the stored list itself, which is null until setVideoList is called.
     */
    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    public NavBarTitleBean getNavBarTitle() {
        return navBarTitle;
    }

    public void setNavBarTitle(NavBarTitleBean navBarTitle) {
        this.navBarTitle = navBarTitle;
    }

    public long getNavBarGroupId() {
        return navBarGroupId;
    }

    public void setNavBarGroupId(long navBarGroupId) {
        this.navBarGroupId = navBarGroupId;
    }

    /**
     * Groups a game name and two identifier forms under navBarTitle. These values are held
     * separately from the outer gameName and gameId fields, so setting one does not update the
     * other.
     */
    public static class NavBarTitleBean extends BaseEntity {
        private String gameName;
        private String gameId;
        private String gameIntId;

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getGameIntId() {
            return gameIntId;
        }

        public void setGameIntId(String gameIntId) {
            this.gameIntId = gameIntId;
        }
    }

    /**
     * Describes one recorded video. Times and the watch count are kept as strings and are not
     * parsed here.
     */
    public static class VideoListBean extends BaseEntity {
        private String endTime;
        private String startTime;
        private String videoAddress;
        private String videoId;
        private String watchCount;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getVideoAddress() {
            return videoAddress;
        }

        public void setVideoAddress(String videoAddress) {
            this.videoAddress = videoAddress;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getWatchCount() {
            return watchCount;
        }

        public void setWatchCount(String watchCount) {
            this.watchCount = watchCount;
        }
    }

}
