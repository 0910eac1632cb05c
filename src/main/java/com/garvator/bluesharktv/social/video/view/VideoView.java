package com.garvator.bluesharktv.social.video.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.social.video.VideoEntity2;
import com.garvator.bluesharktv.view.base.BaseDataFrameLayout;

/**
 * Frame layout bound to a VideoEntity2 whose content comes entirely from the ly_video_view layout.
 */
public class VideoView extends BaseDataFrameLayout<VideoEntity2> {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_video_view;
    }

    @Override
    public void update(VideoEntity2 data) {

    }
}
