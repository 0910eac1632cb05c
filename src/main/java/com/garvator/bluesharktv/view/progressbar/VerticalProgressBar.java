/*
 * Draws a stock ProgressBar turned upright by swapping width and height while measuring and
 * sizing, and by rotating the canvas while drawing.
 */
package com.garvator.bluesharktv.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class VerticalProgressBar extends ProgressBar {
	public VerticalProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VerticalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalProgressBar(Context context) {
		super(context);
	}

	protected synchronized void onDraw(Canvas c) {
		c.rotate(-90);
		// Rotating by -90 and then shifting by the height H maps a drawn point (x, y) to (y, H -
		// x). With H = 200, x = 0 lands at the bottom and x = 200 at the top, so progress fills
		// upward.
		c.translate(-getHeight(), 0);

		super.onDraw(c);
	}

	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) 

	{
		super.onSizeChanged(h, w, oldw, oldh);
	}
}
