/*
 * Sends a task to the adapter's item listener on click, but only if the task's status, read at
 * click time, is 1.
 */
package com.garvator.bluesharktv.adapter;

import android.view.View;

import com.garvator.bluesharktv.entity.TaskDetailEntity;

class TaskGrowClickListener implements View.OnClickListener {
    final TaskGrowAdapter adapter;
    final TaskDetailEntity entity;

    TaskGrowClickListener(TaskGrowAdapter adapter,TaskDetailEntity entity){
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if(entity.getStatus() == 1){//可以领取
            adapter.itemClickListener.onItemClick(entity);
        }
    }
}
