/*
 * Adapts OnChildViewClickListener callbacks from an image holder's child view into
 * onItemChildViewClick with action code 30007. The incoming action and obj arguments are not
 * passed on.
 */
package com.garvator.bluesharktv.message.adapter.viewholder;

import android.view.View;

import com.garvator.bluesharktv.listener.OnChildViewClickListener;

class MyImageChildClickListener implements OnChildViewClickListener {
    final ImageChatViewHolder.MyImageChatViewHolder holder;

    MyImageChildClickListener(ImageChatViewHolder.MyImageChatViewHolder holder) {
        this.holder = holder;
    }

    public void onChildViewClick(View childView, int action, Object obj) {
        holder.onItemChildViewClick(childView, 30007);
    }
}
