package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Content of a settings or profile cell: a title and an icon resource.
 */
public class CellEntity extends BaseEntity {
    private String name;
    /** Drawable resource id. */
    private int imageRes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }
}
