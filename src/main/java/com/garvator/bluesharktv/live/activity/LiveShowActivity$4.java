/*
 * Handler that logs each message and maps two codes to the UI: 2105 shows dialog 6 and 3303 shows
 * a fixed long toast. Other codes are only logged.
 */
package com.garvator.bluesharktv.live.activity;

import android.os.Handler;
import android.os.Message;

import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.ToastUtils;

class LiveShowActivity$4 extends Handler {

    @Override
    public void handleMessage(Message msg) {
        // msg.obj.toString() runs for every message, so each message sent here must carry a
        // non-null obj.
        Logger.logDebug((new StringBuilder()).append("msg.what = ").append(msg.what).append(", msg.obj.toString() = ").append(msg.obj.toString()).toString());
        switch (msg.what) {
        case 2105:
        	activity.liveDialogControl.showDialog(6);
            break;

        case 3303:
        	ToastUtils.showLong("重连中...");
            break;

        default:
            break;
        }
    }

    final LiveShowActivity activity;

    LiveShowActivity$4(LiveShowActivity outer) {
        activity = outer;
    }
}
