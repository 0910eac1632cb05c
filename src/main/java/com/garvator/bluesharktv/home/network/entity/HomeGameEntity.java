/*
 * Holds the game list of the game tab as nested GameInfo beans, each with two id forms, a name and
 * an image. Both classes only store strings and lists as given; no field is parsed or checked
 * here.
 */
package com.garvator.bluesharktv.home.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

/**
 * Reply of /m/game/gameList.html: the game grid of the game tab.
 */
public class HomeGameEntity extends BaseEntity {

    private List<GameInfo> gameList;

    public List<GameInfo> getGameList() {
        return gameList;
    }

    public void setGameList(List<GameInfo> gameList) {
        this.gameList = gameList;
    }

    /**
     * All four fields are strings held per game; even gameIdInt is text and needs parsing before
     * any use as a number.
     */
    public static class GameInfo extends BaseEntity {
        private String gameId;
        private String gameIdInt;
        private String gameName;
        private String gameImage;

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

        public String getGameImage() {
            return gameImage;
        }

        public void setGameImage(String gameImage) {
            this.gameImage = gameImage;
        }
    }
}
