/*
 * Shows a confirm/cancel payment prompt and reports which button was pressed to an optional
 * listener. Views and click handling are wired by ButterKnife in onCreate after the layout is set,
 * and both buttons route to onClick. The dialog does not dismiss itself, so closing it is left to
 * the listener or caller.
 */
package com.garvator.bluesharktv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;

/**
 * 支付弹窗
 */


public class PayDialog extends Dialog {
    @Nullable
    @BindView(R.id.tv_pay_dialog_confirm)
    TextView tvConfirm;
    @Nullable
    @BindView(R.id.tv_pay_dialog_cancel)
    TextView tvCancel;

    /**
     * Set only by the two-argument constructor and never changed afterwards.
     */
    private OnPayDialogListener listener;

    public PayDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    public PayDialog(Context context, OnPayDialogListener listener) {
        super(context, R.style.CustomDialogStyle);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle saveInstanceSate) {
        super.onCreate(saveInstanceSate);
        setContentView(R.layout.dialog_pay);


        ButterKnife.bind(this);
    }

    /**
     * Branches on the clicked view's id: confirm calls onConfirm and cancel calls onCancel; a
     * click from any other id does nothing.
     */
    @OnClick({R.id.tv_pay_dialog_confirm, R.id.tv_pay_dialog_cancel})
    public void onClick(View v) {
        // the single-argument constructor leaves no listener
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_pay_dialog_confirm:
                listener.onConfirm();
                break;
            case R.id.tv_pay_dialog_cancel:
                listener.onCancel();
                break;
        }
    }

    /**
     * Callback for the two buttons; exactly one method runs per accepted click, and only when a
     * listener was supplied.
     */
    public interface OnPayDialogListener {
        void onConfirm();

        void onCancel();
    }
}
