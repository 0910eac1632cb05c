/*
 * Click listener for the default button that CustomAlertDialog adds when no button was set; a
 * click only dismisses the builder's current dialog.
 */
package com.garvator.bluesharktv.social.dialog;

import android.view.View;

/**
 * 会话框点击消失事件
 */
class DismissClickListener implements View.OnClickListener {
    final CustomAlertDialog builder;

    DismissClickListener(CustomAlertDialog builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        this.builder.dialog.dismiss();
    }
}
