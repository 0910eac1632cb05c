/*
 * Stacks incoming horn notices across four frames. showLoudView builds a LiveLoudView from the
 * notice and places it in the frame with the fewest children, found by getPutView. It then plays
 * the translate_loud animation on the new view. When the animation ends, the view is removed from
 * its frame, which frees that frame for later notices. All four frame fields are used on every
 * call, so the binding must have filled them first.
 */
package com.garvator.bluesharktv.live.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.navigation.ViewTransitionUtils;
import com.garvator.bluesharktv.other.network.entity.ChatRoomNoticeMsg;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

/**
 * 喇叭层
 */
public class LiveLoudLayout extends BaseFrameLayout {

    @Override
    protected int layoutId() {
        return R.layout.view_loud_layout;
    }

    public LiveLoudLayout(Context context) {
        super(context);
    }

    public LiveLoudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @BindView(R.id.loud_frame1)
    FrameLayout loud_frame1;

    /**
     * Created with the constructing thread's looper. View removals posted here run on that thread,
     * which is the UI thread when the layout is inflated there.
     */
    Handler handler = new Handler();


    @BindView(R.id.loud_frame2)
    FrameLayout loud_frame2;

    @BindView(R.id.loud_frame3)
    FrameLayout loud_frame3;

    @BindView(R.id.loud_frame4)
    FrameLayout loud_frame4;

    public void showLoudView(ChatRoomNoticeMsg msg) {
        LiveLoudView loudView = new LiveLoudView(getContext());
        loudView.updateCombosView(msg);
        FrameLayout putView = getPutView();
        // Nothing changes the child counts between the two getPutView calls, so this call returns
        // the same frame as putView.
        getPutView().addView(loudView);
        translateSlide(getContext(), loudView, putView, 0, 0, null);
    }

    /**
     * Returns the frame with the fewest children. The comparisons use a strict >, so a tie goes to
     * the lower-numbered frame. For example, counts 2,1,1,0 pick frame 4, and counts 1,0,0,1 pick
     * frame 2.
     */
    private FrameLayout getPutView() {
        FrameLayout loudFrame = loud_frame1;
        int num = loud_frame1.getChildCount();

        if (num > loud_frame2.getChildCount()) {
            num = loud_frame2.getChildCount();
            loudFrame = loud_frame2;
        }
        if (num > loud_frame3.getChildCount()) {
            num = loud_frame3.getChildCount();
            loudFrame = loud_frame3;
        }
        if (num > loud_frame4.getChildCount()) {
            num = loud_frame4.getChildCount();
            loudFrame = loud_frame4;
        }

        return loudFrame;
    }


    public void translateSlide(Context context, final ViewGroup view, final ViewGroup parent, int duration, final int channel, final ViewTransitionUtils.TransitionListener callBack) {
        // Returns early for a missing or GONE view, and no animation starts.
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }

        Animation animationOut = AnimationUtils.loadAnimation(context, R.anim.translate_loud);
        if (animationOut != null) {
            animationOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // The removal is posted rather than done inline, so the parent is not changed
                    // while it is still handling the animation-end callback for this child.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            parent.removeView(view);
                        }
                    });
                    // showLoudView passes null here, so only other callers receive this notice. It
                    // carries the caller's channel number unchanged.
                    if (callBack != null) {
                        callBack.end(channel);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(animationOut);
        }
    }

}
