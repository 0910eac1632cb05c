/*
 * Each addFavor call adds a new ImageView pinned to the bottom centre and plays two animators in
 * sequence: a 300 ms fade and scale up from 0.2, then a 3000 ms flight along a cubic Bezier curve.
 * The view is removed when the set ends. The size recorded in onSizeChanged bounds the random
 * curve points. Those points are fixed when the heart is added, so a later resize does not move
 * hearts already in flight.
 */
package com.garvator.bluesharktv.live.view.heart_ani;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvator.bluesharktv.R;

import java.util.Random;

/**
 * Floating hearts of the live room ("点亮"): every addFavor() lets one heart of a random colour rise
 * from the bottom centre along a random curve and fade out at the top.
 */
public class HeartLayout extends RelativeLayout {

    /**
     * One of the three is picked with equal chance for each heart.
     */
    private static final int[] HEARTS = {R.drawable.heart_red, R.drawable.heart_yellow, R.drawable.heart_blue};
    private static final long ENTER_DURATION = 300;
    private static final long FLY_DURATION = 3000;

    private final Random random = new Random();
    private int width;
    private int height;

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero until the first layout; addFavor checks for this and createFlyAnimator uses it to
        // bound the curve.
        width = w;
        height = h;
    }

    /**
     * Adds one heart. Does nothing before the layout has a size (not laid out yet or GONE).
     */
    public void addFavor() {
        if (width == 0 || height == 0) {
            return;
        }
        // A new view for every heart; the end listener removes it, so finished hearts do not pile
        // up as children.
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(HEARTS[random.nextInt(HEARTS.length)]);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(heart, params);

        AnimatorSet animator = new AnimatorSet();
        // createFlyAnimator runs now, before the heart is measured, which is why it uses the
        // drawable's intrinsic size.
        animator.playSequentially(createEnterAnimator(heart), createFlyAnimator(heart));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        animator.start();
    }

    private Animator createEnterAnimator(View target) {
        AnimatorSet enter = new AnimatorSet();
        enter.playTogether(ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1f));
        enter.setDuration(ENTER_DURATION);
        return enter;
    }

    private Animator createFlyAnimator(final ImageView target) {
        // A missing drawable counts as size 0, so the heart starts at the very bottom centre.
        int heartWidth = target.getDrawable() == null ? 0 : target.getDrawable().getIntrinsicWidth();
        int heartHeight = target.getDrawable() == null ? 0 : target.getDrawable().getIntrinsicHeight();
        // Random.nextInt needs a positive bound, hence the floor of 1. For example, width 200 and
        // heart 60 give maxX 140 and an end x in 0..139; a heart wider than the layout gets maxX 1
        // and x 0.
        int maxX = Math.max(1, width - heartWidth);
        // Width 200, heart 60 gives x 70; height 600 gives y 540, so the heart sits on the bottom
        // edge.
        PointF start = new PointF((width - heartWidth) / 2f, height - heartHeight);
        PointF end = new PointF(random.nextInt(maxX), 0);
        // Control points: one in the lower half, one in the upper half, at random widths.
        PointF control1 = new PointF(random.nextInt(maxX), height / 2f + random.nextInt(Math.max(1, height / 2)));
        // The floor of 1 keeps nextInt valid when the layout is only 1 px tall (height / 2 is 0).
        PointF control2 = new PointF(random.nextInt(maxX), random.nextInt(Math.max(1, height / 2)));

        ValueAnimator fly = ValueAnimator.ofObject(new BezierEvaluator(control1, control2), start, end);
        fly.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                // setX and setY override the position from the layout rules, which therefore only
                // place the heart during the enter phase.
                target.setX(point.x);
                target.setY(point.y);
                // Alpha falls from 1 to 0 as the fly animation advances, so the heart has faded
                // out when it reaches the top.
                target.setAlpha(1f - animation.getAnimatedFraction());
            }
        });
        fly.setDuration(FLY_DURATION);
        return fly;
    }

    /**
     * Cubic Bezier between the start and end values through the two control points.
     */
    private static class BezierEvaluator implements TypeEvaluator<PointF> {
        private final PointF control1;
        private final PointF control2;

        BezierEvaluator(PointF control1, PointF control2) {
            this.control1 = control1;
            this.control2 = control2;
        }

        @Override
        public PointF evaluate(float t, PointF start, PointF end) {
            float u = 1 - t;
            // At t 0 this gives start and at t 1 end; at t 0.5 the weights are 1/8, 3/8, 3/8 and
            // 1/8.
            float x = u * u * u * start.x + 3 * u * u * t * control1.x + 3 * u * t * t * control2.x + t * t * t * end.x;
            float y = u * u * u * start.y + 3 * u * u * t * control1.y + 3 * u * t * t * control2.y + t * t * t * end.y;
            return new PointF(x, y);
        }
    }
}
