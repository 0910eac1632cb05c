/*
 * Applies stream statistics that arrive as messages on this handler. msg.what picks which of the
 * activity's four counters is updated, and msg.obj carries the new value as a String. The value is
 * parsed to an int, and then showPushInfo redraws the info text.
 */
package com.garvator.bluesharktv.live.activity;

import android.os.Handler;
import android.os.Message;

import com.garvator.bluesharktv.common.util.ChatUtils;

class LiveShowActivity$5 extends Handler {
    final LiveShowActivity this$0;

    LiveShowActivity$5(LiveShowActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message without a payload is dropped before the switch, so no counter changes and
        // showPushInfo is not called.
        if (msg != null && msg.obj != null) {
            switch (msg.what) {
                case 5301:
                    this.this$0.mPushSpeed = ChatUtils.parseIntOrDefault((String) msg.obj);
                    this.this$0.showPushInfo();
                    return;
                case 5303:
                    this.this$0.mVideoBitrate = ChatUtils.parseIntOrDefault((String) msg.obj);
                    this.this$0.showPushInfo();
                    return;
                case 5304:
                    this.this$0.mFrameRate = ChatUtils.parseIntOrDefault((String) msg.obj);
                    this.this$0.showPushInfo();
                    return;
                case 5305:
                    this.this$0.mFrameEncodeRate = ChatUtils.parseIntOrDefault((String) msg.obj);
                    this.this$0.showPushInfo();
                    return;
                // Any other what code is ignored and leaves the counters as they are.
                default:
                    return;
            }
        }
    }
}
