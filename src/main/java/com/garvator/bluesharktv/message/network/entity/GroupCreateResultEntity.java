/*
 * Holds what the server returns after GroupApi.createChat: the new group's id, name, avatar and
 * creation time. Each is a String filled from the response key its @FieldName names.
 */
package com.garvator.bluesharktv.message.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * 创建群后的返回数据
 */
public class GroupCreateResultEntity extends BaseEntity {
    @FieldName(fieldName = "id")
    public String id;//群聊ID  格式g+ID
    @FieldName(fieldName = "name")
    public String name;//群名称
    @FieldName(fieldName = "headpic")
    public String headpic;//群头像
    @FieldName(fieldName = "createTime")
    public String createTime;//创建时间


}
