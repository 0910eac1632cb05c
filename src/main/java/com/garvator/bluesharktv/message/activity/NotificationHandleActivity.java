/*
 * Entry point for push notifications that handles the intent and then closes itself. onCreate and
 * onNewIntent both pass their intent to distribute. When PUSH_IM_MESSAGE is true and the
 * application already tracks open activities, it moves the app's task to the front; otherwise it
 * starts StartActivity with the flag and the message type copied over. In every case it then
 * returns RESULT_OK and finishes.
 */
package com.garvator.bluesharktv.message.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.main.activity.StartActivity;

import java.util.List;

public class NotificationHandleActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        distribute(getIntent());
    }


    private void distribute(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            Logger.logInfo("distribute " + bundle.getBoolean("PUSH_IM_MESSAGE", false));
            // A missing bundle or a false or absent flag skips all routing, so the activity just
            // finishes.
            if (bundle.getBoolean("PUSH_IM_MESSAGE", false)) {
                Intent intent1 = new Intent();
                intent1.putExtra("PUSH_IM_MESSAGE", true);
                intent1.putExtra("PUSH_IM_MESSAGE_TYPE", bundle.getInt("PUSH_IM_MESSAGE_TYPE"));
                // A non-empty activity list means the app is already running, so the existing task
                // is brought forward instead of starting StartActivity.
                if (BlueSharkApplication.getInstance().getActivities().size() > 0) {
                    moveToFront();
                } else {
                    intent1.setClass(this, StartActivity.class);
                    startActivity(intent1);
                }
            }
        }
        setResult(RESULT_OK);
        finish();
    }


    private void moveToFront() {
        ActivityManager tActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every task the system will report. The first task whose top
        // activity is in this package is moved forward; if none matches, nothing happens.
        List<ActivityManager.RunningTaskInfo> taskList = tActivityManager.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo task : taskList) {
            // Look for running task with the same package name as this app
            if (task.topActivity.getPackageName().equals(getPackageName())) {
                // And bring it to the front
                tActivityManager.moveTaskToFront(task.id, 0);
                break;
            }
        }
    }

    /**
     * Routes a notification intent that arrives while this activity still exists.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        distribute(intent);
    }
}
