/*
 * Draws one circle per page in a centred row, the current one opaque white and the rest
 * half-transparent white. setNum stores the count and index, onMeasure sizes the view from the
 * count, and onDraw lays the dots out.
 */
package com.garvator.bluesharktv.common.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A centred row of page dots with the current one highlighted.
 */
public class DotView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int num;
    private int current;

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dots are 3dp in radius, so 6dp across, with a 6dp gap between neighbours.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    /**
     * Shows total dots and highlights the one at current (0-based).
     */
    public void setNum(int total, int current) {
        // Only a new count changes the measured width, so an index change just redraws.
        boolean sizeChanged = total != num;
        this.num = total;
        this.current = current;
        if (sizeChanged) {
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at 1px per dp: 3 dots give 3*6 + 2*6 = 30px plus padding; 0 dots give padding
        // only.
        int width = (int) (num * radius * 2 + Math.max(0, num - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (num <= 0) {
            return;
        }
        float rowWidth = num * radius * 2 + (num - 1) * gap;
        // Left padding plus half the spare width, plus radius, is the first dot's centre.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < num; i++) {
            // A current outside 0..num-1 leaves every dot dim.
            paint.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
