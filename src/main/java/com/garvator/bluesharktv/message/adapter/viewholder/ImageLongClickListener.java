/*
 * Forwards a long press on the image view to the holder with action code 30012 and returns true,
 * which consumes the event.
 */
package com.garvator.bluesharktv.message.adapter.viewholder;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
    final ImageChatViewHolder holder;

    ImageLongClickListener(ImageChatViewHolder holder) {
        this.holder = holder;
    }

    public boolean onLongClick(View v) {
        holder.onItemChildViewClick(v, 30012);
        return true;
    }
}
