package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Holds only ownerFlower, the same key VideoEntity binds. It reads 0 until set.
 */
public class VideoGiftEntity extends BaseEntity {

    @FieldName(fieldName = "ownerFlower")
    private int ownerFlower;

    public int getOwnerFlower() {
        return ownerFlower;
    }

    public void setOwnerFlower(int ownerFlower) {
        this.ownerFlower = ownerFlower;
    }
}
