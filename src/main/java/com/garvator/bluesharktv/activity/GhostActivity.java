/*
 * Shows the "work" query parameter of the launching URI as a toast when it is present. Five
 * seconds later it shows an "Exit" toast and closes itself.
 */
package com.garvator.bluesharktv.activity;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;

public class GhostActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_ghost;
    }

    @Override
    protected void initData() {
        super.initData();
        Uri uri = getIntent().getData();
        // With no data URI, or an empty work value, nothing is shown and the activity just waits
        // out the timer.
        if (uri != null) {
            String work = uri.getQueryParameter("work");
            if (!TextUtils.isEmpty(work)) {
                showToast(work);
            }
        }

        // The delay is 5 * 1000 ms, and the Handler posts to the looper of the thread running
        // initData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast("Exit");
                finish();
            }
        }, 5 * 1000);
    }
}
