package com.garvator.bluesharktv.social.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamics of the user that are released but not yet on the server. Kept as JSON in the prefs
 * (keyed by the user id) and handed to DynamicReleaseService as the extra "DYNAMIC".
 */
public class DynamicEntities extends BaseEntity {

    private List<DynamicEntity> dynamicEntities;

    /**
     * Newest first; never null.
     */
    public List<DynamicEntity> getDynamicEntities() {
        if (dynamicEntities == null) {
            dynamicEntities = new ArrayList<>();
        }
        return dynamicEntities;
    }

    public void setDynamicEntities(List<DynamicEntity> dynamicEntities) {
        this.dynamicEntities = dynamicEntities;
    }
}
