/*
 * Handles the server's answer for one post published by DynamicUploadTask. On success it shows a
 * long toast and deletes the post, matched by id, from the user's saved post list, which is stored
 * as JSON in app prefs under the uid. It then rewrites that list and broadcasts "DYNAMIC_UPDATE".
 * On success and on error alike, it decrements the service's `uploading` counter and stops the
 * service when the counter hits zero.
 */
package com.garvator.bluesharktv.social.service;

import android.content.Intent;
import android.text.TextUtils;

import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.social.entity.DynamicEntities;
import com.garvator.bluesharktv.social.entity.DynamicEntity;

import java.util.List;

class ReleaseCallback implements ResultListener {
    final DynamicReleaseService.DynamicUploadTask task;

    ReleaseCallback(DynamicReleaseService.DynamicUploadTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onSuccess(Object o) {
        // Treats the success value as the published DynamicEntity, whose id selects what to
        // delete.
        removeUploadedEntity((DynamicEntity) o);
        uploaded();
    }

    @Override
    public void onError(Throwable e) {
        uploaded();
    }

    private void uploaded() {
        // Pre-decrement, so a counter of 1 becomes 0 here and stops the service, while 2 becomes 1
        // and leaves it running.
        if (--task.getService().uploading == 0) {
            task.getService().stopSelf();
        }
    }

    public void removeUploadedEntity(DynamicEntity entity){
        ToastUtils.showLong("发布成功");
        String uid = UserSession.getInstance().getUser().getUidInt();
        // With no saved list the default is an empty string, which skips the rewrite and the
        // broadcast.
        String json = PrefsUtils.getAppString(uid, "");
        if(!TextUtils.isEmpty(json)){
            DynamicEntities entities = EntityJsonMapper.parseEntity(DynamicEntities.class, json);
            if(entities != null && entities.getDynamicEntities() != null){
                List<DynamicEntity> entityList = entities.getDynamicEntities();
                for(int i=0;i<entityList.size();i++){
                    DynamicEntity dynamicEntity = entityList.get(i);
                    // Posts are matched by id equality, not by object identity.
                    if(dynamicEntity.getId().equals(entity.getId())){
                        entityList.remove(dynamicEntity);
                    }
                }
            }
            // The list is written back even when no id matched.
            PrefsUtils.saveAppString(uid, EntityJsonMapper.toJson(entities).toString());
            // The context stays null until onStartCommand has run.
            if(task.getService().context != null){
                task.getService().context.sendBroadcast(new Intent("DYNAMIC_UPDATE"));
            }
        }
    }
}
