/*
 * Relation listener for the user info dialog. It acts only when the changed user is the activity's
 * own mUserId: isAttention true hides the top view's blue button and false shows it again. Changes
 * for other users are ignored.
 */
package com.garvator.bluesharktv.live.activity;

import com.garvator.bluesharktv.live.fragment.UserInfoDialogFragment;

class LiveShowActivity$12$1
    implements UserInfoDialogFragment.OnRelationStateChangeListener {

    @Override
    public void onRelation(boolean isAttention, String userId) {
        if (parent.activity.mUserId.equals(userId))
            if (isAttention)
                parent.activity.mTopView.hideBlueButton();
            else
                parent.activity.mTopView.showBlueButton();
    }

    final LiveShowActivity$12 parent;

    LiveShowActivity$12$1(LiveShowActivity$12 outer) {
        parent = outer;
    }
}
