/*
 * Holds one page of LSEntity items as returned for MyApi.loadLsRecord. The page key fills a
 * PageEntity, and the list key fills the items.
 */
package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

public class LSRecordEntity extends BaseEntity{
    @FieldName(fieldName = "page")
    PageEntity page;
    @FieldName(fieldName = "list")
    List<LSEntity> list;

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public List<LSEntity> getList() {
        return list;
    }

    public void setList(List<LSEntity> list) {
        this.list = list;
    }

}
