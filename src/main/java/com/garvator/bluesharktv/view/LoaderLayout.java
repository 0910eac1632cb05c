/*
 * Builds the overlay in code. init sets a translucent black background and makes the layer
 * clickable, then centres a vertical box with a rounded dark background that holds a ProgressBar
 * above a message TextView. Sizes come from dp, which converts density-independent pixels with the
 * display metrics, and setMsgContent replaces the default message.
 */
package com.garvator.bluesharktv.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Blocking "please wait" overlay: a dimmed full-size layer that swallows touches, with a spinner
 * and a message in a dark box in the middle.
 */
public class LoaderLayout extends FrameLayout {

    /**
     * Kept so setMsgContent can change the text after init.
     */
    private TextView msgView;

    public LoaderLayout(Context context) {
        super(context);
        init(context);
    }

    public LoaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // 0x33000000 is black at alpha 0x33, about 20%, so the screen beneath stays visible.
        setBackgroundColor(0x33000000);
        // Touches must not reach the views under the overlay.
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = dp(20);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC, about 80%, makes the box much darker than the layer around it.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(8));
        box.setBackgroundDrawable(background);
        box.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        msgView = new TextView(context);
        msgView.setTextColor(Color.WHITE);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        msgView.setText("请稍候...");
        LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        msgParams.topMargin = dp(10);
        box.addView(msgView, msgParams);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private int dp(float value) {
        // applyDimension multiplies by the display density and the cast truncates, so dp(20) at
        // density 1.5 gives 30 px and dp(8) at 2.75 gives 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setMsgContent(String msg) {
        msgView.setText(msg);
    }
}
