/*
 * Forwards a click on the image view to the holder's onItemChildViewClick with action code 30008,
 * keeping no state of its own.
 */
package com.garvator.bluesharktv.message.adapter.viewholder;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ImageChatViewHolder holder;

    ImageClickListener(ImageChatViewHolder holder) {
        this.holder = holder;
    }

    public void onClick(View v) {
        holder.onItemChildViewClick(v, 30008);
    }
}
