package com.garvator.bluesharktv.adapter;

import android.view.View;

import com.garvator.bluesharktv.entity.TaskDetailEntity;

class TaskSignClickListener implements View.OnClickListener {
    final TaskSignAdapter adapter;
    final int position;
    final TaskDetailEntity entity;

    TaskSignClickListener(TaskSignAdapter adapter, int position, TaskDetailEntity entity){
        this.adapter = adapter;
        this.position = position;
        this.entity = entity;
    }


    @Override
    public void onClick(View v) {
        // Status is re-read from the adapter at click time, and only claimable rows (0) with awards respond.
        // The position is written onto the first award before the whole award list is passed on.
        if(adapter.getTask(position).getStatus() == 0
                && entity.getDetailLsAward() != null && !entity.getDetailLsAward().isEmpty()){
            entity.getDetailLsAward().get(0).setPosition(position);
            adapter.itemClickListener.onItemClick(entity.getDetailLsAward());
        }
    }
}
