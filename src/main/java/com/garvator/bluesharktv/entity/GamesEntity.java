/*
 * Data holder for one game in the category list: five strings, each mapped by FieldName to a key
 * of the same name, with plain getters and setters.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A game of the game category list; passed as the "GAME_ENTITY" extra to the game screen.
 */
public class GamesEntity extends BaseEntity {
    /**
     * id and gameId come from separate keys; this class does not link them, so pass the one the
     * target call expects.
     */
    @FieldName(fieldName = "id")
    private String id;
    @FieldName(fieldName = "gameId")
    private String gameId;
    @FieldName(fieldName = "name")
    private String name;
    @FieldName(fieldName = "img")
    private String img;
    /** Number of live rooms of the game. */
    @FieldName(fieldName = "roomNumber")
    private String roomNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * roomNumber stays a string, so counts need parsing before any arithmetic.
     */
    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }
}
