/*
 * Data entity holding a list of game types and a list of room grid items, each filled from the
 * field named in its FieldName annotation; only the rooms list can be replaced after creation.
 */
package com.garvator.bluesharktv.adapter;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;
import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;
import com.garvator.bluesharktv.entity.GameTypeEntity;

import java.util.List;

public class LiveCategoryEntity extends BaseEntity {

    @FieldName(fieldName = "types")
    private List<GameTypeEntity> types;	//分类列表

    @FieldName(fieldName = "rooms")
    private List<DefaultGridItemEntity> rooms;//房间列表

    public List<GameTypeEntity> getTypes() {
        return types;
    }

    public List<DefaultGridItemEntity> getRooms() {
        return rooms;
    }

    public void setRooms(List<DefaultGridItemEntity> rooms) {
        this.rooms = rooms;
    }
}
