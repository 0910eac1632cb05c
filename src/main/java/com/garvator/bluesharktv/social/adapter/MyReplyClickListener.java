/*
 * Forwards clicks on a reply row's control to its view holder with the fixed code 10027.
 */
package com.garvator.bluesharktv.social.adapter;

import android.view.View;

class MyReplyClickListener implements View.OnClickListener {
    final MyReplyAdapter.MyReplyViewHolder holder;
    MyReplyClickListener(MyReplyAdapter.MyReplyViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        holder.onItemChildViewClick(v, 10027);
    }
}
