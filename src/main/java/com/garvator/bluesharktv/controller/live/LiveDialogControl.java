/*
 * Shows blocking notice dialogs for a live room. showDialog(int) posts an error code through a
 * Handler, and showConfirmDialog turns it into a one-button dialog whose OK and back actions both
 * finish the host Activity. The showDialog overloads that take a message build a two-button dialog
 * and report the choice through DialogCallBack. Both kinds share the builder field, which is how a
 * showing dialog is found and dismissed.
 */
package com.garvator.bluesharktv.controller.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.dialog.DialogBuilder;
import com.garvator.bluesharktv.view.live.LiveToast;

public class LiveDialogControl extends BaseLiveControl{
    private DialogBuilder.IDialogBuilder builder;
    private AlertDialog dialog;
    public static final int ERROR_IM = 1;
    public static final int ERROR_STOP = 2;
    public static final int ERROR_FORBID = 3;
    public static final int ERROR_INFO = 4;
    public static final int ERROR_NET = 5;
    public static final int ERROR_AUTH = 6;

    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * built this control. showDialog(int) can therefore be called from other threads.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            showConfirmDialog(msg.what);
        }
    };

    public LiveDialogControl(Context context) {
        super(context);
    }

    public void showDialog(int what) {
        handler.sendEmptyMessage(what);
    }

    /**
     * Does nothing if the Activity is finishing or a dialog is already showing. The first error
     * shown stays, and later codes are dropped until it closes.
     */
    final void showConfirmDialog(int what) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        if (builder != null && builder.isShowing()) {

            return;
        }
        LiveToast.cancel();

        // An unknown code gives an empty text.
        String tipContent = getTipContent(what);
        builder = DialogBuilder.Builder(context);
        builder.content(R.layout.layout_dialog_textview)
                .beginConfig()
                .title("温馨提示")
                .text(tipContent)
                .canceledOnTouchOutside(false)
                .theme(R.style.DialogDefault).
                ok(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                            ((Activity) context).finish();

                    }
                }).back(new DialogBuilder.OnBackListener() {
                    @Override
                    public void back() {
                            ((Activity) context).finish();

                }
                }).endConfig().build();

    }

    private String getTipContent(int what) {
        String tipContent = "";
        // ERROR_STOP and ERROR_FORBID give the same "停播中" text.
        switch (what) {
            case ERROR_IM:
                tipContent = "弹幕连接失败";
                break;
            case ERROR_STOP:
                tipContent = "停播中";
                break;
            case ERROR_FORBID:
                tipContent = "停播中";
                break;
            case ERROR_INFO:
                tipContent = "获取数据失败";
                break;
            case ERROR_NET:
                tipContent = "网络异常";
                break;
            case ERROR_AUTH:
                tipContent = "连接认证服务器失败或认证失败";
        }
        return tipContent;
    }

    public void dissmiss() {
        if (builder != null) {
            builder.dismissDialog();
        }
    }

    public void showDialog(int resId, DialogCallBack back) {
        showDialog(context.getResources().getString(resId), back);
    }
    public void showDialog(String message, DialogCallBack back) {
        showDialog(message,"确定","取消",back);
    }
    /**
     * Unlike showConfirmDialog, this dismisses any open dialog and replaces it. Any later dialog
     * request will therefore replace a shown confirm dialog.
     */
    public void showDialog(String message,String okText,String cancelText, final DialogCallBack back) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        LiveToast.cancel();
        dissmiss();
        builder = DialogBuilder.Builder(context);
        builder.content(R.layout.layout_dialog_textview)
                .beginConfig()
                .title("温馨提示")
                .text(message)
                .canceledOnTouchOutside(false)
                .theme(R.style.DialogDefault).
                ok(okText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // false means OK was chosen.
                        back.back(false);
                    }
                }).cancel(cancelText, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // true means cancel was chosen.
                back.back(true);
            }
        })

                .endConfig().build();

    }

    /**
     * Receives the button result of the two-button dialogs. isCancel is true only for the cancel
     * button.
     */
    public interface DialogCallBack {
        public void back(boolean isCancel);
    }
}
