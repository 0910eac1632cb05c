package com.garvator.bluesharktv.live.constants;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Gaussian blur of a bitmap through RenderScript, used for the frozen frame behind the player.
 */
public class BitmapBlur {

    /**
     * @param radius blur radius in pixels, clamped to RenderScript's 1..25
     * @return a new blurred bitmap, or null when source is null
     */
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        Bitmap input = source.getConfig() == Bitmap.Config.ARGB_8888
                ? source : source.copy(Bitmap.Config.ARGB_8888, false);
        Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context);
        try {
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation in = Allocation.createFromBitmap(rs, input);
            Allocation out = Allocation.createFromBitmap(rs, output);
            script.setRadius(Math.max(1, Math.min(25, radius)));
            script.setInput(in);
            script.forEach(out);
            out.copyTo(output);
            in.destroy();
            out.destroy();
            script.destroy();
        } finally {
            rs.destroy();
        }
        return output;
    }
}
