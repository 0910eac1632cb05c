/*
 * Data holder for a game an anchor can pick: its id and display name as strings, each mapped by
 * FieldName to a key of the same name, with plain getters and setters.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A game an anchor can choose in the anchor application.
 */
public class GameListEntity extends BaseEntity {
    @FieldName(fieldName = "gameId")
    private String gameId;
    @FieldName(fieldName = "gameName")
    private String gameName;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
}
