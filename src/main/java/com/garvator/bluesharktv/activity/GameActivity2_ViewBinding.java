/*
 * Wires an activity's views into its fields and routes clicks to its onClick. The constructor
 * looks up a pager that may be absent and two text tabs that must exist. It keeps each tab view in
 * this binder so unbind can detach its listener, and unbind then clears the fields and the
 * listeners. Construction needs the layout already in source, and unbind follows it once.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity_ViewBinding;

public class GameActivity2_ViewBinding<T extends GameActivity2> extends BaseFragmentActivity_ViewBinding<T> {
    private View liveView;
    private View videoView;
    @UiThread
    public GameActivity2_ViewBinding(final T target, View source) {
        super(target, source);
        // The optional lookup leaves vpVideo null when the layout lacks the pager, so the activity
        // has to null-check it.
        target.vpVideo = Utils.findOptionalViewAsType(source, R.id.vp_game_video, "field 'vpVideo'", ViewPager.class);
        // The required lookup fails at once if the id is missing, and the description names the
        // method it serves in that error.
        View liveView = Utils.findRequiredView(source, R.id.tv_game_live, "method 'onClick'");
        target.tvLive = Utils.castView(liveView, R.id.tv_game_live, "field 'tvLive'", TextView.class);
        // Kept here because the click listener attached below must be removed in unbind.
        this.liveView = liveView;
        // Both tabs share one debounced route into onClick, which tells them apart by view id.
        liveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View videoView = Utils.findRequiredView(source, R.id.tv_game_video, "method 'onClick'");
        target.tvVideo = Utils.castView(videoView, R.id.tv_game_video, "field 'tvVideo'", TextView.class);
        this.videoView = videoView;
        videoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the field clearing below does not depend on
        // this.target afterward.
        GameActivity2 target = (GameActivity2) this.target;
        super.unbind();
        target.vpVideo = null;
        target.tvLive = null;
        target.tvVideo = null;
        // Removing the listeners drops the anonymous classes that hold target, so these views no
        // longer reference the activity.
        liveView.setOnClickListener(null);
        liveView = null;
        videoView.setOnClickListener(null);
        videoView = null;
    }
}
