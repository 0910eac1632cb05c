/*
 * Describes one stream route: a default flag and three stream URLs, stored as protected strings
 * with @FieldName keys so subclasses can read them directly. getList turns whichever URLs are
 * non-empty into RouteDefinitionEntity items with a fixed index and label.
 */
package com.garvator.bluesharktv.entity;

import android.text.TextUtils;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class RouteEntity extends BaseEntity {
    @FieldName(fieldName = "isDefault")
    protected String isDefault;

    @FieldName(fieldName = "rtmp")
    protected String rtmp;

    @FieldName(fieldName = "rtmpHd")
    protected String rtmpHd;

    @FieldName(fieldName = "rtmpSd")
    protected String rtmpSd;

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public String getRtmpHd() {
        return rtmpHd;
    }

    public void setRtmpHd(String rtmpHd) {
        this.rtmpHd = rtmpHd;
    }

    public String getRtmpSd() {
        return rtmpSd;
    }

    public void setRtmpSd(String rtmpSd) {
        this.rtmpSd = rtmpSd;
    }

    private List<RouteDefinitionEntity> list = new ArrayList<>();

    // Built lazily from whichever stream URLs are present
    public List<RouteDefinitionEntity> getList() {
        // The list is filled only while empty, so URL changes made after the first successful call
        // are not reflected. If all three URLs are empty, nothing is added and the check repeats
        // on every call.
        if (list.size() == 0) {
            // The order is fixed at rtmpSd, then rtmpHd, then rtmp, with indices 0, 1 and 2 kept
            // even when an entry is skipped. For example, if only rtmpHd and rtmp are set, the
            // result holds indices 1 and 2.
            if (!TextUtils.isEmpty(rtmpSd)) {
                list.add(new RouteDefinitionEntity(0, "超清", rtmpSd));
            }
            if (!TextUtils.isEmpty(rtmpHd)) {
                list.add(new RouteDefinitionEntity(1, "高清", rtmpHd));
            }
            if (!TextUtils.isEmpty(rtmp)) {
                list.add(new RouteDefinitionEntity(2, "标清", rtmp));
            }
        }
        return list;
    }
}
