/*
 * Holds one page of a paged room listing, which GameRoomListRequest fills from its response:
 * paging counters as strings and the page's rooms as RoomInfoEntity items. No field is parsed or
 * checked here, so callers must convert isLastPage and the counts themselves.
 */
package com.garvator.bluesharktv.common.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

public class DefaultRoomInfoListEntity extends BaseEntity {
    private String countNum;
    private String isLastPage;
    private String currentPage;
    private String pageSize;
    /**
     * The getter returns this same list reference, and the field stays null until setRoomList is
     * called.
     */
    private List<RoomInfoEntity> roomList;

    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public List<RoomInfoEntity> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomInfoEntity> roomList) {
        this.roomList = roomList;
    }
}
