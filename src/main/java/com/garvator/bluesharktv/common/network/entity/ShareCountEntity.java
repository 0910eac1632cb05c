/*
 * Holds the total share count as unparsed text, null until setShareCount is called.
 */
package com.garvator.bluesharktv.common.network.entity;

/**
 * 已分享总人数
 */
public class ShareCountEntity {
    private String shareCount;
    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }
}
