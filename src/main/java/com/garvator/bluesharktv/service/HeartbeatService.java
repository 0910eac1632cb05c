/*
 * Started service that tracks whether the app is in the foreground and reports to the server to
 * match. A worker thread wakes every second and, while AppSession is not marked ready, runs a
 * check at most once every 30 seconds; the screen receiver sets that flag, so checks pause while
 * the screen is off. canBackSend links one check to the next: the background heartbeat is sent
 * once per background stretch, a duration token is requested on return to the foreground, and a
 * foreground heartbeat goes out on every other check.
 */
package com.garvator.bluesharktv.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.player.AppSession;

/**
 * 心跳服务 30秒检测一次{是否进入后台}
 */
public class HeartbeatService extends Service implements Runnable {

    private long lastCheckTime;
    /**
     * True while the last check saw the foreground. A change of state is found by comparing this
     * flag with the current state.
     */
    private boolean canBackSend = true;
    private Thread thread;
    private ScreenReceiver screenReceiver;
    private boolean screenOn = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand can run many times; these checks keep one receiver registration and one
        // live worker thread.
        if (screenReceiver == null) {
            screenReceiver = new ScreenReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            registerReceiver(screenReceiver, intentFilter);
        }
        if (thread == null || !thread.isAlive()) {
            thread = new Thread(this);
            thread.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (screenReceiver != null)
            unregisterReceiver(screenReceiver);
        if (thread != null)
            thread.interrupt();
        super.onDestroy();
    }

    @Override
    public void run() {
        while (true) {
            try {
                if (!AppSession.getInstance().isReady()) {

                    // lastCheckTime starts at 0, so the first pass checks at once. After a check
                    // at 0 s, the 1 s sleeps put the next check at about 31 s, the first tick past
                    // 30000 ms.
                    if (System.currentTimeMillis() - lastCheckTime > 30 * 1000) {

                        checkBackgroundState();

                        lastCheckTime = System.currentTimeMillis();

                    }
                }

                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }

        }
    }

    private void checkBackgroundState() {

        if (AppUtils.isAppInBackground(this)) { //进入后台

            Logger.logError("isBackground = true");

            // The report is sent only while canBackSend is true, and the flag is then cleared, so
            // there is one background heartbeat per stay in the background.
            if (canBackSend) {

                ApiClient.getInstance().sendHeartbeat(new BackgroundReportCallback(HeartbeatService.this));
                canBackSend = false;
            }

        } else {

            if (!canBackSend) { //从后台恢复到前台

                Logger.logError("isBackground = false");

                // A foreground check that follows a background one counts as a return: a new token
                // is fetched and the background report is armed again.
                requestDurationToken();

                canBackSend = true;

            }else{

                Logger.logError("77777");

                ApiClient.getInstance().sendHeartbeat(new ForegroundReportCallback(HeartbeatService.this));
            }
        }
    }

    class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen off marks the session ready, which stops run() from checking. Screen on
            // clears the flag so checks resume, and it asks for a new token.
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_OFF:
                    screenOn = false;
                    AppSession.getInstance().setReady(true);
                    break;
                case Intent.ACTION_SCREEN_ON:
                    AppSession.getInstance().setReady(false);
                    requestDurationToken();
                    break;
                case Intent.ACTION_USER_PRESENT:
                    break;
            }
        }
    }

    private void requestDurationToken() {

        Logger.logError("Utils.isBackground(this) = " + AppUtils.isAppInBackground(this));
        Logger.logError("canBackSend = " + canBackSend);
        if (!AppUtils.isAppInBackground(this)) {

            ApiClient.getInstance().getDuration(new DurationCallback(HeartbeatService.this));
        }
    }
}
