/*
 * Reserves a fixed 40-pixel width in the line and draws its whole text shifted left by
 * scrollOffset. On the first draw it starts an endless linear ValueAnimator, whose updates through
 * ScrollUpdateListener move the offset and redraw the TextView. Repeats are forwarded to an
 * optional RepeatListener. Detaching the TextView stops the animator, so the next draw starts a
 * fresh one.
 */
package com.garvator.bluesharktv.navigation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

public class ScrollingTextSpan extends ReplacementSpan {

    /**
     * Pixels the text is moved left; ScrollUpdateListener writes it on every frame.
     */
    int scrollOffset = 0;
    private ValueAnimator animator;
    private int duration = 2 * 1000;//动画时间

    private Context context;

    public ScrollingTextSpan(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
        textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stop scrolling while detached; the next draw starts a new animator.
                if (animator != null) {
                    ValueAnimator running = animator;
                    animator = null;
                    running.cancel();
                }
            }
        });
    }

    TextView textView;
    RepeatListener listener;

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        canvas.drawText(text.toString(), x - scrollOffset, y, paint);
        canvas.restore();
        if (animator == null) {
            // The scroll distance is the text width minus the view width less 30px, e.g. 500px of
            // text in a 300px view scrolls 230px. A narrower text gives a negative distance, which
            // shifts the text right.
            int width = (int) paint.measureText(text, 0, text.length()) - (textView.getWidth() - 30);
            startScrollAnimation(width);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fm) {
        return 40; // fixed span width
    }

    private void startScrollAnimation(int width) {
        animator = ValueAnimator.ofInt(0, width);
        animator.addUpdateListener(new ScrollUpdateListener(this));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.addListener(new RepeatAnimatorListener(this));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public interface RepeatListener {
        void onRepeat();
    }

    /**
     * Only animators started later use the new duration.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
