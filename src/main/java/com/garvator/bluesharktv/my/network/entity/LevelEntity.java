package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Reply of /m/my/myLevel.html.
 */
public class LevelEntity extends BaseEntity {

    private String level;
    /** Points reached; a decimal integer string. */
    private String point;
    /**
     * Points still needed for the next level; a decimal integer string.
     */
    private String neddPoint;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getNeddPoint() {
        return neddPoint;
    }

    public void setNeddPoint(String neddPoint) {
        this.neddPoint = neddPoint;
    }
}
