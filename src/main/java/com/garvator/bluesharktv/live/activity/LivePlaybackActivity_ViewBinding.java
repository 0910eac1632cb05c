/*
 * Binds the views of a LivePlaybackActivity layout to fields on the activity, and later clears
 * them. The constructor runs the parent binding first, then finds each view by id in the source
 * view and casts it. unbind nulls the same fields after the parent has unbound. It must be unbound
 * when the screen goes away so the activity stops holding its views.
 */
package com.garvator.bluesharktv.live.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity_ViewBinding;
import com.garvator.bluesharktv.live.view.LiveGiftEffect;
import com.garvator.bluesharktv.live.view.LiveLoudLayout;
import com.garvator.bluesharktv.live.view.LiveMermaidView;
import com.garvator.bluesharktv.live.view.LiveShowTopView;
import com.garvator.bluesharktv.live.view.PlayBackVideoView;
import com.garvator.bluesharktv.live.view.heart_ani.HeartLayout;
import com.garvator.bluesharktv.view.live.LiveTabsView;

public class LivePlaybackActivity_ViewBinding<T extends LivePlaybackActivity> extends BaseFragmentActivity_ViewBinding<T> {
    @UiThread
    public LivePlaybackActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Unlike the live game binding, every lookup here is required, so a layout missing any of
        // these eight ids, or holding a view of another class under one, makes construction throw.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.playback_video_view, "field 'videoView'", PlayBackVideoView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'mTopView'", LiveShowTopView.class);
        target.ltv_live_tab = Utils.findRequiredViewAsType(source, R.id.ltv_live_tab, "field 'ltv_live_tab'", LiveTabsView.class);
        target.lfv_gift_effect = Utils.findRequiredViewAsType(source, R.id.lfv_gift_effect, "field 'lfv_gift_effect'", LiveGiftEffect.class);
        target.ltv_gift_mermaid = Utils.findRequiredViewAsType(source, R.id.ltv_gift_mermaid, "field 'ltv_gift_mermaid'", LiveMermaidView.class);
        target.heart_layout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heart_layout'", HeartLayout.class);
        target.live_loud_layout = Utils.findRequiredViewAsType(source, R.id.live_loud_layout, "field 'live_loud_layout'", LiveLoudLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind(), so the fields below can still
        // be cleared whatever the parent does with its own reference.
        T target = this.target;
        super.unbind();

        // The eight fields cleared here must match the eight set in the constructor.
        target.videoView = null;
        target.tv_info = null;
        target.mTopView = null;
        target.ltv_live_tab = null;
        target.lfv_gift_effect = null;
        target.ltv_gift_mermaid = null;
        target.heart_layout = null;
        target.live_loud_layout = null;
    }
}
