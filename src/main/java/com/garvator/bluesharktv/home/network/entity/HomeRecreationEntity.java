package com.garvator.bluesharktv.home.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;
import com.garvator.bluesharktv.my.network.entity.PageEntity;

import java.util.List;

/**
 * Reply of /m/index/showList.html: one page of show rooms of the recreation tab.
 */
public class HomeRecreationEntity extends BaseEntity {

    private List<HomeShowRoomEntity> showRoomsList;
    /** Paging of the list; getTotalPage() ends load-more. */
    private PageEntity page;

    public List<HomeShowRoomEntity> getShowRoomsList() {
        return showRoomsList;
    }

    public void setShowRoomsList(List<HomeShowRoomEntity> showRoomsList) {
        this.showRoomsList = showRoomsList;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }
}
