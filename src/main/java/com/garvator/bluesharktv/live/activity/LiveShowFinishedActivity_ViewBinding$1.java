package com.garvator.bluesharktv.live.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced adapter that sends close-button clicks to handleClick on the captured activity.
 */
class LiveShowFinishedActivity_ViewBinding$1 extends DebouncingOnClickListener {
    final LiveShowFinishedActivity_ViewBinding this$0;
    final LiveShowFinishedActivity val$target;

    LiveShowFinishedActivity_ViewBinding$1(LiveShowFinishedActivity_ViewBinding this$0, LiveShowFinishedActivity liveShowFinishedActivity) {
        this.this$0 = this$0;
        this.val$target = liveShowFinishedActivity;
    }

    @Override
    public void doClick(View view) {
        this.val$target.handleClick(view);
    }
}
