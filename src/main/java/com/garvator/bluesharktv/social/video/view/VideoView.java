/*
 * Frame view typed to VideoDynamicEntity whose two constructors pass straight to
 * BaseDataFrameLayout; layoutId returns ly_video_view, the single piece of configuration it adds.
 */
package com.garvator.bluesharktv.social.video.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.social.video.VideoDynamicEntity;
import com.garvator.bluesharktv.view.base.BaseDataFrameLayout;

/**
 * Frame layout bound to a VideoDynamicEntity whose content comes entirely from the ly_video_view
 * layout.
 */
public class VideoView extends BaseDataFrameLayout<VideoDynamicEntity> {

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
    public void update(VideoDynamicEntity data) {

    }
}
