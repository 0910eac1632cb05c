package com.garvator.bluesharktv.live.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced adapter for the main page button. It passes the view to handleClick, which branches on
 * the view id.
 */
class LiveShowEndedActivity_ViewBinding$1 extends DebouncingOnClickListener {
    final LiveShowEndedActivity_ViewBinding this$0;
    final LiveShowEndedActivity val$target;

    LiveShowEndedActivity_ViewBinding$1(LiveShowEndedActivity_ViewBinding this$0, LiveShowEndedActivity liveShowEndedActivity) {
        this.this$0 = this$0;
        this.val$target = liveShowEndedActivity;
    }

    @Override
    public void doClick(View view) {
        this.val$target.handleClick(view);
    }
}
