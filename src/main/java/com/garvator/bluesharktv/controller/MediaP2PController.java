/*
 * Sets up a MediaCache for a stream URL, chooses which native library file it loads, and returns
 * the local URL the cache serves. The aBoolean flag marks an active session, so a second
 * onCreate() returns its input unchanged. onStop() stops the stored handle only while that flag is
 * set, then clears it.
 */
package com.garvator.bluesharktv.controller;

import android.content.Context;
import android.text.TextUtils;

import com.peerstar.venus.MediaCache;
import com.garvator.bluesharktv.common.util.Logger;

import java.io.File;

public class MediaP2PController {

    /**
     * MediaCache 变量
     */
    private MediaCache mMediaCache;

    private static final String rtmpStr = "rtmp://live.galaxyclouds.cn/live/CCTV5";

    private final String appid = "YOUR_APP_ID";

    /**
     * Handle returned by venus_create; -1 means no valid handle.
     */
    private long mCache = -1L;
    /**
     * True between an onCreate() that ran setup and the next onStop().
     */
    private boolean aBoolean = false;
    private Context context;
    private String package_name = "";
    private static final int HTTP = 0;
    private static final int P2P = 1;
    private static final int FLV = 0;
    private static final int MPEGTS = 1;
    private static final int M3U8 = 2;
    private static final int RAW = 3;

    /**
     * Passed to venus_Parameters after a create that returns a valid handle.
     */
    int NetType = MediaP2PController.P2P;

    private String mLibPath;
    private String user_path;
    private String mLocalUrl;

    public MediaP2PController(Context context) {
        this.context = context;
        mMediaCache = null;
    }

    /**
     * Returns the cache's local playing URL when setup runs. It returns the given URL itself when
     * that URL is empty, when a session is already active, or when setup throws.
     */
    public String onCreate(String rtmpStr){
        //创建mMediaCache
        mMediaCache = new MediaCache();
        package_name = context.getApplicationContext().getPackageName();
        mLibPath = "/data/data/"+package_name+"/lib/libVenusServer.so";
        user_path = context.getFilesDir().getAbsolutePath() + "/updateSOFile/libVenusServer.so";

        Logger.logError("url = " + rtmpStr + ",appid = " + appid);
        if (!TextUtils.isEmpty(rtmpStr) && !aBoolean) {
            aBoolean = true;
            try{
                //如果使用p2p动态加载so库，在mMediaCache.venus_create()之前赋值mMediaCache.venus_setLib(user_path);
                File file = new File(user_path);
                // A library file under the app's files directory is used if it exists and is
                // readable and writable; otherwise the packaged library path is used.
                if(file.exists() && file.canRead() && file.canWrite()){
                    Logger.logError("user_path = " + user_path);
                    if(mMediaCache != null){
                        //动态调用外部库
                        mMediaCache.venus_setLib(user_path);
                    }
                }else {
                    Logger.logError("mLibPath = " + mLibPath);
                    File libFile = new File(mLibPath);
                    Logger.logError("libFile = " + libFile.exists() + ",mLibPath = " + mLibPath);
                    if(mMediaCache != null){
                        //程序包中so库调用
                        mMediaCache.venus_setLib(mLibPath);
                    }
                }

                // The handle is created and its local URL fetched in this order. Parameters are
                // applied only when the handle is not -1, but the local URL is returned either
                // way.
                mCache = mMediaCache.venus_create(rtmpStr, appid, P2P, FLV);
                mLocalUrl = mMediaCache.venus_getPlayingUrl(mCache);
                Logger.logError("startPlaying  mLocalUrl = " + mLocalUrl + ", mCache = " + mCache);
                if(mCache != -1){
                    Logger.logError(" the mCache is: " + mCache + " and set Parameters after create.");
                    mMediaCache.venus_Parameters(mCache,NetType,package_name);
                }

                return mLocalUrl;
            }catch (Exception ex){
                Logger.logDebug("" + ex.getMessage());
            }
        }
        return rtmpStr;
    }

    //释放资源
    public void onStop(){
        // Stops only an active session, then resets the flag so that onCreate() can start a new
        // one.
        if (aBoolean) {
            if(mMediaCache != null){
                mMediaCache.venus_stop(mCache);
            }
            aBoolean = false;
        }
    }
}
