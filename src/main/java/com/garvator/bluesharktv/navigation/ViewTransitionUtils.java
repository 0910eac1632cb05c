/*
 * Runs slide and fade transitions on views by loading animation resources and attaching end
 * listeners that finish the job. Each starter sets LiveFloatingView.isAnimation to true just
 * before startAnimation, and the matching listener clears it on end. Hides set GONE afterward,
 * shows set VISIBLE first, and slides remove the view from a group. Direction codes are fixed per
 * method: 1-4 hide, 5-8 show and 9 slide; any other code starts no animation.
 */
package com.garvator.bluesharktv.navigation;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.live.LiveFloatingView;

/**
 * view的切换动画
 */
public class ViewTransitionUtils {

    /**
     * new Handler() binds to the looper of the thread that first loads this class, and
     * RemoveViewAfterAnimationListener posts view removals to it.
     */
    static Handler handler = new Handler();

    public static void hideView(Context context, View view, int direction) {
        hideViewWithListener(context, view, direction, null);
    }

    public static void hideViewWithListener(Context context, View view, int direction, TransitionListener listener) {
        // Null or already hidden views return at once, and the listener is never called.
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }

        Animation animation = null;
        // 1 top, 2 bottom, 3 left, 4 right; other values leave the view visible with no callback.
        switch (direction) {
            case 1:
                animation = AnimationUtils.loadAnimation(context, R.anim.translate_top_out);
                break;
            case 2:
                animation = AnimationUtils.loadAnimation(context, R.anim.translate_bottom_out);
                break;
            case 3:
                animation = AnimationUtils.loadAnimation(context, R.anim.translate_left_out);
                break;
            case 4:
                animation = AnimationUtils.loadAnimation(context, R.anim.translate_right_out);
                break;
        }

        if (animation != null) {
            animation.setAnimationListener(new HideOnEndListener(view, listener));
            // The flag stays true until HideOnEndListener runs, so it covers the whole animation.
            LiveFloatingView.isAnimation = true;
            view.startAnimation(animation);
        }
    }

    public static void showView(Context context, View view, int direction) {
        showViewWithListener(context, view, direction, null);
    }

    public static void showViewWithListener(Context context, View view, int direction, TransitionListener listener) {
        // Skips views that are already VISIBLE, so a repeated show does not replay the animation.
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }

        // Visibility is set before the animation so the view is drawn while it slides in. With an
        // unknown direction the view simply appears, the flag is untouched and the listener is
        // never called.
        view.setVisibility(View.VISIBLE);
        Animation animation = null;
        // 5 top, 6 bottom, 7 left, 8 right.
        switch (direction) {
            case 5:
                animation = AnimationUtils.loadAnimation(context, R.anim.translate_top_in);
                break;
            case 6:
                animation = AnimationUtils.loadAnimation(context, R.anim.translate_bottom_in);
                break;
            case 7:
                animation = AnimationUtils.loadAnimation(context, R.anim.translate_left_in);
                break;
            case 8:
                animation = AnimationUtils.loadAnimation(context, R.anim.translate_right_in);
                break;
        }

        if (animation != null) {
            animation.setAnimationListener(new ForwardEndListener(listener));
            LiveFloatingView.isAnimation = true;
            view.startAnimation(animation);
        }
    }

    public static void fadeInView(Context context, View view) {
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }

        view.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.alpha_in);
        // Fade-in has no caller callback; its listener only clears the flag.
        animation.setAnimationListener(new AnimationFlagResetListener());
        LiveFloatingView.isAnimation = true;
        view.startAnimation(animation);
    }

    public static void slideGroup(Context context, ViewGroup view, ViewGroup group, int direction) {
        slideGroupWithListener(context, view, group, direction, 0, null);
    }

    public static void slideGroupWithListener(Context context, ViewGroup view, ViewGroup group, int direction, int index, TransitionListener listener) {
        // A GONE view is neither slid nor removed.
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }

        Animation animation = null;
        // Only 9 is handled, so other directions leave the view in place with no callback.
        switch (direction) {
            case 9:
                animation = AnimationUtils.loadAnimation(context, R.anim.translate_right_to_left);
                break;
        }

        if (animation != null) {
            // The listener takes container first: group is the one removed from and view is the
            // one removed; index is passed back through listener.end(int).
            animation.setAnimationListener(new RemoveViewAfterAnimationListener(group, view, listener, index));
            LiveFloatingView.isAnimation = true;
            view.startAnimation(animation);
        }
    }

    /**
     * Show and hide call end(), and slides call end(int) with their index, so implementers must
     * handle both.
     */
    public interface TransitionListener {
        void end();
        void end(int index);
    }
}
