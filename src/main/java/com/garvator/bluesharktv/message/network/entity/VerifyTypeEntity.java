/*
 * Same fields and getValue rule as MapEntity: keys "1" and "2" return fixed labels, and any other
 * key, including null, falls back to the server's value.
 */
package com.garvator.bluesharktv.message.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class VerifyTypeEntity extends BaseEntity {

    @FieldName(fieldName = "key")
    public String key;
    @FieldName(fieldName = "value")
    public String value;

    public String getValue() {
        if("1".equals(key)){
            return "允许所有人加入";
        }
        if("2".equals(key)){
            return "需要验证";
        }
        return value;
    }
}
