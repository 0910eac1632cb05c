package com.garvator.bluesharktv.navigation;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on an SMS code button: startCountDown disables the button and shows the seconds
 * left; at the end the button gets its text back, is enabled again and the finish listener runs.
 */
public class CountDownButton {

    private final TextView view;
    private final String defaultText;
    private final long totalMillis;
    private final long intervalMillis;
    private CountDownTimer timer;
    private OnFinishListener onFinishListener;

    public interface OnFinishListener {
        void finish();
    }

    /** 60 seconds, ticking each second; the button's current text is restored at the end. */
    public CountDownButton(Context context, TextView view) {
        this(view, view.getText().toString(), 60, 1);
    }

    /**
     * @param defaultText     text shown again when the countdown ends
     * @param totalSeconds    length of the countdown
     * @param intervalSeconds seconds between two updates of the text
     */
    public CountDownButton(TextView view, String defaultText, int totalSeconds, int intervalSeconds) {
        this.view = view;
        this.defaultText = defaultText;
        this.totalMillis = totalSeconds * 1000L;
        this.intervalMillis = intervalSeconds * 1000L;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
    }

    /** Restarts the countdown if one is running. */
    public void startCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        view.setEnabled(false);
        timer = new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                view.setText(defaultText);
                view.setEnabled(true);
                if (onFinishListener != null) {
                    onFinishListener.finish();
                }
            }
        };
        timer.start();
    }
}
