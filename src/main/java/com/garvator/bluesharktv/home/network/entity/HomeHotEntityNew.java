/*
 * Holds the response that getIndexV2List parses: banners, two room lists, a single rooms3 entry,
 * recommended games and a cjActivity string. FieldName ties each annotated field to a key of the
 * same name in the response, and the getters and setters are how the data is read and filled.
 * Serializable lets the whole object go through Java serialization.
 */
package com.garvator.bluesharktv.home.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;
import com.garvator.bluesharktv.common.network.entity.BannerEntity;
import com.garvator.bluesharktv.entity.AnchorRoomEntity;
import com.garvator.bluesharktv.entity.HomeGamesEntity;
import com.garvator.bluesharktv.entity.RecGameEntity;

import java.io.Serializable;
import java.util.List;

public class HomeHotEntityNew extends BaseEntity implements Serializable {
    @FieldName(fieldName = "banner")
    private List<BannerEntity> banner;
    @FieldName(fieldName = "rooms1")
    private List<AnchorRoomEntity> rooms1;
    /**
     * Unlike rooms1, these are HomeGamesEntity items, the same type as the single rooms3.
     */
    @FieldName(fieldName = "rooms2")
    private List<HomeGamesEntity> rooms2;
    private HomeGamesEntity rooms3;
    @FieldName(fieldName = "games")
    private List<RecGameEntity> games;
    @FieldName(fieldName = "cjActivity")
    private String cjActivity;

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerEntity> banner) {
        this.banner = banner;
    }

    public List<AnchorRoomEntity> getRooms1() {
        return rooms1;
    }

    public void setRooms1(List<AnchorRoomEntity> rooms1) {
        this.rooms1 = rooms1;
    }

    public List<HomeGamesEntity> getRooms2() {
        return rooms2;
    }

    public void setRooms2(List<HomeGamesEntity> rooms2) {
        this.rooms2 = rooms2;
    }

    public HomeGamesEntity getRooms3() {
        return rooms3;
    }

    public void setRooms3(HomeGamesEntity rooms3) {
        this.rooms3 = rooms3;
    }

    public List<RecGameEntity> getGames() {
        return games;
    }

    public void setGames(List<RecGameEntity> games) {
        this.games = games;
    }

    public String getCjActivity() {
        return cjActivity;
    }

    public void setCjActivity(String cjActivity) {
        this.cjActivity = cjActivity;
    }
}
