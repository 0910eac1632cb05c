package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;
import com.garvator.bluesharktv.entity.GameListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /m/auth/liveAuthInfo.html: the anchor verification as submitted, plus the games an
 * anchor can pick. The auth form also writes the edited values back into it.
 */
public class AuthDetailEntity extends BaseEntity {

    private String realName;
    private String identitycard;
    private String expirationTime;
    private String roomName;
    private String roomIdInt;
    private String gameId;
    private String gameName;
    private String notice;
    /** ID card photos (front, back, in hand) as addresses; sent again only when replaced. */
    private String pic1;
    private String pic2;
    private String pic3;
    /** Time of the application, "yyyy-MM-dd ...". */
    private String applyTime;
    private List<GameListEntity> gameList;

    // The form compares these six values with its inputs via equals, so they never return null.

    public String getRealName() {
        return realName == null ? "" : realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentitycard() {
        return identitycard == null ? "" : identitycard;
    }

    public void setIdentitycard(String identitycard) {
        this.identitycard = identitycard;
    }

    public String getExpirationTime() {
        return expirationTime == null ? "" : expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getRoomName() {
        return roomName == null ? "" : roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getGameName() {
        return gameName == null ? "" : gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getNotice() {
        return notice == null ? "" : notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getRoomIdInt() {
        return roomIdInt;
    }

    public void setRoomIdInt(String roomIdInt) {
        this.roomIdInt = roomIdInt;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * Games offered in the drawer; never null.
     */
    public List<GameListEntity> getGameList() {
        if (gameList == null) {
            gameList = new ArrayList<>();
        }
        return gameList;
    }

    public void setGameList(List<GameListEntity> gameList) {
        this.gameList = gameList;
    }
}
