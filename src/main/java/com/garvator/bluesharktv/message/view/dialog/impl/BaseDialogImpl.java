package com.garvator.bluesharktv.message.view.dialog.impl;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Holds one dialog at a time for the shared dialog helpers of DialogFactoryImpl. A new
 * initDialog closes the previous dialog first.
 */
public abstract class BaseDialogImpl {

    protected Dialog dialog;

    /**
     * @param cancelable  whether back and touches outside close the dialog
     * @param dimAmount   dimming behind the dialog, 0 to 1
     * @param dialogWidth window width in pixels
     */
    protected void initDialog(Context context, int styleRes, boolean cancelable, float dimAmount, int dialogWidth, View view) {
        dismiss();
        dialog = new Dialog(context, styleRes);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dialogWidth;
            params.dimAmount = dimAmount;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(params);
        }
    }

    protected void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
