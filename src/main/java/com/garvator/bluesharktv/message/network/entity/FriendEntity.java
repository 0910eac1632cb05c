package com.garvator.bluesharktv.message.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * All flags and codes here are Strings, so compare them with "1".equals(...).
 */
public class FriendEntity extends BaseEntity {

    @FieldName(fieldName = "id")
    public String id;//用户id
    @FieldName(fieldName = "nickname")
    public String nickname;//昵称
    @FieldName(fieldName = "headpic")
    public String headpic;//用户头像
    @FieldName(fieldName = "sign")
    public String sign;//用户签名
    @FieldName(fieldName = "rtmp")
    public String rtmp;//直播地址 默认取高清直播地址
    @FieldName(fieldName = "rtmpHd")
    public String rtmpHd;//高清直播地址
    @FieldName(fieldName = "rtmpSd")
    public String rtmpSd;//标清直播地址
    @FieldName(fieldName = "isLive")
    public String isLive;//是否直播 0 未直播 1 正在直播
    @FieldName(fieldName = "roomId")
    public String roomId;//房间id
    @FieldName(fieldName = "roomType")
    public String roomType;//房间类型 2 话吧房间 4 手游房间
    /**
     * type is a sort order from 1 to 5, not a room kind; roomType holds that.
     */
    @FieldName(fieldName = "type")
    public String type;//排列顺序  1 在直播中 2 游戏中 3 游戏中未直播 4 直播中未游戏 5 离线
    @FieldName(fieldName = "status")
    public String status;//好友状态  0 未添加  1 好友
    /**
     * A jumpId of "0" means no jump; any other value is used together with jumpType.
     */
    @FieldName(fieldName = "jumpId")
    public String jumpId;//跳转id 0 表示不跳转 其他值表示跳转
    @FieldName(fieldName = "jumpType")
    public String jumpType;//跳转类型 1游戏详情 2 直播页面 3 话吧间房

}
