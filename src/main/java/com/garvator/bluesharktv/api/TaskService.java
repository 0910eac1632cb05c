/*
 * Declares the task and sign-in requests, reached through ApiFactoryInterface.getTaskApi. The
 * three task lists come back as a TaskEntity, while award claiming, signing and share reports come
 * back as a Boolean.
 */
package com.garvator.bluesharktv.api;

import com.garvator.bluesharktv.entity.ReceiveAwardEntity;
import com.garvator.bluesharktv.entity.TaskEntity;
import com.garvator.bluesharktv.listener.ResultListener;

public interface TaskService {

    void signTask(ResultListener<TaskEntity> resultJsonListener);

    void getDailyTask(ResultListener<TaskEntity> resultJsonListener);

    void getGrowTask(ResultListener<TaskEntity> resultJsonListener);

    /**
     * How many awards wait to be received, per task kind (sign, daily, grow).
     */
    void getAwardStatus(ResultListener<ReceiveAwardEntity> resultJsonListener);

    void getAward(int taskId, int wfId, ResultListener<Boolean> resultJsonListener);

    void sign(ResultListener<Boolean> resultJsonListener);

    /**
     * Unlike the other methods, the listener comes before the int roomId here.
     */
    void reportShare(ResultListener<Boolean> resultJsonListener, int roomId);
}
