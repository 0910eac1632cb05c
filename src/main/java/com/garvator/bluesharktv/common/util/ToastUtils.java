package com.garvator.bluesharktv.common.util;

import android.widget.Toast;

import com.garvator.bluesharktv.BlueSharkApplication;

public class ToastUtils {
    /**
     * One shared Toast, so new text replaces the text showing instead of queueing. Duration is
     * set on each call to match the requested length.
     */
    private static Toast toast;

    public static void showLong(CharSequence text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    public static void showLongText(CharSequence text){
        showToast(text,Toast.LENGTH_LONG);
    }

    public static void showLongRes(int resId) {
        showToast(ResourceUtils.getString2(resId), Toast.LENGTH_LONG);
    }

    public static void showShort(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showShortRes(int resId) {
        showToast(ResourceUtils.getString2(resId), Toast.LENGTH_SHORT);
    }

    private static void showToast(CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(BlueSharkApplication.getInstance(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
