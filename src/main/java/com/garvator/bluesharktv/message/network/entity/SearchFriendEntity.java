/*
 * Holds one user found by GroupApi.searchFriend, each field filled from the response key its
 * @FieldName names. isFriend and role are string codes, so compare them with "1" or "2", not with
 * numbers.
 */
package com.garvator.bluesharktv.message.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class SearchFriendEntity extends BaseEntity {
    @FieldName(fieldName = "id")
    public String id;//用户id
    @FieldName(fieldName = "nickname")
    public String nickname;//昵称
    @FieldName(fieldName = "headpic")
    public String headpic;//用户头像
    @FieldName(fieldName = "sign")
    public String sign;//签名
    @FieldName(fieldName = "isFriend")
    public String isFriend;//是否已经好友 0 非好友  1 好友
    @FieldName(fieldName = "role")
    public String role;//用户角色  0 未加入 1 普通用户  2 群主

}
