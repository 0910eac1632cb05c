/*
 * Holds two id and name pairs as four Strings; unlike the other entities here it neither extends
 * BaseEntity nor tags its fields with @FieldName.
 */
package com.garvator.bluesharktv.entity;

public class GameConvertEntity{
    /**
     * Each of the four values is set separately, so an id can be present while its name is still
     * null.
     */
    private String gameId1;

    private String gameName1;

    private String gameId2;

    private String gameName2;

    public String getGameId1() {
        return gameId1;
    }

    public void setGameId1(String gameId1) {
        this.gameId1 = gameId1;
    }

    public String getGameName1() {
        return gameName1;
    }

    public void setGameName1(String gameName1) {
        this.gameName1 = gameName1;
    }

    public String getGameId2() {
        return gameId2;
    }

    public void setGameId2(String gameId2) {
        this.gameId2 = gameId2;
    }

    public String getGameName2() {
        return gameName2;
    }

    public void setGameName2(String gameName2) {
        this.gameName2 = gameName2;
    }
}
