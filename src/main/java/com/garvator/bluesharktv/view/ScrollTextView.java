package com.garvator.bluesharktv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Single-line text that runs once from the right edge to the left until it has left the view,
 * then tells its OnTextScrollCompleteListener. Set the text, call init, then startScroll.
 */
public class ScrollTextView extends TextView {

    /** Scroll speed in dp per second. */
    private static final float SPEED_DP = 60;

    public interface OnTextScrollCompleteListener {
        void onTextScrollComplete();
    }

    private OnTextScrollCompleteListener onTextScrollCompleteListener;
    private String text;
    private float textLength;
    private float viewWidth;
    private boolean isStarting;
    private long startTime;

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextScrollCompleteListener(OnTextScrollCompleteListener listener) {
        this.onTextScrollCompleteListener = listener;
    }

    /**
     * Measures the current text. Before the view is laid out, the screen width stands in for
     * the view width.
     */
    public void init(WindowManager windowManager) {
        text = getText().toString();
        textLength = getPaint().measureText(text);
        viewWidth = getWidth();
        if (viewWidth == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            viewWidth = metrics.widthPixels;
        }
        isStarting = false;
    }

    public void startScroll() {
        isStarting = true;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null) {
            super.onDraw(canvas);
            return;
        }
        float step = 0;
        if (isStarting) {
            step = (SystemClock.uptimeMillis() - startTime) / 1000f * SPEED_DP
                    * getResources().getDisplayMetrics().density;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = (getHeight() - fm.descent - fm.ascent) / 2;
        canvas.drawText(text, viewWidth - step, baseline, paint);
        if (!isStarting) {
            return;
        }
        if (step >= viewWidth + textLength) {
            isStarting = false;
            if (onTextScrollCompleteListener != null) {
                onTextScrollCompleteListener.onTextScrollComplete();
            }
        } else {
            postInvalidateOnAnimation();
        }
    }
}
