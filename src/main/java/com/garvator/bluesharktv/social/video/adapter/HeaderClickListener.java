/*
 * Passes clicks on the row's header icon to its holder with action code 10001.
 */
package com.garvator.bluesharktv.social.video.adapter;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    final VideoListAdapter.VideoViewHolder holder;

    HeaderClickListener(VideoListAdapter.VideoViewHolder videoviewholder) {
        super();
        holder = videoviewholder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemChildViewClick(v, 10001);
    }
}
