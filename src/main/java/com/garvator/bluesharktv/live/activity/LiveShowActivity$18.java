/*
 * Handler that keeps a local viewer count and refreshes the top view's audience count after each
 * message. A positive what counts as an arrival and any other value as a departure. For arrivals,
 * msg.obj must be a ChatMsg, and only entries with a non-empty sender name are counted.
 */
package com.garvator.bluesharktv.live.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.common.util.ChatUtils;

class LiveShowActivity$18 extends Handler {
	
    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.what > 0) {
                ChatMsg m = (ChatMsg)msg.obj;
                if (!TextUtils.isEmpty(m.getFromName())) {
                	activity.viewerNum++;
                    // An entry message is added only when the name is not "-1" and the level is
                    // present and not the text "null", and the level is at least 2 or isVip is
                    // "1". For example, level "1" with isVip "0" is counted but not announced.
                    if (!"-1".equals(m.getFromName()) && !TextUtils.isEmpty(m.getLevel()) && !"null".equals(m.getLevel()) && (ChatUtils.parseIntOrDefault(m.getLevel()) >= 2 || "1".equals(m.getIsVip())))
                        activity.addInMessage(m);
                }
            } else {
            	activity.viewerNum--;
            }
            // The count is clamped at zero, so extra departures cannot show a negative audience.
            if (activity.viewerNum < 0)
            	activity.viewerNum = 0;
            activity.mTopView.setAudienceCount(String.valueOf(activity.viewerNum));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final LiveShowActivity activity;

    LiveShowActivity$18(LiveShowActivity outer) {
        activity = outer;
    }
}
