/*
 * Holds one String, wordValue, tagged with a matching @FieldName key and exposed through an
 * unchecked getter and setter.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class HotWordEntity extends BaseEntity{
    @FieldName(fieldName = "wordValue")
    private String wordValue;

    public String getWordValue() {
        return wordValue;
    }

    public void setWordValue(String wordValue) {
        this.wordValue = wordValue;
    }
}
