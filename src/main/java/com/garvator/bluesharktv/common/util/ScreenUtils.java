/*
 * Reads display metrics, either through an Activity's window manager or through the application's
 * WindowManager service, and uses them for screen width, height and dip-to-pixel conversion. It
 * also tests whether a touch falls within a view's on-screen bounds. Every metrics call fills a
 * new DisplayMetrics.
 */
package com.garvator.bluesharktv.common.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.garvator.bluesharktv.BlueSharkApplication;

/**
 * 屏幕相关
 */
public class ScreenUtils {

    /**
     * 获取屏幕像素指标
     *
     * @param tag  an Activity context
     * @return – A new DisplayMetrics instance.
     */
    @Deprecated
    public static DisplayMetrics getScreenMetrics(Context tag) {
        DisplayMetrics dm = new DisplayMetrics();
        // tag must be an Activity; any other Context throws ClassCastException here.
        Activity a = (Activity)tag;
        a.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 获取屏幕像素指标
     * @return – A new DisplayMetrics instance.
     */
    public static DisplayMetrics getScreenMetrics() {
        Context app = BlueSharkApplication.getInstance();
        WindowManager wms = (WindowManager)app.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wms.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 获取屏幕宽度
     */
    @Deprecated
    public static int getScreenWidth(Context tag) {
        DisplayMetrics dm = getScreenMetrics(tag);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        DisplayMetrics dm = getScreenMetrics();
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    @Deprecated
    public static int getScreenHeight(Context tag) {
        DisplayMetrics dm = getScreenMetrics(tag);
        return dm.heightPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        DisplayMetrics dm = getScreenMetrics();
        return dm.heightPixels;
    }

    /**
     * 判断是否在 View 的范围内
     * @param view the View
     * @param event the Motion event
     * @return true for inside false for outside
     */
    public static boolean isTouchInsideView(View view, MotionEvent event) {

        // Compares the raw screen coordinates with the view's on-screen origin, with edges
        // inclusive. A view at (100, 200) sized 50×40 accepts a raw X from 100 to 150 and a raw Y
        // from 200 to 240.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (event.getRawX() < location[0])
            return false;
        if (event.getRawX() > location[0] + view.getWidth())
            return false;
        if (event.getRawY() < location[1])
            return false;
        if (event.getRawY() > location[1] + view.getHeight())
            return false;
        return true;
    }

    @Deprecated
    public static int dipToPx(float dip, Context context) {
        float density = getScreenMetrics(context).density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dip at
        // density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dip * density + 0.5f);
    }

    public static int dipToPx(float dip) {
        float density = getScreenMetrics().density;
        return (int) (dip * density + 0.5f);
    }

}
