/*
 * Default share listener for SocializeDialog. Both outcomes show a toast and close the loader, and
 * a completed share is also reported for the live room that the dialog holds.
 */
package com.garvator.bluesharktv.socialize;

import com.garvator.bluesharktv.common.util.Logger;

class ShareCallback implements ShareHandler.ShareListener {

    final SocializeDialog dialog;

    ShareCallback(SocializeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShareCompleted() {
        dialog.showToast("分享完成");
        dialog.closeLoader2();

        // liveRoomInfo is set only by buildLiveShareEntity, so the report is sent only while the
        // dialog holds room info.
        if (dialog.liveRoomInfo != null) {
            Logger.logError("liveRoomInfoEntity.getRoomIdInt() = " + dialog.liveRoomInfo.getRoomIdInt());
            dialog.notifyShareSuccess(Integer.valueOf(dialog.liveRoomInfo.getRoomIdInt()));
        }
    }

    @Override
    public void onShareCancel() {
        dialog.closeLoader2();
        dialog.showToast("取消分享");
    }
}
