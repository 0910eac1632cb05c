/*
 * Provides a popup that inflates a subclass layout, binds its views and shows itself just below an
 * anchor view, aligned left, centred or right. Subclasses must call init themselves. init sets up
 * the window and then runs the initView, initData and initListener hooks in that order. The
 * left-aligned placement dims the host Activity's window, and the dismiss listener installed by
 * init restores full brightness. Child clicks are forwarded to an optional
 * OnChildViewClickListener.
 */
package com.garvator.bluesharktv.message.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.garvator.bluesharktv.listener.OnChildViewClickListener;

public abstract class BasePopupWindow extends PopupWindow {
    protected Context context;
    protected View rootView;
    /**
     * Popup size used by the centre and right placements; these fields start at zero and only
     * mandatoryDraw writes them.
     */
    protected int width;
    protected int height;
    protected OnChildViewClickListener onChildViewClickListener;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * A zero layout id skips inflation, binding and window setup, including the dismiss listener,
     * but the three hooks still run.
     */
    protected void init() {
        if (getLayoutId() != 0) {
            rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
            setContentView(rootView);
            ButterKnife.bind(this, rootView);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setTouchable(true);
            setFocusable(true);
            // With focus and outside touch enabled, a tap outside the popup dismisses it.
            setOutsideTouchable(true);
            setOnDismissListener(dismissListener);
        }
        initView();
        initData();
        initListener();
    }

    /**
     * Makes the window background fully transparent; subclasses that override this should call
     * super to keep that.
     */
    protected void initView() {
        getBackground().setAlpha(0);
    }

    protected void initData() {

    }

    protected void initListener() {

    }

    public void setOnChildViewClickListener(OnChildViewClickListener onChildViewClickListener) {
        this.onChildViewClickListener = onChildViewClickListener;
    }

    protected void onChildViewClick(final View view, final int position, final Object obj) {
        if (onChildViewClickListener != null) {
            onChildViewClickListener.onChildViewClick(view, position, obj);
        }
    }

    /**
     * Overload that forwards the click with a null payload.
     */
    protected void onChildViewClick(final View view, final int position) {
        onChildViewClick(view, position, null);
    }

    public abstract int getLayoutId();

    /**
     * Measures the content with unspecified constraints, so width and height hold its natural
     * size.
     */
    private void mandatoryDraw() {
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        width = rootView.getMeasuredWidth();
        height = rootView.getMeasuredHeight();
    }

    public void showAtDropDownLeft(final View target) {
        // A hidden anchor has no usable position, so the popup goes to the top-left corner of the
        // screen.
        if (target.getVisibility() == View.GONE) {
            showAtLocation(target, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            // Example: an anchor at screen position (40, 200) with height 60 puts the popup's
            // top-left corner at (40, 260).
            showAtLocation(target, Gravity.NO_GRAVITY, location[0], location[1] + target.getHeight());
        }
        // Only this placement dims the background; the centre and right placements leave it as it
        // is.
        backgroundAlpha(0.5f);
    }

    public void showAtDropDownCenter(final View target) {
        if (target.getVisibility() == View.GONE) {
            showAtLocation(target, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            showAtLocation(target, Gravity.NO_GRAVITY,
                    (location[0] / 2) + (target.getWidth() / 2) - (width / 6),
                    location[1] + target.getHeight());
        }
    }

    public void showAtDropDownRight(final View target) {
        if (target.getVisibility() == View.GONE) {
            showAtLocation(target, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            // Lines up the right edges: with the anchor at x 40, anchor width 100 and popup width
            // 80, the popup starts at x 60.
            showAtLocation(target, Gravity.NO_GRAVITY,
                    location[0] + target.getWidth() - width,
                    location[1] + target.getHeight());
        }
    }


    private OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    };

    /**
     * Does nothing unless the context is an Activity. An alpha of exactly 1 clears the dim flag,
     * and any other value sets the flag along with the window alpha.
     */
    final void backgroundAlpha(float bgAlpha) {
        if(context instanceof Activity){
            Activity activity = (Activity)context;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            if (bgAlpha == 1) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            activity.getWindow().setAttributes(lp);
        }
    }
}
