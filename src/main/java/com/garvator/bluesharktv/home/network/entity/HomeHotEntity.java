package com.garvator.bluesharktv.home.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;
import com.garvator.bluesharktv.common.network.entity.BannerEntity;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;

import java.util.List;

/**
 * Reply of /m/index/hot.html (the older hot tab): banner and two columns of game groups.
 */
public class HomeHotEntity extends BaseEntity {

    private List<BannerEntity> bannerList;
    /** Game groups of the left column. */
    private List<GameListBean> leftGameList;
    /** Game groups of the right column. */
    private List<GameListBean> rightGameList;

    public List<BannerEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public List<GameListBean> getLeftGameList() {
        return leftGameList;
    }

    public void setLeftGameList(List<GameListBean> leftGameList) {
        this.leftGameList = leftGameList;
    }

    public List<GameListBean> getRightGameList() {
        return rightGameList;
    }

    public void setRightGameList(List<GameListBean> rightGameList) {
        this.rightGameList = rightGameList;
    }

    /**
     * One game with its live rooms.
     */
    public static class GameListBean extends BaseEntity {
        private String gameId;
        private String gameIdInt;
        private String gameName;
        private List<RoomInfoEntity> roomList;

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        /**
         * Numeric game id as a decimal string; callers parse it with Integer.parseInt.
         */
        public String getGameIdInt() {
            return gameIdInt;
        }

        public void setGameIdInt(String gameIdInt) {
            this.gameIdInt = gameIdInt;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public List<RoomInfoEntity> getRoomList() {
            return roomList;
        }

        public void setRoomList(List<RoomInfoEntity> roomList) {
            this.roomList = roomList;
        }
    }
}
