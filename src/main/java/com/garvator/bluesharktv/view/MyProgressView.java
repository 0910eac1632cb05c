/*
 * Draws the arc on every frame and requests the next frame while the view is shown, so the spin
 * lasts only as long as onDraw keeps scheduling itself. The arc's angle comes from uptime rather
 * than stored state, so redraws stay in step with the clock.
 */
package com.garvator.bluesharktv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading spinner: a quarter arc that turns once a second while the view is shown.
 */
public class MyProgressView extends View {

    private static final int TURN_TIME = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public MyProgressView(Context context) {
        super(context);
        init();
    }

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
    }

    protected void setArcColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // The stroke is a twelfth of the square's side, with a floor of 2 px: a side of 48 gives
        // 4, and a side of 18 gives 2.
        float stroke = Math.max(2, size / 12f);
        paint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        // Insets by half the stroke so the stroked arc stays inside the square.
        bounds.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);
        // Maps uptime into one turn: at 1250 ms the remainder is 250, which gives 90 degrees.
        float angle = (SystemClock.uptimeMillis() % TURN_TIME) * 360f / TURN_TIME;
        canvas.drawArc(bounds, angle, 90, false, paint);
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
