/*
 * Handler for the negative button: it runs the caller's listener with the clicked view and then
 * dismisses the dialog. If the listener throws, the dialog stays open.
 */
package com.garvator.bluesharktv.social.dialog;

import android.view.View;

/**
 *  取消事件监听
 */
class NegativeClickListener implements View.OnClickListener {
    final CustomAlertDialog builder;
    final View.OnClickListener listener;

    NegativeClickListener(CustomAlertDialog builder, View.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.listener.onClick(v);
        this.builder.dialog.dismiss();
    }
}
