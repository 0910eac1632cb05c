/*
 * Uploads posts handed to this started service in the serialized "DYNAMIC" extra. Each post is
 * counted in `uploading` and given its own DynamicUploadTask. In the background, the task
 * compresses every image that has a non-empty URL into a cache folder named after the post id.
 * Back on the main thread, it passes the note, location and cached paths to
 * ApiClient.publishDynamic along with a ReleaseCallback. That callback decrements `uploading` and
 * stops the service at zero, so the counter is state shared with ReleaseCallback.
 */
package com.garvator.bluesharktv.social.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.navigation.ImageCompressor;
import com.garvator.bluesharktv.social.entity.DynamicEntities;
import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.social.entity.DynamicImageEntity;

import java.io.File;
import java.util.ArrayList;

public class DynamicReleaseService extends Service {

    /**
     * Set on every start command; the background tasks read it for the cache path, and
     * ReleaseCallback reads it to send its broadcast.
     */
    Context context;
    private DynamicEntities entities;
    /** Posts handed on and not yet answered; the service stops when the last one is. */
    int uploading;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Must be assigned before any task starts, because downloadImages reads it on the
        // background thread.
        context = this;
        if(intent != null){
            entities = (DynamicEntities) intent.getSerializableExtra("DYNAMIC");
            if(entities.getDynamicEntities().size() > 0){
            }

            for(int i=0;i<entities.getDynamicEntities().size();i++){
                DynamicEntity dynamicEntity = entities.getDynamicEntities().get(i);
                // Counted before the task starts. For example, two posts make the counter 2; the
                // first answer brings it to 1 and the second to 0, which stops the service.
                uploading++;
                // On current Android, execute runs tasks one after another on AsyncTask's serial
                // executor, so the posts compress in list order.
                new DynamicUploadTask().execute(dynamicEntity);
            }
        }
        // Returns Service's default start mode, under which a restarted service can receive a null
        // intent; the null check above skips that case.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Compresses one post's images in doInBackground, then publishes them from onPostExecute on
     * the main thread.
     */
    class DynamicUploadTask extends AsyncTask<DynamicEntity, Integer, ArrayList<String>>{

        /**
         * Written on the background thread and read in publish; AsyncTask makes values set in
         * doInBackground visible in onPostExecute.
         */
        private DynamicEntity dynamicEntity;

        @Override
        protected ArrayList<String> doInBackground(DynamicEntity... params) {
            return downloadImages(params);
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            publish(result);
        }

        // Gives the release callback access to the owning service.
        DynamicReleaseService getService() {
            return DynamicReleaseService.this;
        }

        /**
         * Cache file names use the image's list index, and the entity's URL is rewritten to the
         * cached file. For example, post 42 with three images whose second URL is empty yields
         * 42/0.png and 42/2.png under the cache path.
         */
        protected ArrayList<String> downloadImages(DynamicEntity... params){
            dynamicEntity = params[0];
            ArrayList<String> imageArray = new ArrayList<String>();
            ImageCompressor compressor = new ImageCompressor();
            for(int i=0;i<dynamicEntity.getDynamicImageList().size();i++){
                DynamicImageEntity entity = dynamicEntity.getDynamicImageList().get(i);
                if(!TextUtils.isEmpty(entity.getUrl())){
                    String cacheDir = FileCacheManager.getInstance().getCachePath(context, null) + "/"+ dynamicEntity.getId() + "/";
                    File dir = new File(cacheDir);
                    if(!dir.exists()){
                        dir.mkdirs();
                    }
                    String cachePath = cacheDir + i +".png";
                    compressor.compressFile(entity.getUrl(),cachePath);
                    imageArray.add(cachePath);
                    entity.setUrl(cachePath);
                }
            }
            return imageArray;
        }

        protected void publish(ArrayList<String> result){
            super.onPostExecute(result);
            // Each task gets its own ReleaseCallback, which reaches the service's counter and
            // context through this task.
            ApiClient.getInstance().publishDynamic(dynamicEntity.getId(), dynamicEntity.getNote(), dynamicEntity.getLocation(), result, new ReleaseCallback(this));
        }
    }


}
