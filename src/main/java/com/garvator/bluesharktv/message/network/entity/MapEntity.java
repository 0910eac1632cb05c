/*
 * Holds one key/value option from the create-group data. getValue returns fixed labels for keys
 * "1" and "2"; for any other key, including null, it returns the server's value.
 */
package com.garvator.bluesharktv.message.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class MapEntity extends BaseEntity {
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
