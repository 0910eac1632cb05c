package com.garvator.bluesharktv.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced cancel handler: a rapid second tap is ignored, then the click is forwarded to
 * QQActivity.onClick.
 */
class QQActivity_ViewBinding$2 extends DebouncingOnClickListener {
    final QQActivity_ViewBinding this$0;
    final QQActivity val$target;

    QQActivity_ViewBinding$2(QQActivity_ViewBinding binding, QQActivity qQActivity) {
        this.this$0 = binding;
        this.val$target = qQActivity;
    }

    @Override
    public void doClick(View p0) {
        this.val$target.onClick(p0);
    }
}
