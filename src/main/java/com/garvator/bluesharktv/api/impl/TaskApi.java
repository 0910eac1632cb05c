/*
 * Wraps the task and sign-in endpoints under /mobile/task/. The listing calls (signTask,
 * getDailyTask, getGrowTask and getAwardStatus) decode into TaskEntity or ReceiveAwardEntity via
 * sendGetAs. The action calls (getAward, sign and reportShare) report only a Boolean through
 * sendGet. Every method passes true to checkRequest and sends nothing if it returns false.
 */
package com.garvator.bluesharktv.api.impl;

import com.garvator.bluesharktv.api.TaskService;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.entity.ReceiveAwardEntity;
import com.garvator.bluesharktv.entity.TaskEntity;
import com.garvator.bluesharktv.listener.ResultListener;

import java.util.HashMap;

/**
 * 接口实现（包括其他实体）
 */
public class TaskApi extends BaseApi implements TaskService {

    @Override
    public void signTask(ResultListener<TaskEntity> resultJsonListener) {
        String path ="/mobile/task/signTask.html";
        HashMap<String,Object> map = new HashMap<>();
        if(checkRequest(map,true, resultJsonListener)){
            sendGetAs(NetworkConfig.getServerUrl()+path,map, TaskEntity.class,resultJsonListener);
        }

    }

    @Override
    public void getDailyTask(ResultListener<TaskEntity> resultJsonListener) {
        String path ="/mobile/task/dailyTask.html";
        HashMap<String,Object> map = new HashMap<>();
        if(checkRequest(map,true, resultJsonListener)){
            sendGetAs(NetworkConfig.getServerUrl()+path,map,TaskEntity.class,resultJsonListener);
        }

    }

    @Override
    public void getGrowTask(ResultListener<TaskEntity> resultJsonListener) {
        String path ="/mobile/task/growTask.html";
        HashMap<String,Object> map = new HashMap<>();
        if(checkRequest(map,true, resultJsonListener)){
            sendGetAs(NetworkConfig.getServerUrl()+path,map,TaskEntity.class,resultJsonListener);
        }
    }

    @Override
    public void getAwardStatus(ResultListener<ReceiveAwardEntity> resultJsonListener) {
        // The path is spelled getReciveAwardList and must be kept exactly as written, since it is
        // the URL that gets sent.
        String path ="/mobile/task/getReciveAwardList.html";
        HashMap<String,Object> map = new HashMap<>();
        if(checkRequest(map,true, resultJsonListener)){
            sendGetAs(NetworkConfig.getServerUrl()+path,map, ReceiveAwardEntity.class,resultJsonListener);
        }
    }

    @Override
    public void getAward(int taskId, int wfId,ResultListener<Boolean> resultJsonListener) {
        String path ="/mobile/task/getAward.html";
        HashMap<String,Object> map = new HashMap<>();
        // Both ids go in as ints, and wfId is sent under the name workflowId.
        map.put("taskId",taskId);
        map.put("workflowId",wfId);
        if(checkRequest(map,true, resultJsonListener)){
            sendGet(NetworkConfig.getServerUrl()+path,map, resultJsonListener);
        }
    }

    @Override
    public void sign(ResultListener<Boolean> resultJsonListener) {
        String path ="/mobile/task/sign.html";
        HashMap<String,Object> map = new HashMap<>();
        if(checkRequest(map,true, resultJsonListener)) {
            sendGet(NetworkConfig.getServerUrl() + path, map, resultJsonListener);
        }
    }

    @Override
    public void reportShare(ResultListener<Boolean> resultJsonListener, int roomId) {
        String path ="/mobile/task/share.html";
        HashMap<String,Object> map = new HashMap<>();
        map.put("roomIdInt", roomId);
        if(checkRequest(map,true, resultJsonListener)) {
            sendGet(NetworkConfig.getServerUrl() + path, map, resultJsonListener);
        }
    }
}
