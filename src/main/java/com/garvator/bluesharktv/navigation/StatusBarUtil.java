/*
 * Colors the status bar for an activity on different platform levels. On API 21 and above it sets
 * the window's status bar color directly. On API 19 and 20 it makes the status bar translucent,
 * then pads and paints a container view so that content starts below the bar. Below API 19 it does
 * nothing. wrapWithStatusBar builds such a container around a content view and applies the color
 * with fullScreen false; wrapWithDefaultColor does the same with the app's main color resource.
 */
package com.garvator.bluesharktv.navigation;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.garvator.bluesharktv.R;

public class StatusBarUtil {

    /**
     * Not assigned; wrapWithStatusBar keeps each wrapper it builds in a local variable only.
     */
    private static FrameLayout statusBarContainer;

    private static final int defaultStatusBarColor = Color.parseColor("#292f35");   // 默认一个下调后的统一的颜色值

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void applyStatusBarColor(Activity activity, View statusBarContainer, int colorInt, boolean fullScreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // -1 means no color given: on API 21 and above the window keeps its current status bar
            // color. Opaque white (0xFFFFFFFF) is also -1 as an int, so it takes this path too.
            if (colorInt != -1) {   // 给的一个合法值，如果不合法，以目前的默认值为准
                activity.getWindow().setStatusBarColor(colorInt);
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            // On KitKat, a color of -1 falls back to defaultStatusBarColor, so the container
            // always gets some background.
            if (colorInt == -1) {
                colorInt = defaultStatusBarColor;
            }

            Window window = activity.getWindow();
            // A translucent status bar lets the window draw under it, which is why the container
            // padding below decides where content starts.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // With fullScreen, the container gets no padding and content draws under the bar.
            // Otherwise, top padding equal to the status bar height pushes content down, and the
            // container background fills that strip with colorInt.
            if (statusBarContainer != null && fullScreen) {
                statusBarContainer.setPadding(0, 0, 0, 0);    // 内容沉浸到状态栏后面
            } else {
                statusBarContainer.setPadding(0, getStatusBarHeight(activity), 0, 0); // 内容偏移，体验不好，所以，要给不该停靠在状态栏的布局一个一致的颜色，使内容不下移，由底层的window进行一个沉几而已
            }

            statusBarContainer.setBackgroundColor(colorInt);
        }
    }

    public static View wrapWithDefaultColor(Activity activity, View contentView) {
        return wrapWithStatusBar(activity, contentView, activity.getResources().getColor(R.color.cl_main_color_normal));
    }

    public static View wrapWithStatusBar(Activity activity, View contentView, int colorInt) {

        // The new FrameLayout becomes contentView's parent, so contentView must not already be
        // attached to another parent, or addView throws.
        FrameLayout statusBarContainer = new FrameLayout(contentView.getContext());
        statusBarContainer.addView(contentView);

        // Passing fullScreen false gives the padded, colored layout on KitKat; on newer levels
        // only the window color changes.
        applyStatusBarColor(activity, statusBarContainer, colorInt, false);

        return statusBarContainer;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. If it is absent, the id is
        // 0 and the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
            "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
