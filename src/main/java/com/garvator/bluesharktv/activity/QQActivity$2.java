package com.garvator.bluesharktv.activity;

import android.content.Intent;

import com.garvator.bluesharktv.listener.ResultListener;

class QQActivity$2 implements ResultListener<Boolean> {
    final QQActivity this$0;

    QQActivity$2(QQActivity qQActivity) {
        this$0 = qQActivity;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        this$0.closeLoader();
        this$0.showToast("领取成功，等待奖品发放");
        // RecordActivity's receiver for "FLAG_RECORD_REFRESH" reloads on its next onResume.
        this$0.sendBroadcast(new Intent("FLAG_RECORD_REFRESH"));
        // Result 99 makes RecordActivity show its dialog.
        this$0.setResult(99);
        this$0.finish();
    }

    @Override
    public void onError(Throwable throwable) {
        this$0.onToastError(throwable);
    }
}
