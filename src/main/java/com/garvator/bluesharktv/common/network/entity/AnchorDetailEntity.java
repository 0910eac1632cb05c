package com.garvator.bluesharktv.common.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

/**
 * Live counters of a room or replay, polled while it plays: diamonds, audience and the VIP
 * audience row.
 */
public class AnchorDetailEntity extends BaseEntity {
    /** Diamonds received. */
    private String lanZuanNum;
    /** Audience count. */
    private String onLineNum;
    private List<WatchListBean> watchList;

    public String getLanZuanNum() {
        return lanZuanNum;
    }

    public void setLanZuanNum(String lanZuanNum) {
        this.lanZuanNum = lanZuanNum;
    }

    public String getOnLineNum() {
        return onLineNum;
    }

    public void setOnLineNum(String onLineNum) {
        this.onLineNum = onLineNum;
    }

    public List<WatchListBean> getWatchList() {
        return watchList;
    }

    public void setWatchList(List<WatchListBean> watchList) {
        this.watchList = watchList;
    }

    /** A VIP viewer; isVip is "1" for a VIP. */
    public static class WatchListBean extends BaseEntity {
        /** User id. */
        private String id;
        private String headPic;
        private String isVip;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getIsVip() {
            return isVip;
        }

        public void setIsVip(String isVip) {
            this.isVip = isVip;
        }
    }
}
