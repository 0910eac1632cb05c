/*
 * Masks the image to a circle. onSizeChanged rebuilds a path that covers everything outside the
 * centred circle, and onDraw draws the ImageView into an offscreen layer, then erases the path's
 * area with a DST_OUT paint before the layer is composited.
 */
package com.garvator.bluesharktv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside the largest circle that fits the view, for round head images. Works
 * with any drawable (Glide, UIL, resources), since the view's own drawing is masked.
 */
public class RoundImageView extends ImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outside = new Path();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        outside.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        outside.reset();
        // The radius is half the shorter side, so a 100x60 view gets a circle of radius 30 centred
        // at (50, 30).
        outside.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        outside.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Drawing into a separate layer lets DST_OUT erase only the image, not whatever lies under
        // the view.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        // Clears everything outside the circle.
        canvas.drawPath(outside, maskPaint);
        canvas.restoreToCount(save);
    }
}
