/*
 * Callback for a user-info request. On success it builds a UserInfoDialogFragment for the target
 * user and shows it, configured with the role, room, both user ids, the fetched entity and the
 * live-show flag. The constructor captures the role, target id and live flag when the request is
 * made, so the dialog reflects those values rather than their state when the reply arrives.
 * mAllowShowDialog is set back to true at once on failure, and 500 ms after the dialog is shown on
 * success.
 */
package com.garvator.bluesharktv.live.activity;

import android.os.Handler;

import com.garvator.bluesharktv.common.network.entity.UserInfoEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.live.constants.RoomRoles;
import com.garvator.bluesharktv.live.fragment.UserInfoDialogFragment;

class LiveShowActivity$12 extends ResultCallback<UserInfoEntity> {
	
    @Override
    public void onSuccess(UserInfoEntity response, int id) {
        // A reply that arrives while the activity is paused shows no dialog and schedules no reset
        // of mAllowShowDialog.
        if (!activity.isPause) {
            UserInfoDialogFragment infoDialog = new UserInfoDialogFragment();
            infoDialog.setViewMode(mode);
            infoDialog.setRoomId(activity.mRoomId);
            infoDialog.setUserIdInt(ChatUtils.parseIntOrDefault(response.getUserIdint()));
            infoDialog.setUserId(userId);
            infoDialog.setUserInfo(response);
            infoDialog.setIsLiveShow(isLiveShowing);
            infoDialog.setOnRelationStateChangeListener(new LiveShowActivity$12$1(this));
            infoDialog.show(activity.getSupportFragmentManager(), "InfoDialog");
            (new Handler()).postDelayed(new LiveShowActivity$12$2(this), 500L);
        }
    }

    @Override
    public void onFail(RequestError error, int id) {
        // No dialog was opened, so the error text is shown and the flag is reset right away.
        activity.showToast(error.getMessage());
        activity.mAllowShowDialog = true;
    }

    final boolean isLiveShowing;
    final LiveShowActivity activity;
    final RoomRoles.Role mode;
    final String userId;

    LiveShowActivity$12(LiveShowActivity outer, RoomRoles.Role role, String targetUserId, boolean liveShowing) {
        activity = outer;
        mode = role;
        userId = targetUserId;
        isLiveShowing = liveShowing;
    }

}
