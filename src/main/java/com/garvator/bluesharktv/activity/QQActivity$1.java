package com.garvator.bluesharktv.activity;

import android.view.View;

import com.garvator.bluesharktv.entity.AddressEntity;
import com.garvator.bluesharktv.listener.ResultListener;

/**
 * Handles the address load started in initData.
 */
class QQActivity$1 implements ResultListener<AddressEntity> {
    final QQActivity this$0;

    QQActivity$1(QQActivity qQActivity) {
        this$0 = qQActivity;
    }

    @Override
    public void onSuccess(AddressEntity addressEntity) {
        this$0.closeLoader();
        this$0.entity = addressEntity;
        // The form becomes visible only after entity is set.
        this$0.root_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable throwable) {
        this$0.onToastError(throwable);
        // On failure the form stays hidden and only the error is shown.
        this$0.closeLoader();
    }
}
