/*
 * Sets up process-wide services when the app starts, and keeps a static instance of itself plus a
 * shared list of live activities. onCreate stores the instance first and then sets up the crash
 * reporter, API client, HTTP client, Fresco, Glide, push, error handler, chat service, xUtils and
 * Universal Image Loader in order. It listens to UserSession so the API token follows the login
 * state. Activities register and unregister through addActivity and removeActivity, and exitApp
 * finishes all of them, cancels notifications, sends a logout request and kills the process.
 */
package com.garvator.bluesharktv;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.pridelix.StreamPusher.utils.ErrorHandler;
import com.crashlytics.android.Crashlytics;
import com.facebook.imagepipeline.cache.DefaultBitmapMemoryCacheParamsSupplier;
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.api.ApiConfig;
import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.common.util.Md5Utils;
import com.garvator.bluesharktv.message.chat.list.ChatServiceProxy;
import com.garvator.bluesharktv.my.activity.LoginActivity;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.player.PushManager;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.session.UserUpdateListener;

import io.fabric.sdk.android.Fabric;
import okhttp3.OkHttpClient;
import okhttp3.ConnectionPool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.xutils.x;

public class BlueSharkApplication extends MultiDexApplication implements UserUpdateListener {
    /**
     * Set in onCreate and null before it; ActivityNavigator reaches the app context through it.
     */
    private static BlueSharkApplication instance;

    /**
     * A public static list shared by the whole process; the synchronized methods below lock on the
     * application instance.
     */
    public static List<Activity> activityStack = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init steps so that code reaching for getInstance() during them sees this
        // object.
        instance = this;
        Fabric.with(this, new Crashlytics());
        initNetwork();
        HttpClient.init();
        initFresco();
        initGlide();
        PushManager.getInstance().init(this);
        // Turns off Umeng's own capture of uncaught exceptions.
        MobclickAgent.setCatchUncaughtExceptions(false);
        ErrorHandler.getInstance().attach(this);
        ChatServiceProxy.getInstance().bind(this);
        x.Ext.init(instance);
        initImageLoader();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files before onCreate, so classes stored there can be loaded at
        // start-up.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated process environments, not on real devices, so
        // the detach runs only there.
        ErrorHandler.getInstance().dettach(this);
    }

    private void initFresco() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Keeps up to 13 idle connections alive for 7 minutes each, with a 7 s connect timeout and
        // 17 s read and write timeouts.
        OkHttpClient okClient = new OkHttpClient.Builder().connectionPool(new ConnectionPool(13, 7, TimeUnit.MINUTES))
                                                   .connectTimeout(7, TimeUnit.SECONDS)
                                                   .readTimeout(17, TimeUnit.SECONDS)
                                                   .writeTimeout(17, TimeUnit.SECONDS).build();
        // Downsampling is on, and the bitmap memory cache is sized from the device's memory class
        // via ActivityManager.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this, com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory.newBuilder(this, okClient).setDownsampleEnabled(true)
                .setBitmapMemoryCacheParamsSupplier(new DefaultBitmapMemoryCacheParamsSupplier(am)).build());
    }

    private void initGlide() {
        // Glide accepts a builder only before it is first set up, so this is skipped if setup has
        // already happened.
        if (!Glide.isSetup()) {
            GlideBuilder glideBuilder = new GlideBuilder(this);
            File path = new File(FileCacheManager.getInstance().getCachePath(instance, "cache_images"));
            // Disk cache cap of 100 * 1024 * 1024 = 104,857,600 bytes, stored under the
            // cache_images directory.
            glideBuilder.setDiskCache(com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.get(path, 100 * 1024 * 1024));
            Glide.setup(glideBuilder);
        }
    }

    private void initImageLoader() {
        final File discCacheDir = new File(FileCacheManager.getInstance().getCachePath(instance, "images"));

        // Files older than 24 * 60 * 60 = 86,400 seconds (one day) count as expired. LIFO makes
        // the newest requests load first, and worker threads run at NORM_PRIORITY - 2, which is 3.
        final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).diskCache(new LimitedAgeDiskCache(discCacheDir, 24 * 60 * 60)).diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory().tasksProcessingOrder(QueueProcessingType.LIFO).build();

        ImageLoader.getInstance().init(config);
    }

    private void initNetwork() {
        ApiConfig apiConfig = new ApiConfig();
        apiConfig.setContext(getApplicationContext());
        // Timeouts are in milliseconds: 15 s to connect and 120 s to read.
        apiConfig.setConnectTimeout(15 * 1000);
        apiConfig.setReadTimeout(120 * 1000);
        ApiClient.init(apiConfig);
        // Registers this object so that onUserUpdate runs on session changes.
        UserSession.getInstance().addListener(this);
        x.Ext.init(this);
        x.Ext.setDebug(true);
    }

    public List<Activity> getActivities() {
        return activityStack;
    }

    public static BlueSharkApplication getInstance() {
        return instance;
    }

    @Override
    public void onUserUpdate(boolean hasFind) {
        // The token stays null when no user is logged in, so the API client's token is cleared.
        // When hasFind is false, the chat session is cleared as well.
        String token = null;
        if (UserSession.getInstance().isLoggedIn()) {
            token = UserSession.getInstance().getUser().getToken();
        }
        ApiClient.getInstance().setToken(token);
        if (!hasFind) {
            ChatServiceProxy.getInstance().clearSession();
        }
    }

    /**
     * Add activity to activity stack
     *
     * @param activity activity to add
     */
    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Remove activity from activity stack
     *
     * @param activity activity to remove; finished if it is not finishing yet
     */
    public synchronized void removeActivity(Activity activity) {

        // Returns before finish() when the list is empty, so in that case the activity is left
        // running.
        if (activityStack == null || activityStack.size() == 0) {
            return;
        }
        // remove returns false for an activity that is not in the list, so calling this twice does
        // no harm to the list.
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * exit application
     *
     * @param context context used to cancel notifications
     */
    public synchronized void exitApp(Context context) {
        // Finishes only activities not already finishing, then cancels notifications when a
        // context is given, asks the server to log out, releases chat, reports to Umeng and kills
        // this process.
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                if (!activity.isFinishing())
                    activity.finish();
            }
        }
        if (context != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
        ApiClient.getUserApi().logout(new ApplicationCallback(this));
        ChatServiceProxy.getInstance().release();
        MobclickAgent.onKillProcess(context);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public String getDeviceUuid() {
        // MD5 of the device id from AppUtils.
        return Md5Utils.md5(AppUtils.getDeviceId());
    }

    /**
     * Finish LoginActivity
     */
    public void finishLoginActivity() {
        // Stops after the first LoginActivity found, so only one is finished even if the list
        // holds several.
        for (Activity activity : activityStack) {
            if (activity instanceof LoginActivity) {
                activity.finish();
                break;
            }
        }
    }
}
