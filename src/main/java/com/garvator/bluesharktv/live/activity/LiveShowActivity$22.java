/*
 * Listener for a check made before a gift action: it either runs the action at once or first asks
 * the user to verify. resId picks the action: 22 calls getBi with giftIds[0], 21 calls sendGift
 * with giftIds[2], and other values do nothing here. Verification is needed only when
 * getNeedGeetest() is "1" and the session user's isChecked is not 1.
 */
package com.garvator.bluesharktv.live.activity;

import com.garvator.bluesharktv.chat.gift.ChatRoomClientImpl;
import com.garvator.bluesharktv.entity.CheckGtEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.dialog.AuthDialog;

class LiveShowActivity$22
    implements ResultListener<CheckGtEntity> {

    @Override
    public void onError(Throwable e) {
        activity.onToastError(e);
    }

    @Override
    public void onSuccess(CheckGtEntity checkGtEntity) {
        if (checkGtEntity.getNeedGeetest().equals("1"))
        {
            if (UserSession.getInstance().getUser().getIsChecked() == 1)
            {
                // Both actions read mRoomInfoEntity's id, so room info must already be loaded.
                if (resId == 22)
                    activity.liveNetControl.getBi(activity.mRoomInfoEntity.getId(), ChatRoomClientImpl.giftIds[0]);
                else
                if (resId == 21)
                    activity.liveNetControl.sendGift(activity.mRoomInfoEntity.getId(), ChatRoomClientImpl.giftIds[2], 0);
            } else
            {
                // user not verified yet: ask for verification first
                if (activity.authDialog == null || activity.authDialog.resId != resId)
                    activity.authDialog = new AuthDialog(activity, resId, activity);
                // The existing AuthDialog is reused only when it was built for the same resId;
                // otherwise a new one replaces it, so the dialog shown always carries this
                // request's action.
                activity.authDialog.show();
            }
        } else
        if (resId == 22)
            activity.liveNetControl.getBi(activity.mRoomInfoEntity.getId(), ChatRoomClientImpl.giftIds[0]);
        else
        if (resId == 21)
            activity.liveNetControl.sendGift(activity.mRoomInfoEntity.getId(), ChatRoomClientImpl.giftIds[2], 0);
    }

    final LiveShowActivity activity;
    final int resId;

    LiveShowActivity$22(LiveShowActivity outer, int action) {
        activity = outer;
        resId = action;
    }
}
