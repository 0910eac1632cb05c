/*
 * Describes the newest app build with three strings: a download address, an intro text and the
 * must flag; nothing here checks or parses them.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Latest app version; must is "1" when the update is compulsory.
 */
public class VersionEntity extends BaseEntity {
    /** APK download address. */
    @FieldName(fieldName = "url")
    private String url;
    @FieldName(fieldName = "intro")
    private String intro;
    /**
     * A string, so the compulsory check is a text comparison with "1"; it is null until set.
     */
    @FieldName(fieldName = "must")
    private String must;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMust() {
        return must;
    }

    public void setMust(String must) {
        this.must = must;
    }
}
