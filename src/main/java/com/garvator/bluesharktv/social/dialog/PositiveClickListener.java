/*
 * Handler for the positive button: the caller's listener runs first and the dismiss second, so the
 * dialog is still showing while the listener runs.
 */
package com.garvator.bluesharktv.social.dialog;

import android.view.View;

/**
 *    正确的监听事件
 */
class PositiveClickListener implements View.OnClickListener {
    final CustomAlertDialog builder;
    final View.OnClickListener listener;

    PositiveClickListener(CustomAlertDialog builder, View.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
        builder.dialog.dismiss();
    }
}
