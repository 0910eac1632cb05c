/*
 * Answer to the mobile-network dialog from LiveShowActivity$21. When confirm is false, a host ends
 * the show through stopLiveShow(false) and any other role just closes the activity. When confirm
 * is true, nothing happens.
 */
package com.garvator.bluesharktv.live.activity;

import com.garvator.bluesharktv.controller.live.LiveDialogControl;
import com.garvator.bluesharktv.live.constants.RoomRoles;

class LiveShowActivity$21$1
    implements LiveDialogControl.DialogCallBack {

    @Override
    public void back(boolean confirm) {
        if (!confirm) {
            if (parent.activity.mViewMode == RoomRoles.Role.HOST)
                parent.activity.stopLiveShow(false);
            else
                parent.activity.finish();
        }
    }

    final LiveShowActivity$21 parent;

    LiveShowActivity$21$1(LiveShowActivity$21 outer) {
        parent = outer;
    }
}
