/*
 * Broadcast receiver that handles only CONNECTIVITY_CHANGE. With no network it shows dialog 5.
 * Once connected, it dismisses the current dialog, shows a text dialog on a mobile network
 * (answered by LiveShowActivity$21$1), and then recovers the room state.
 */
package com.garvator.bluesharktv.live.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvator.bluesharktv.common.util.NetworkUtils;

class LiveShowActivity$21 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            if (!NetworkUtils.isNetworkConnected(activity)) {
                activity.liveDialogControl.showDialog(5);
            } else {
                activity.liveDialogControl.dissmiss();
                if (NetworkUtils.isMobileNetwork(activity))
                    activity.liveDialogControl.showDialog("\u60A8\u6B63\u5728\u4F7F\u75284G/3G/2G\u7F51\u7EDC,\u7EE7\u7EED\u89C2\u770B\u53EF\u80FD\u4EA7\u751F\u8D85\u989D\u6D41\u91CF\u8D39", "\u8FD4\u56DE", "\u7EE7\u7EED\u89C2\u770B", new LiveShowActivity$21$1(this));
                // With no room info yet, both room and anchor info are requested again. With room
                // info present, the room is re-applied only when the chat is disconnected.
                if (activity.mRoomInfoEntity == null) {
                    activity.liveNetControl.getLiveRoomInfo(activity.mRoomId);
                    activity.liveNetControl.getAnchorInfo(activity.mRoomId);
                } else
                if (!activity.liveChatControl.isConnect())
                    activity.updateLiveRoomInfo(activity.mRoomInfoEntity);
            }
        }
    }

    final LiveShowActivity activity;

    LiveShowActivity$21(LiveShowActivity outer) {
        activity = outer;
    }

}
