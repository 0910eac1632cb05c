package com.garvator.bluesharktv.live.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced adapter that passes close-button clicks, with the clicked view, to
 * LiveShowActivity.onClick.
 */
class LiveShowActivity_ViewBinding$1 extends DebouncingOnClickListener {
    final LiveShowActivity_ViewBinding this$0;
    final LiveShowActivity val$target;

    LiveShowActivity_ViewBinding$1(LiveShowActivity_ViewBinding this$0, LiveShowActivity liveShowActivity) {
        this.this$0 = this$0;
        this.val$target = liveShowActivity;
    }

    @Override
    public void doClick(View view) {
        this.val$target.onClick(view);
    }
}
