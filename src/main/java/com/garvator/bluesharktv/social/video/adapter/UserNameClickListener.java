/*
 * Passes clicks on the row's user name to its holder with action code 10000.
 */
package com.garvator.bluesharktv.social.video.adapter;

import android.view.View;

class UserNameClickListener implements View.OnClickListener {
    final VideoListAdapter.VideoViewHolder holder;

    UserNameClickListener(VideoListAdapter.VideoViewHolder videoviewholder) {
        super();
        holder = videoviewholder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemChildViewClick(v, 10000);
    }
}
