package com.garvator.bluesharktv.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 60-second countdown on a "send verification code" button: the button is disabled and shows the
 * seconds left, then gets its own text back and is enabled again. It stops when the activity is
 * finishing.
 */
public class CountdownUtil {

    private static final long TOTAL_MILLIS = 60 * 1000L;

    private final Activity activity;
    private final Button button;
    private final CharSequence originalText;
    private CountDownTimer timer;

    public CountdownUtil(Activity activity, Button button) {
        this.activity = activity;
        this.button = button;
        this.originalText = button.getText();
    }

    /** Restarts the countdown when it is already running. Call on the main thread. */
    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        button.setEnabled(false);
        timer = new CountDownTimer(TOTAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (activity.isFinishing()) {
                    cancel();
                    return;
                }
                button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                button.setText(originalText);
                button.setEnabled(true);
            }
        };
        timer.start();
    }
}
