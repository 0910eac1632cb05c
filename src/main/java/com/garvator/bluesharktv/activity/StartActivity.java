/*
 * Splash screen that forwards to the main or guide screen, passing along as a string any URI the
 * launch intent carried. It skips the wait when a MainFragmentActivity is already in
 * MyApplication.activities. Otherwise it sets the analytics channel and calls nextMain after two
 * seconds.
 */
package com.garvator.bluesharktv.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;

import com.umeng.analytics.AnalyticsConfig;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.global.MyApplication;
import com.garvator.bluesharktv.util.ActionRouter;
import com.garvator.bluesharktv.util.AppInfo;
import com.garvator.bluesharktv.util.PreferenceUtil;

import java.util.Iterator;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity {

    private String url = "";
    private Handler mHandler;
    @Override
    protected int getContentView() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            url = uri.toString();
        }
        // main page already open: go there without the splash delay
        if (MyApplication.activities != null) {
            Iterator<Activity> iterator = MyApplication.activities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (MainFragmentActivity.class.getName().equals(activity.getClass().getName())) {
                    nextMain();
                    return;
                }
            }
        }
        AnalyticsConfig.setChannel("other");
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nextMain();
            }
        },2000);
    }
    final void nextMain() {
        // The flag is stored per version name and defaults to true, so with no stored value the
        // main screen opens; only a stored false sends the user to the guide.
        if (PreferenceUtil.getBoolean(this, AppInfo.getVersionName(), true)) {
            ActionRouter.openMain(this,url);
            finish();
        } else {
            ActionRouter.openGuide(this,url);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed nextMain, so leaving the splash early does not open another
        // screen afterwards.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
