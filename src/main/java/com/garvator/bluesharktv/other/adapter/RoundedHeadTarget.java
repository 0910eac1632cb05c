/*
 * Glide target for the ranking avatar. Instead of setting the downloaded bitmap directly,
 * setResource wraps it in a RoundedBitmapDrawable marked circular, built with the resources of the
 * adapter's context, and puts that drawable into the holder's head view.
 */
package com.garvator.bluesharktv.other.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

class RoundedHeadTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final RankingUserAdapter.ViewHolder holder;

    RoundedHeadTarget(RankingUserAdapter.ViewHolder holder, ImageView head) {
        super(head);
        this.holder = holder;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(holder.outer.activityContext.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        holder.head.setImageDrawable(circularBitmapDrawable);
    }
}
