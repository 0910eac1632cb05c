/*
 * Shows or hides a new-social-content indicator view. A daemon Timer fires at once and then every
 * ten minutes, posting message 1 to a Handler. If the indicator is not already visible, the
 * Handler asks the server for the latest dynamic time. The indicator is shown when that time is
 * newer than AppLaunchState.startTimeMillis, and the stamp then moves forward to it. A
 * DYNAMIC_LIST_COMPLETE broadcast hides the indicator. onDestroy cancels the timer, drops queued
 * messages and unregisters the receiver.
 */
package com.garvator.bluesharktv.social.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.base.controller.BaseController;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.social.entity.LastDynamicTimeEntity;
import com.garvator.bluesharktv.social.util.AppLaunchState;

import java.util.Timer;
import java.util.TimerTask;

public class SocialNewsController extends BaseController{

    View socialNews;

    public SocialNewsController(Context context, View socialNews) {
        super(context);
        this.socialNews = socialNews;
    }
    /**
     * Built with no looper argument, it uses the creating thread's looper, so handleMessage runs
     * there rather than on the timer thread.
     */
    Handler handler =  new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 1) {
                    // While the indicator is showing, polls skip the network call.
                    if (socialNews != null && socialNews.getVisibility() == View.VISIBLE) {
                        return;
                    } else {
                        ApiClient.getInstance().getLastDynamicTime(new ResultListener<LastDynamicTimeEntity>() {
                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onSuccess(LastDynamicTimeEntity lastDynamicTimeEntity) {
                                long time;
                                try {
                                    // A missing or unparsable time falls back to startTimeMillis,
                                    // which fails the check below and hides the view. For example,
                                    // with a stamp of 1000 a reply of "1500" shows the view and
                                    // moves the stamp to 1500.
                                    time = Long.parseLong(lastDynamicTimeEntity.getLastestTime());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    time = AppLaunchState.startTimeMillis;
                                }
                                if (time > AppLaunchState.startTimeMillis) {
                                    showSocialView();
                                    AppLaunchState.startTimeMillis = time;
                                } else {
                                    hideSocialView();
                                }
                            }
                        });
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    private SocialNewsReceiver socialNewsReceiver;
    private Timer timer;


    @Override
    public void initListener() {
        super.initListener();
        socialNewsReceiver = new SocialNewsReceiver();
        IntentFilter filter=new IntentFilter("DYNAMIC_LIST_COMPLETE");
        context.registerReceiver(socialNewsReceiver, filter);

        // The true argument makes the timer thread a daemon.
        timer = new Timer(true);
        // The first poll runs with no delay.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
               Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 0, 10 * 60 * 1000);//10分钟

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops queued polls; a request already sent can still call back afterwards.
        handler.removeMessages(1);
        if(context!=null) {
            // Requires initListener to have registered the receiver.
            context.unregisterReceiver(socialNewsReceiver);
        }
    }

    public void showSocialView(){
        if(socialNews!=null) {
            socialNews.setVisibility(View.VISIBLE);
        }
    }
    public void hideSocialView(){
        if(socialNews!=null) {
            socialNews.setVisibility(View.GONE);
        }
    }

    private class SocialNewsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Hides the view whatever the server time is; startTimeMillis is left unchanged.
            hideSocialView();
        }

    }
}
