/*
 * Draws a ring centred in the padded area. The stroke width scales with the ring size. The light
 * track is drawn first, then the progress arc over it, sweeping 3.6 degrees per step from the top.
 */
package com.garvator.bluesharktv.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garvator.bluesharktv.R;

/**
 * Ring progress from 0 to 100: a light track with the done part drawn clockwise from the top in
 * the app colour.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public RoundProgressBar(Context context) {
        super(context);
        init();
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0x40888888);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.cl_main_color_normal));
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        // For example, 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The smaller inner side sets the ring size, so the ring stays a circle in a non-square
        // view.
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // One fifteenth of the size, at least 2 px; a size of 150 gives 10.
        float stroke = Math.max(2, size / 15f);
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        // Insets by half the stroke so the stroke stays inside the square.
        bounds.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        if (progress > 0) {
            // -90 starts at the top; progress 25 sweeps 90 degrees clockwise.
            canvas.drawArc(bounds, -90, 360f * progress / MAX, false, progressPaint);
        }
    }
}
