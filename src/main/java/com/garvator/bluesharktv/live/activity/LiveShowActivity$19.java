/*
 * Pay dialog listener. Confirm opens PayActivity and then dismisses the dialog; cancel only
 * dismisses it. Both paths read activity.payDialog, so that field must hold the shown dialog
 * whenever a button fires.
 */
package com.garvator.bluesharktv.live.activity;

import com.garvator.bluesharktv.activity.PayActivity;
import com.garvator.bluesharktv.navigation.ActivityNavigator;
import com.garvator.bluesharktv.view.dialog.PayDialog;

class LiveShowActivity$19 implements PayDialog.OnPayDialogListener {

    @Override
    public void onConfirm() {
        ActivityNavigator.startActivityClass(activity, PayActivity.class);
        activity.payDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.payDialog.dismiss();
    }

    final LiveShowActivity activity;

    LiveShowActivity$19(LiveShowActivity outer) {
        activity = outer;
    }
}
