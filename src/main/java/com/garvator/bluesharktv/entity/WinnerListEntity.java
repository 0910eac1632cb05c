/*
 * Holds the winner list under the "winList" key and a time string under the "time" key, each with
 * a plain getter and setter.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

public class WinnerListEntity extends BaseEntity {
    // winList  中奖列表
    @FieldName(fieldName = "winList")
    private List<WinnerEntity> winList;
    /**
     * The time is kept as an unparsed String, and nothing here relates it to the entries in
     * winList.
     */
    @FieldName(fieldName = "time")
    private String time;

    public List<WinnerEntity> getWinList() {
        return winList;
    }

    public void setWinList(List<WinnerEntity> winList) {
        this.winList = winList;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
