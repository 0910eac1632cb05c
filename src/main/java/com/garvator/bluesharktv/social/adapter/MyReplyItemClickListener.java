/*
 * Forwards clicks on a whole reply row to its view holder with the fixed code 10028.
 */
package com.garvator.bluesharktv.social.adapter;

import android.view.View;

class MyReplyItemClickListener implements View.OnClickListener {
    final MyReplyAdapter.MyReplyViewHolder holder;
    MyReplyItemClickListener(MyReplyAdapter.MyReplyViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        holder.onItemChildViewClick(v, 10028);
    }
}
