/*
 * Holds the options GroupApi.getCreateGroupData returns for the group creation form: the name and
 * notice length limits and the phone number as strings, and the verify and category choices as
 * lists of key/value MapEntity items.
 */
package com.garvator.bluesharktv.message.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

/**
 * 创建群组所需要的数据
 */
public class CreateGroupDataEntity extends BaseEntity {
    @FieldName(fieldName = "nameLength")
    public String nameLength;//昵称长度限制
    @FieldName(fieldName = "notcieLength")
    public String notcieLength;//群公告长度
    @FieldName(fieldName = "telephone")
    public String telephone;//手机号
    @FieldName(fieldName = "verify")
    public List<MapEntity> verify;//加群验证方式
    @FieldName(fieldName = "category")
    public List<MapEntity> category;//群分类

}
