/*
 * Runs a countdown for the floating live view. startTime registers a tick callback with the shared
 * TimerManager and starts it for the given time. Each value the callback receives is passed
 * straight to LiveFloatingView.updateTimeState.
 */
package com.garvator.bluesharktv.controller.live;

import android.content.Context;

import com.garvator.bluesharktv.common.util.TimerManager;
import com.garvator.bluesharktv.view.live.LiveFloatingView;
import com.garvator.bluesharktv.view.live.LiveTabsView;

public class LiveFloatingControl extends BaseLiveControl {

    LiveFloatingView liveFloatingView;
    private LiveTabsView liveTabsView;

    public void setLiveTabsView(LiveTabsView liveTabsView) {
        this.liveTabsView = liveTabsView;
    }

    public LiveFloatingControl(Context context, LiveFloatingView liveFloatingView) {
        super(context);
        this.liveFloatingView = liveFloatingView;
    }

    public void startTime(int time) {
        // The tag is the class name, so every instance of this control registers under the same
        // TimerManager key.
        String tag = this.getClass().getName();
        TimerManager.getInstance().setTimerCallback(tag, new TimerManager.TimerCallback() {
            @Override
            public void onTimerBack(int time) {
                liveFloatingView.updateTimeState(time);
            }
        });
        // The callback is registered before the countdown starts, so the first tick already has a
        // receiver.
        TimerManager.getInstance().startCountdown(tag, time);
    }





}
