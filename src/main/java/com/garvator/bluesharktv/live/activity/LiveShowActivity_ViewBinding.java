/*
 * Wires LiveShowActivity's view fields to the inflated layout and releases them again. The
 * constructor looks up each view by id in source, casts it to the field's type and stores it on
 * the target. It then attaches a debounced click listener to the close button that calls the
 * activity's onClick. unbind reverses this: it clears each field bound here and detaches the close
 * listener, so those views are no longer reachable through the activity.
 */
package com.garvator.bluesharktv.live.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.StreamPusher.sdk.SPSurfaceView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity_ViewBinding;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;
import com.garvator.bluesharktv.live.view.LiveGiftEffect;
import com.garvator.bluesharktv.live.view.LiveLoudLayout;
import com.garvator.bluesharktv.live.view.LiveMermaidView;
import com.garvator.bluesharktv.live.view.LiveNoticeView;
import com.garvator.bluesharktv.live.view.LiveShowTopView;
import com.garvator.bluesharktv.live.view.heart_ani.HeartLayout;
import com.garvator.bluesharktv.view.live.LivePLVideoView;
import com.garvator.bluesharktv.view.live.LiveTabsView;

public class LiveShowActivity_ViewBinding<T extends LiveShowActivity> extends BaseFragmentActivity_ViewBinding<T> {
    /**
     * Kept only so that unbind can detach the listener set on the close button.
     */
    private View closeView;

    @UiThread
    public LiveShowActivity_ViewBinding(final T target, View source) {
        // The base binding runs first, so its own fields are bound before the ones below.
        super(target, source);
        // findRequiredViewAsType throws an exception naming the field from the description when
        // the id is absent or the view has another type. A layout change therefore fails at bind
        // time rather than as a null later.
        target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.push_preview, "field 'mPreviewView'", SPSurfaceView.class);
        target.pl_live_video = Utils.findRequiredViewAsType(source, R.id.pl_live_video, "field 'pl_live_video'", LivePLVideoView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'mTopView'", LiveShowTopView.class);
        target.ltv_live_tab = Utils.findRequiredViewAsType(source, R.id.ltv_live_tab, "field 'ltv_live_tab'", LiveTabsView.class);
        target.lfv_gift_effect = Utils.findRequiredViewAsType(source, R.id.lfv_gift_effect, "field 'lfv_gift_effect'", LiveGiftEffect.class);
        target.ltv_gift_mermaid = Utils.findRequiredViewAsType(source, R.id.ltv_gift_mermaid, "field 'ltv_gift_mermaid'", LiveMermaidView.class);
        target.ltv_notice = Utils.findRequiredViewAsType(source, R.id.ltv_notice, "field 'ltv_notice'", LiveNoticeView.class);
        target.heart_layout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heart_layout'", HeartLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.live_loud_layout = Utils.findRequiredViewAsType(source, R.id.live_loud_layout, "field 'live_loud_layout'", LiveLoudLayout.class);
        // The close button is fetched untyped first, so the same View can be cast for btn_close
        // and also kept in closeView for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'onClick'");
        target.btn_close = Utils.castView(view, R.id.btn_close, "field 'btn_close'", IconTextView.class);
        this.closeView = view;
        view.setOnClickListener(new CloseClickListener(this, target));
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind runs, so the fields can still be cleared
        // through this local afterwards.
        LiveShowActivity target = (LiveShowActivity) this.target;
        super.unbind();
        target.mPreviewView = null;
        target.pl_live_video = null;
        target.tv_info = null;
        target.mTopView = null;
        target.ltv_live_tab = null;
        target.lfv_gift_effect = null;
        target.ltv_gift_mermaid = null;
        target.ltv_notice = null;
        target.heart_layout = null;
        target.rootView = null;
        target.live_loud_layout = null;
        target.btn_close = null;
        // Removing the listener drops the view's path back to the activity through
        // CloseClickListener.
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }

    /**
     * DebouncingOnClickListener ignores clicks until the re-enable it posts has run, so a quick
     * double tap on close reaches onClick once.
     */
    static class CloseClickListener extends DebouncingOnClickListener {
        final LiveShowActivity_ViewBinding binding;
        final LiveShowActivity target;

        CloseClickListener(LiveShowActivity_ViewBinding binding, LiveShowActivity liveShowActivity) {
            this.binding = binding;
            this.target = liveShowActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.onClick(view);
        }
    }
}
