/*
 * Receives the result of an asynchronous xUtils image load for an ImageChatViewHolder and draws it
 * into the holder's msgImage. On success, a bitmap-backed drawable is masked with the holder's
 * backgroundRes at imageWidth by imageHeight. On error, only the send indicator is repositioned.
 * Cancel and finish callbacks do nothing.
 */
package com.garvator.bluesharktv.message.adapter.viewholder;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.garvator.bluesharktv.common.util.ImageUtils;

import org.xutils.common.Callback;

class ImageLoadCallback implements Callback.CommonCallback<Drawable> {
    final ImageChatViewHolder holder;

    ImageLoadCallback(ImageChatViewHolder holder) {
        this.holder = holder;
    }

    public void onSuccess(Drawable result) {
        showImage(result);
    }

    public void showImage(Drawable drawable) {
        // A drawable that is not a BitmapDrawable is ignored, so neither the image nor the
        // indicator position changes.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable)drawable;
            // When backgroundRes is 0, no mask is drawn, but the background color and indicator
            // still update.
            if (holder.backgroundRes != 0) {
                ImageUtils.setMaskedImage(holder.rootView.getContext(),
                        holder.msgImage, bmpDrawable.getBitmap(),
                        holder.backgroundRes, holder.imageWidth,
                        holder.imageHeight);
            }
            holder.msgImage.setBackgroundColor(0xCCCCCC);
            holder.updateSendIndicatorPosition();
        }
    }

    public void onError(Throwable ex, boolean isOnCallback) {
        holder.updateSendIndicatorPosition();
    }

    public void onCancelled(Callback.CancelledException cex) {

    }

    public void onFinished() {

    }
}
