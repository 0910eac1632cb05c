/*
 * A TimerTask that, when its Timer fires, posts a step to the given Handler that makes the view
 * INVISIBLE unless stop was called first.
 */
package com.garvator.bluesharktv.view.live;

import android.os.Handler;
import android.view.View;

import java.util.TimerTask;

public class HideCombosViewTask extends TimerTask {
    private Handler handler;
    View view;
    boolean isStop;

    public HideCombosViewTask(Handler handler, View view) {
        this.handler = handler;
        this.view = view;
    }

    /**
     * 手动停止方法
     */
    public void stop() {
        this.isStop = true;
    }

    @Override
    public void run() {
        // isStop is read only when the posted step runs, so calling stop after the timer fires
        // still keeps the view visible.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isStop) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
