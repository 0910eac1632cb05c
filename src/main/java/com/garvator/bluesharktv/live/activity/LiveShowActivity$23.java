/*
 * Result listener for a verification request. Success marks the session user as checked, dismisses
 * authDialog and then runs the action recorded in resId. Failure shows a fixed toast and dismisses
 * the dialog without running the action.
 */
package com.garvator.bluesharktv.live.activity;

import com.garvator.bluesharktv.chat.gift.ChatRoomClientImpl;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.live.LiveToast;

class LiveShowActivity$23
    implements ResultListener<Boolean> {

    @Override
    public void onError(Throwable e) {
        LiveToast.show("\u8BA4\u8BC1\u5931\u8D25");
        activity.authDialog.dismiss();
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // With isChecked now 1, later checks in LiveShowActivity$22 go straight to the action
        // without asking again.
        UserSession.getInstance().getUser().setIsChecked(1);
        activity.authDialog.dismiss();
        // run the action that was waiting for verification
        switch (resId) {
            // 20 runs doAttention with the room entity, a case that LiveShowActivity$22 has no
            // branch for; 21 and 22 repeat its gift calls, and other values only dismiss the
            // dialog.
            case 20:
                activity.liveNetControl.doAttention(activity.mRoomInfoEntity);
                break;
            case 21:
                activity.liveNetControl.sendGift(activity.mRoomInfoEntity.getId(), ChatRoomClientImpl.giftIds[2], 0);
                break;
            case 22:
                activity.liveNetControl.getBi(activity.mRoomInfoEntity.getId(), ChatRoomClientImpl.giftIds[0]);
                break;
            default:
                break;
        }
    }

    final LiveShowActivity activity;
    final int resId;

    LiveShowActivity$23(LiveShowActivity outer, int action) {
        activity = outer;
        resId = action;
    }
}
