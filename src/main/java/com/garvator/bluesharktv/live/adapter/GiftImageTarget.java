/*
 * Glide target for a gift row: instead of the default handling, it sets the loaded bitmap on the
 * icon held by the row's holder.
 */
package com.garvator.bluesharktv.live.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

class GiftImageTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final GiftGridAdapter adapter;
    final GiftGridAdapter.GiftViewHolder holder;

    GiftImageTarget(GiftGridAdapter adapter, ImageView view, GiftGridAdapter.GiftViewHolder holder) {
        super(view);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void setResource(Bitmap resource) {
        holder.icon.setImageBitmap(resource);
    }
}
