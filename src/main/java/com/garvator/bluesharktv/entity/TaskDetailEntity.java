/*
 * Holds one task as a bean: its ids, the texts shown for it, progress as two strings, a status
 * code and the award entries attached to it. TaskEntity groups these into a list. The class only
 * stores values; it neither checks status against the codes described below nor compares progress,
 * so those rules sit with whatever reads it.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

/**
 * One task of a task list. status: sign-in tasks -1 not yet possible, 0 can sign, else signed;
 * other tasks 0 unfinished, 1 award can be collected, else collected.
 */
public class TaskDetailEntity extends BaseEntity {
    /**
     * Plain int id of this task, unlike the progress fields, which are text.
     */
    @FieldName(fieldName = "currentTaskId")
    private int currentTaskId;
    /** Task kind: 2 daily, 4 and above growth. */
    @FieldName(fieldName = "workflowId")
    private int workflowId;
    @FieldName(fieldName = "taskName")
    private String taskName;
    @FieldName(fieldName = "taskDesc")
    private String taskDesc;
    /** Progress so far. */
    @FieldName(fieldName = "currentNum")
    private String currentNum;
    /** Progress needed. */
    @FieldName(fieldName = "totalNum")
    private String totalNum;
    @FieldName(fieldName = "status")
    private int status;
    /**
     * Award entries of this task; the setter keeps the given list itself, without copying it.
     */
    @FieldName(fieldName = "detailLsAward")
    private List<LsAwardDetailEntity> detailLsAward;

    public int getCurrentTaskId() {
        return currentTaskId;
    }

    public void setCurrentTaskId(int currentTaskId) {
        this.currentTaskId = currentTaskId;
    }

    public int getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(int workflowId) {
        this.workflowId = workflowId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    /**
     * Returned as text; comparing progress such as "3" of "5" means parsing both this and
     * getTotalNum first.
     */
    public String getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(String currentNum) {
        this.currentNum = currentNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<LsAwardDetailEntity> getDetailLsAward() {
        return detailLsAward;
    }

    public void setDetailLsAward(List<LsAwardDetailEntity> detailLsAward) {
        this.detailLsAward = detailLsAward;
    }
}
