/*
 * Shows a short centered toast with a custom layout, from either a string or a resource id,
 * keeping at most one such toast on screen. Both show methods cancel the previous toast first and
 * build a fresh one on the application context, so back-to-back calls replace rather than queue.
 */
package com.garvator.bluesharktv.view.live;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ResourceUtils;

/**
 * Describe:直播自定义toast
 */

public class LiveToast {

    /**
     * The most recent toast, shared by both show overloads and cleared by cancel.
     */
    private static Toast toast = null;


    public static void show(String text) {

        cancel();

        View inflate = LayoutInflater.from(BlueSharkApplication.getInstance()).inflate(R.layout.live_toast, null);
        toast = new Toast(BlueSharkApplication.getInstance());
        toast.setView(inflate);


        TextView textView = (TextView) inflate.findViewById(R.id.tv_content);
        textView.setText(text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    public static void show(int restype) {

        cancel();

        View inflate = LayoutInflater.from(BlueSharkApplication.getInstance()).inflate(R.layout.live_toast, null);
        toast = new Toast(BlueSharkApplication.getInstance());
        toast.setView(inflate);


        TextView textView = (TextView) inflate.findViewById(R.id.tv_content);
        // Resolves the id through ResourceUtils rather than through the context.
        textView.setText(ResourceUtils.getString2(restype));
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }


    public static void cancel() {

        if (toast != null) {

            toast.cancel();
            toast = null;
        }
    }


}
