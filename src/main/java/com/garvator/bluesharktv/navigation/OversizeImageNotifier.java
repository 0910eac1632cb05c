/*
 * Runnable posted to the main thread when decoding runs out of memory; it shows a long toast
 * saying the image is too large.
 */
package com.garvator.bluesharktv.navigation;

import com.garvator.bluesharktv.common.util.ToastUtils;

class OversizeImageNotifier implements Runnable {
    final ImageCompressor compressor;

    OversizeImageNotifier(ImageCompressor compressor)
    {
        this.compressor = compressor;
    }

    public void run()
    {
        ToastUtils.showLong("图片过大");
    }
}
