/*
 * Passes clicks on the row's image layout to its holder with action code 10008, the same code
 * VideoLayoutClickListener uses.
 */
package com.garvator.bluesharktv.social.video.adapter;

import android.view.View;

class ImageLayoutClickListener implements View.OnClickListener {
    final VideoListAdapter.VideoViewHolder holder;

    ImageLayoutClickListener(VideoListAdapter.VideoViewHolder videoviewholder) {
        super();
        holder = videoviewholder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemChildViewClick(v, 10008);
    }
}
