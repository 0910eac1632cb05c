/*
 * Passes clicks on the row's comment view to its holder with action code 10024.
 */
package com.garvator.bluesharktv.social.video.adapter;

import android.view.View;

class VideoCommentClickListener implements View.OnClickListener {
    final VideoListAdapter.VideoViewHolder holder;

    VideoCommentClickListener(VideoListAdapter.VideoViewHolder videoviewholder) {
        super();
        holder = videoviewholder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemChildViewClick(v, 10024);
    }
}
