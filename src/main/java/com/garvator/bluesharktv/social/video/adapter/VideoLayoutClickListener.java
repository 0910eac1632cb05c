/*
 * Passes clicks on the row's video layout to its holder with action code 10008, the same code
 * ImageLayoutClickListener uses.
 */
package com.garvator.bluesharktv.social.video.adapter;

import android.view.View;

class VideoLayoutClickListener implements View.OnClickListener {
    final VideoListAdapter.VideoViewHolder holder;

    VideoLayoutClickListener(VideoListAdapter.VideoViewHolder videoviewholder) {
        super();
        holder = videoviewholder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemChildViewClick(v, 10008);
    }
}
