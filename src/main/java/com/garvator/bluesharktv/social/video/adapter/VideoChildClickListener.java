/*
 * Passes child-view clicks from the row's DynamicCommentView to the holder's three-argument
 * onItemChildViewClick, with the action code and object unchanged.
 */
package com.garvator.bluesharktv.social.video.adapter;

import android.view.View;

import com.garvator.bluesharktv.listener.OnChildViewClickListener;

class VideoChildClickListener implements OnChildViewClickListener {
    final VideoListAdapter.VideoViewHolder holder;

    VideoChildClickListener(VideoListAdapter.VideoViewHolder videoviewholder) {
        super();
        holder = videoviewholder;
    }

    @Override
    public void onChildViewClick(View childView, int action, Object obj) {
        holder.onItemChildViewClick(childView, action, obj);
    }
}
