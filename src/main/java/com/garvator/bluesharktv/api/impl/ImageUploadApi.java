/*
 * Uploads a local image file as a POST to the room image endpoint and reports the JSON reply
 * through the given listener.
 */
package com.garvator.bluesharktv.api.impl;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

import com.garvator.bluesharktv.api.ImageService;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.listener.ResultListener;

public class ImageUploadApi extends BaseApi implements ImageService {
    @Override
    public void uploadImage(String path,ResultListener<JSONObject> resultJsonListener) {
        HashMap<String, Object> requestParam = new HashMap<>();
        // An empty or null path sends nothing and never calls the listener. If the file is
        // missing, an empty one is created first; the File is put under the icon key either way,
        // and an IOException from the create is only printed.
        if(!TextUtils.isEmpty(path)){
            File file = new File(path);
            if(!file.exists()){
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            requestParam.put("icon",file);
            if(checkRequest(requestParam, true, resultJsonListener)){
                sendPost(NetworkConfig.getServerUrl()+"/m/room/uploadImg.html", requestParam, resultJsonListener, resultJsonListener);
            }
        }

    }
}
