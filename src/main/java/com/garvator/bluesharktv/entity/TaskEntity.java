/*
 * Wraps one list of TaskDetailEntity records under the key detailList; the setter stores the given
 * list itself and the getter hands it back, with no copy or null check.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

/**
 * One task list (sign-in, daily or growth tasks).
 */
public class TaskEntity extends BaseEntity {
    @FieldName(fieldName = "detailList")
    private List<TaskDetailEntity> detailList;

    public List<TaskDetailEntity> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<TaskDetailEntity> detailList) {
        this.detailList = detailList;
    }
}
