/*
 * Turns touches on an ImageView into the matrix it draws with. updateBaseMatrix fits the drawable
 * to the padded view by the chosen scale type and resets the user's zoom; pinch, double tap and
 * drag then change only suppMatrix. After each change, checkAndDisplayMatrix first shifts
 * suppMatrix so the picture stays in view, then sets base followed by supp on the view. The bounds
 * check also records which horizontal edges the picture touches. onScroll uses that record to hand
 * the touch stream back to the parent.
 */
package com.garvator.bluesharktv.social.photo;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * Zoom and pan for an ImageView drawn with ScaleType.MATRIX: pinch to zoom, double tap to step
 * through the zoom levels, drag to pan. The picture is first placed by the chosen scale type (base
 * matrix); the user's zoom and pan go on top (supp matrix). A drag at the picture's edge is left
 * to the parent, so a surrounding ViewPager can still page.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public interface OnViewTapListener {
        /** A single tap anywhere on the view; x and y are view coordinates. */
        void onViewTap(View view, float x, float y);
    }

    /**
     * These limits apply to suppMatrix alone, so 1.0 is the base placement and 3.0 is three times
     * it.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;

    /**
     * Which horizontal edges of the picture meet the view's edges after the last bounds check;
     * EDGE_BOTH also covers a picture narrower than the view.
     */
    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch matrix for base followed by supp, reused on every update.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Scratch for getValues in getScale.
     */
    private final float[] matrixValues = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private ScaleType scaleType = ScaleType.FIT_CENTER;
    /**
     * Starts at EDGE_BOTH, so a drag before any bounds check may pass to the parent.
     */
    private int scrollEdge = EDGE_BOTH;
    private OnViewTapListener viewTapListener;
    private View.OnLongClickListener longClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);

        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // A NaN or infinite factor is dropped rather than fed into the matrix.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                // Scaling goes ahead unless the zoom is already at a limit in the gesture's
                // direction: at 3.0 only shrinking is applied, at 1.0 only growing.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE || factor > 1f)) {
                    // Example: scale 2.8 and factor 1.2 give 3.36, clamped to 3.0, so suppMatrix
                    // is scaled by 3.0/2.8 about the pinch focus.
                    float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                    suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });

        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning is skipped while a pinch runs, so the two gestures do not both move the
                // picture.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // distanceX and distanceY are the old position minus the new one, so they are
                // negated to follow the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                ViewParent parent = PhotoViewAttacher.this.imageView.getParent();
                // The parent may take over only when the picture cannot move further that way.
                // That means any drag at EDGE_BOTH, a rightward drag (distanceX at most -1) at
                // EDGE_LEFT, or a leftward one at EDGE_RIGHT. scrollEdge here is the value just
                // set by checkAndDisplayMatrix.
                if (parent != null && (scrollEdge == EDGE_BOTH
                        || (scrollEdge == EDGE_LEFT && distanceX <= -1f)
                        || (scrollEdge == EDGE_RIGHT && distanceX >= 1f))) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a double tap is ruled out, so a double tap does not also report
                // a view tap.
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target;
                // Steps 1.0 to 1.75 to 3.0 and back to 1.0, about the tap point. For example, at
                // 2.0 the next level is 3.0, applied as a factor of 1.5.
                if (scale < MID_SCALE) {
                    target = MID_SCALE;
                } else if (scale < MAX_SCALE) {
                    target = MAX_SCALE;
                } else {
                    target = MIN_SCALE;
                }
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(PhotoViewAttacher.this.imageView);
                }
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    /** The view's own long click never fires, since this class takes its touches. */
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    /** ScaleType.MATRIX is ignored: the matrix belongs to this class. */
    public void setScaleType(ScaleType scaleType) {
        // Only a real change calls update, which also drops the user's current zoom and pan.
        if (scaleType != null && scaleType != ScaleType.MATRIX && scaleType != this.scaleType) {
            this.scaleType = scaleType;
            update();
        }
    }

    /** Places a new drawable, or the old one in a new size, by the scale type, unzoomed. */
    public void update() {
        updateBaseMatrix(imageView.getDrawable());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a drawable the event is left to the view itself; otherwise every event is
        // consumed here.
        if (imageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        // Keeps the gesture until onScroll finds the picture at an edge.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
            // Keep the gesture until onScroll finds the picture at an edge.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // The scale detector is fed first so that isInProgress is already current when the gesture
        // detector's onScroll reads it.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in size redoes the placement; a move at the same size keeps the user's
        // zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    private float getScale() {
        // Length of the x axis after suppMatrix; with only scaling and translation this equals
        // MSCALE_X.
        suppMatrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    private void updateBaseMatrix(Drawable drawable) {
        // Both matrices are reset so a new drawable or size always starts unzoomed. With no
        // drawable, the plain reset matrix is shown and no bounds check runs.
        suppMatrix.reset();
        baseMatrix.reset();
        if (drawable == null) {
            imageView.setImageMatrix(baseMatrix);
            return;
        }
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // Covers a view not yet laid out and a drawable with no intrinsic size, which reports -1;
        // the reset matrix is shown instead.
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
            imageView.setImageMatrix(baseMatrix);
            return;
        }

        float widthScale = viewWidth / drawableWidth;
        float heightScale = viewHeight / drawableHeight;
        if (scaleType == ScaleType.CENTER) {
            // CENTER keeps the drawable's pixel size; for example, a 100×100 drawable in a 300×200
            // view is shifted by (100, 50).
            baseMatrix.postTranslate((viewWidth - drawableWidth) / 2f, (viewHeight - drawableHeight) / 2f);
        } else if (scaleType == ScaleType.CENTER_CROP) {
            // Example: a 400×300 drawable in a 200×200 view gives widthScale 0.5 and heightScale
            // 0.667. The larger, 0.667, makes it 267×200, shifted by about -33 so both sides are
            // cut evenly.
            float scale = Math.max(widthScale, heightScale);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
        } else if (scaleType == ScaleType.CENTER_INSIDE) {
            // Never enlarges: the fit scale is capped at 1, so a small drawable keeps its size and
            // is centred.
            float scale = Math.min(1f, Math.min(widthScale, heightScale));
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
        } else {
            RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            Matrix.ScaleToFit fit;
            if (scaleType == ScaleType.FIT_START) {
                fit = Matrix.ScaleToFit.START;
            } else if (scaleType == ScaleType.FIT_END) {
                fit = Matrix.ScaleToFit.END;
            } else if (scaleType == ScaleType.FIT_XY) {
                fit = Matrix.ScaleToFit.FILL;
            } else {
                // FIT_CENTER, and any type not matched above, uses ScaleToFit.CENTER.
                fit = Matrix.ScaleToFit.CENTER;
            }
            baseMatrix.setRectToRect(src, dst, fit);
        }
        // Also sets scrollEdge for the new placement.
        checkAndDisplayMatrix();
    }

    private void checkAndDisplayMatrix() {
        checkMatrixBounds();
        // Rebuilt after checkMatrixBounds because that step has just moved suppMatrix.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    /** Keeps the picture on screen: centred where smaller than the view, edge to edge elsewhere. */
    private void checkMatrixBounds() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        // drawMatrix serves here as scratch to map the drawable's bounds into view coordinates.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);

        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        float deltaX = 0;
        float deltaY = 0;

        // Example: view height 800 and a picture 600 tall with top 50 give deltaY = 100 - 50 = 50,
        // centring it. A taller picture is moved only if a gap opens at the top or bottom.
        if (displayRect.height() <= viewHeight) {
            deltaY = (viewHeight - displayRect.height()) / 2 - displayRect.top;
        } else if (displayRect.top > 0) {
            deltaY = -displayRect.top;
        } else if (displayRect.bottom < viewHeight) {
            deltaY = viewHeight - displayRect.bottom;
        }

        if (displayRect.width() <= viewWidth) {
            deltaX = (viewWidth - displayRect.width()) / 2 - displayRect.left;
            scrollEdge = EDGE_BOTH;
        } else if (displayRect.left >= 0) {
            deltaX = -displayRect.left;
            scrollEdge = EDGE_LEFT;
        } else if (displayRect.right <= viewWidth) {
            deltaX = viewWidth - displayRect.right;
            scrollEdge = EDGE_RIGHT;
        } else {
            // The picture overhangs both sides, so every drag pans it and the parent is not given
            // the gesture.
            scrollEdge = EDGE_NONE;
        }
        // The correction goes into suppMatrix so the base placement stays as updateBaseMatrix
        // computed it.
        suppMatrix.postTranslate(deltaX, deltaY);
    }
}
