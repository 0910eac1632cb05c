/*
 * Application subclass that sets up process-wide services at start and tracks open activities.
 * onCreate stores the singleton instance first, because initImageCache passes it to
 * DirectoryManager. It then passes a Crashlytics kit to f.a and runs network setup, image cache
 * setup and AppInitializer, in that order. initNetwork registers the application as a user-update
 * listener, so the auth service's user id follows login state. The static activities list is added
 * to by addActivity and removed from by removeActivity; exitApp finishes the listed activities
 * before killing the process.
 */
package com.garvator.bluesharktv.global;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import b.a.a.a.f;

import com.a.a.d.b.b.k;
import com.a.a.h_2;
import com.a.a.i_2;
import com.crashlytics.android.Crashlytics;
import com.umeng.analytics.MobclickAgent;
import com.garvator.bluesharktv.activity.LoginActivity;
import com.garvator.bluesharktv.f.AppInitializer;
import com.garvator.bluesharktv.i.AnchorAuthService;
import com.garvator.bluesharktv.i.HttpConfig;
import com.garvator.bluesharktv.k.UserManager;
import com.garvator.bluesharktv.k.UserUpdateListener;
import com.garvator.bluesharktv.util.AppInfo;
import com.garvator.bluesharktv.util.ChannelUtil;
import com.garvator.bluesharktv.util.DirectoryManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends MultiDexApplication implements UserUpdateListener {
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before initImageCache, which reads instance for the cache directory.
        instance = this;
        f.a(this, new Crashlytics());
        initNetwork();
        initImageCache();
        AppInitializer.getInstance().init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs during attachBaseContext, before onCreate, so classes in secondary dex files are
        // loadable by the time onCreate runs.
        MultiDex.install(this);
    }

    private void initImageCache() {
        // The configuration is built and passed to h_2.a only when h_2.a() returns false.
        if (!h_2.a()) {
            i_2 configBuilder = new i_2(this);
            // 图片磁盘缓存，上限100MB
            configBuilder.a(k.a(new File(DirectoryManager.getInstance().getDirPath(instance, "cache_images")), 100 * 1024 * 1024));
            h_2.a(configBuilder);
        }
    }

    private void initNetwork() {
        HttpConfig httpConfig = new HttpConfig();
        httpConfig.setContext(getApplicationContext());
        httpConfig.setConnectTimeout(15000);
        httpConfig.setReadTimeout(120000);
        // The config is handed to AnchorAuthService.init only after its context and both timeouts
        // are set.
        AnchorAuthService.init(httpConfig);
        // Registering here lets onUserUpdate keep AnchorAuthService's user id in step with login.
        UserManager.getInstance().addUserUpdateListener(this);
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onUserUpdate(boolean isLogin) {
        String userId = null;
        if (UserManager.getInstance().isLogin()) {
            userId = UserManager.getInstance().getUser().getUserId();
        }
        AnchorAuthService.getInstance().setUserId(userId);
    }

    /**
     * A static list shared by the whole process; addActivity, removeActivity and exitApp lock on
     * the application instance while touching it.
     */
    public static List<Activity> activities = new ArrayList<>();

    /**
     * 添加到Activity栈 功能：退出程序时遍历list，销毁Activity
     *
     * @param activity
     */
    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 从Activity栈中移除并销毁Activity
     *
     * @param activity
     */
    public synchronized void removeActivity(Activity activity) {
        // With an empty list the method returns early, so the activity is then neither removed nor
        // finished.
        if (activities == null || activities.size() == 0) {
            return;
        }
        activities.remove(activity);
        // Skips finish() for an activity that is already finishing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关闭所有Activity并结束进程：一般用在退出程序的时候
     */
    public synchronized void exitApp(Context context) {
        if (activities != null) {
            for (Activity activity : activities) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
        // Notification clearing needs a context, so it is skipped when context is null.
        if (context != null) {
            //清空通知消息
            NotificationManager nm = (NotificationManager) context
                    .getSystemService(NOTIFICATION_SERVICE);
            nm.cancelAll();
        }
        AnchorAuthService.getApi().exit(new ExitCallback(this));
        MobclickAgent.onKillProcess(context);
        // Ends this process; MobclickAgent.onKillProcess is called just before it so the analytics
        // library can save its data first.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public String getChannelId() {
        // Reads the channel through AppInfo's context rather than through this application.
        return ChannelUtil.getChannel(AppInfo.getContext());
    }

    public void finishLoginActivity() {
        // Finishes the first LoginActivity found and stops; any further ones stay open.
        for (Activity activity : activities) {
            if (activity instanceof LoginActivity) {
                activity.finish();
                return;
            }
        }
    }
}
