/*
 * Passes clicks on the row's playing label to its holder with action code 10025.
 */
package com.garvator.bluesharktv.social.video.adapter;

import android.view.View;

class PlayingClickListener implements View.OnClickListener {
    final VideoListAdapter.VideoViewHolder holder;

    PlayingClickListener(VideoListAdapter.VideoViewHolder videoviewholder) {
        super();
        holder = videoviewholder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemChildViewClick(v, 10025);
    }
}
