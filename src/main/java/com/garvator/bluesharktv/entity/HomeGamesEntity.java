/*
 * Holds one group of room grid items with its id and name, all tagged with @FieldName keys, plus
 * two untagged fields, formatRooms and groupImgType, that only the setters fill.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;
import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeGamesEntity extends BaseEntity {

    /**
     * Three int constants with values 1, 2 and 0; no code in this class compares them with any
     * field, so callers decide where they apply.
     */
    public static final int TYPE_RECOMMEND = 1;
    public static final int TYPE_SHOW = 2;
    public static final int TYPE_GAME = 0;
    @FieldName(fieldName = "id")
    private String id;

    
    @FieldName(fieldName = "name")
    private String name;

    @FieldName(fieldName = "rooms")
    private List<DefaultGridItemEntity> rooms;
    /**
     * A nested list of room lists; nothing here derives it from rooms, so it stays null until
     * setFormatRooms runs and the two can fall out of step.
     */
    private List<ArrayList<DefaultGridItemEntity>> formatRooms;

    /**
     * groupImgType reads 0 when never set.
     */
    private int groupImgType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DefaultGridItemEntity> getRooms() {
        return rooms;
    }

    public void setRooms(List<DefaultGridItemEntity> rooms) {
        this.rooms = rooms;
    }

    public List<ArrayList<DefaultGridItemEntity>> getFormatRooms() {
        return formatRooms;
    }

    public void setFormatRooms(List<ArrayList<DefaultGridItemEntity>> formatRooms) {
        this.formatRooms = formatRooms;
    }

    public int getGroupImgType() {
        return groupImgType;
    }

    public void setGroupImgType(int groupImgType) {
        this.groupImgType = groupImgType;
    }
}
