/*
 * Holds the result of MyApi.loadLiveData as eight strings. Each is mapped through FieldName to a
 * response key spelled exactly like its field. Nothing is parsed or checked, so each getter
 * returns the stored string unchanged, null included.
 */
package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class LiveDataEntity extends BaseEntity {

    /**
     * Field names keep the response's short keys as they stand. Renaming a field here needs its
     * annotation kept, or the two no longer match.
     */
    @FieldName(fieldName = "zrpmsy")
    private String zrpmsy;
    @FieldName(fieldName = "xzgz")
    private String xzgz;
    @FieldName(fieldName = "lanzuan")
    private String lanzuan;
    @FieldName(fieldName = "jrzbzsc")
    private String jrzbzsc;
    @FieldName(fieldName = "jrzbyxsc")
    private String jrzbyxsc;
    @FieldName(fieldName = "byzbyxsc")
    private String byzbyxsc;
    @FieldName(fieldName = "byzbyxts")
    private String byzbyxts;
    /**
     * This sign is a response value, separate from the sign parameter that MyApi.saveUserInfo
     * sends.
     */
    @FieldName(fieldName = "sign")
    private String sign;

    /**
     * The accessors are plain pass-throughs, and none turns these strings into numbers. Their
     * order differs from the field order, which has no effect.
     */
    public String getZrpmsy() {
        return zrpmsy;
    }

    public void setZrpmsy(String zrpmsy) {
        this.zrpmsy = zrpmsy;
    }

    public String getLanzuan() {
        return lanzuan;
    }

    public void setLanzuan(String lanzuan) {
        this.lanzuan = lanzuan;
    }

    public String getXzgz() {
        return xzgz;
    }

    public void setXzgz(String xzgz) {
        this.xzgz = xzgz;
    }

    public String getJrzbzsc() {
        return jrzbzsc;
    }

    public void setJrzbzsc(String jrzbzsc) {
        this.jrzbzsc = jrzbzsc;
    }

    public String getJrzbyxsc() {
        return jrzbyxsc;
    }

    public void setJrzbyxsc(String jrzbyxsc) {
        this.jrzbyxsc = jrzbyxsc;
    }

    public String getByzbyxsc() {
        return byzbyxsc;
    }

    public void setByzbyxsc(String byzbyxsc) {
        this.byzbyxsc = byzbyxsc;
    }

    public String getByzbyxts() {
        return byzbyxts;
    }

    public void setByzbyxts(String byzbyxts) {
        this.byzbyxts = byzbyxts;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
