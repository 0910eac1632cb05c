/*
 * Holds two lists, banner items and room grid items, tagged with the @FieldName keys banners and
 * rooms.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;
import com.garvator.bluesharktv.common.network.entity.BannerEntity;
import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;

import java.util.List;

public class GameEntity extends BaseEntity {
    /** 轮播广告*/
    @FieldName(fieldName = "banners")
    private List<BannerEntity> banners;
    /** 房间列表*/
    @FieldName(fieldName = "rooms")
    private List<DefaultGridItemEntity> rooms;

    /**
     * Both lists pass by reference: setters keep the caller's list and getters hand it back, so
     * edits on either side are shared, and an unset list reads as null.
     */
    public List<DefaultGridItemEntity> getRooms() {
        return rooms;
    }

    public void setRooms(List<DefaultGridItemEntity> rooms) {
        this.rooms = rooms;
    }

    public List<BannerEntity> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerEntity> banners) {
        this.banners = banners;
    }
}
