/*
 * Describes one page of room search results together with the keyword and paging data. Every count
 * and flag is kept as a String, so callers must parse values before doing arithmetic, for example
 * currentPage "2" and pageSize "20".
 */
package com.garvator.bluesharktv.home.network.entity;

import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;

import java.util.List;

public class SearchResultEntity {
    private String keywords;/*关键字*/
    private String countNum;/*总条数*/
    /**
     * A String, not a boolean, so its form is whatever the response carries.
     */
    private String isLastPage;/*是不是最后一页*/
    private String currentPage;/*当前页码*/
    private String pageSize;/*每页条数*/
    private List<RoomInfoEntity> roomList;/*房间列表*/

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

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
