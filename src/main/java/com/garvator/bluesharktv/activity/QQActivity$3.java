package com.garvator.bluesharktv.activity;

import android.view.View;

class QQActivity$3 implements View.OnClickListener {
    final QQActivity this$0;

    QQActivity$3(QQActivity qQActivity) {
        this$0 = qQActivity;
    }

    @Override
    public void onClick(View view) {
        // Confirmed exit: finish and drop the unsaved edits.
        this$0.finish();
    }
}
