/*
 * Fresco postprocessor that turns a bitmap into opaque greyscale in place. process reads all
 * pixels into an int array, replaces each one with a weighted grey of its red, green and blue
 * channels, and writes the array back, so the original alpha is discarded.
 */
package com.garvator.bluesharktv.home.postprocess;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

public class GreyPostprocessor extends BasePostprocessor {

    @Override
    public String getName() {
        return "GreyPostprocessor";
    }

    @Override
    public void process(Bitmap bitmap) {
        super.process(bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixels[] = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Alpha is fixed at full, so transparent areas become opaque grey.
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int colorData = pixels[width * i + j];
                int red = (colorData & 0x00ff0000) >> 16;
                int green = (colorData & 0x0000ff00) >> 8;
                int blue = colorData & 0x000000ff;
                // weighted luminance, opaque grey result
                int colorValue = (int) ((float) green * 0.59 + (float) red * 0.30 + (float) blue * 0.11);
                // Example: pure red 0xFFFF0000 gives 255*0.30 = 76.5, which is truncated to 76, so
                // the pixel becomes 0xFF4C4C4C.
                pixels[width * i + j] = alpha | (colorValue << 16) | (colorValue << 8) | colorValue;
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
