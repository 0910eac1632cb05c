/*
 * Holds one profit summary: the withdrawable, frozen and lanzuan amounts as strings, today's gift
 * and promotion counts as ints, and a list of LSEntity entries under liushui. Every field is
 * tagged with @FieldName carrying its own name and is reached only through its getter and setter.
 */
package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

public class ProfitEntity extends BaseEntity{
    @FieldName(fieldName = "ketixian")
    private String ketixian;//可提现
    @FieldName(fieldName = "dongjie")
    private String dongjie;//冻结
    @FieldName(fieldName = "lanzuan")
    private String lanzuan;//蓝钻
    /**
     * Unlike the three amounts above, the two daily counts are primitives, so they read 0 rather
     * than null when never set.
     */
    @FieldName(fieldName = "todaylanzuan")
    private int todaylanzuan;//今日礼物
    @FieldName(fieldName = "todayrelation")
    private int todayrelation;//今日推广
    @FieldName(fieldName = "liushui")
    private List<LSEntity> liushui;

    public int getTodaylanzuan() {
        return todaylanzuan;
    }

    public void setTodaylanzuan(int todaylanzuan) {
        this.todaylanzuan = todaylanzuan;
    }

    public int getTodayrelation() {
        return todayrelation;
    }

    public void setTodayrelation(int todayrelation) {
        this.todayrelation = todayrelation;
    }

    public String getKetixian() {
        return ketixian;
    }

    public void setKetixian(String ketixian) {
        this.ketixian = ketixian;
    }

    public String getDongjie() {
        return dongjie;
    }

    public void setDongjie(String dongjie) {
        this.dongjie = dongjie;
    }

    public String getLanzuan() {
        return lanzuan;
    }

    public void setLanzuan(String lanzuan) {
        this.lanzuan = lanzuan;
    }

    /**
     * Hands back the stored list reference, which is null until setLiushui runs.
     */
    public List<LSEntity> getLiushui() {
        return liushui;
    }

    public void setLiushui(List<LSEntity> liushui) {
        this.liushui = liushui;
    }
}
