/*
 * Plain RecyclerView holder with icon and text fields that the constructor leaves null; callers
 * assign them after creating it.
 */
package com.garvator.bluesharktv.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView textView;

    public ImageTextViewHolder(View itemView) {
        super(itemView);
    }
}
