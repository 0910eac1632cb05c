package com.garvator.bluesharktv.socialize;

/**
 * The share targets of the live share bar, in the order of SocialShareHorizontalBar's TYPE_
 * constants (TYPE_WEIBO 0 ... TYPE_QZONE 4).
 */
public enum SHARE_TYPE {
    WEIBO,
    WEIXIN,
    PENGYOUQUAN,
    QQ,
    QZONE
}
