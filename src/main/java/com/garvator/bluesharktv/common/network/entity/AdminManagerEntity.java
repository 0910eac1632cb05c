/*
 * Holds a live room's administrators as a list of ListBean rows, each a user id, nickname and head
 * picture kept as strings. The accessors only store and return, so getList hands out the stored
 * list itself, not a copy, and it reads null until setList is called.
 */
package com.garvator.bluesharktv.common.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

/**
 * Room administrators of a live room (/m/room/queryManager.html).
 */
public class AdminManagerEntity extends BaseEntity {
    /**
     * Null until set; no empty list is put in its place.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** One administrator. */
    public static class ListBean extends BaseEntity {
        private String userId;
        private String nickname;
        private String headpic;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }
    }
}
