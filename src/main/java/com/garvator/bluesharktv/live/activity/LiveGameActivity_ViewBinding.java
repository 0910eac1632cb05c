/*
 * Binds the views of a LiveGameActivity layout to fields on the activity, and later clears them.
 * The constructor first lets the parent binding run, then looks up each view by id inside the
 * source view and casts it to the field's type. unbind later nulls the same fields after the
 * parent has unbound. Create it once the layout is in place, and call unbind when the screen goes
 * away so the activity stops holding its views.
 */
package com.garvator.bluesharktv.live.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity_ViewBinding;
import com.garvator.bluesharktv.live.view.LiveGiftEffect;
import com.garvator.bluesharktv.live.view.LiveLoudLayout;
import com.garvator.bluesharktv.live.view.LiveMermaidView;
import com.garvator.bluesharktv.live.view.LiveNoticeView;
import com.garvator.bluesharktv.live.view.LiveShowTopView;
import com.garvator.bluesharktv.live.view.heart_ani.HeartLayout;
import com.garvator.bluesharktv.view.live.LiveFloatingView;
import com.garvator.bluesharktv.view.live.LivePLVideoView;
import com.garvator.bluesharktv.view.live.LiveTabsView;

public class LiveGameActivity_ViewBinding<T extends LiveGameActivity> extends BaseFragmentActivity_ViewBinding<T> {
    @UiThread
    public LiveGameActivity_ViewBinding(T target, View source) {
        super(target, source);

        // These seven lookups are optional, so a field stays null when the layout has no view with
        // that id; the activity must null-check them before use.
        target.pl_live_video = Utils.findOptionalViewAsType(source, R.id.pl_live_video, "field 'pl_live_video'", LivePLVideoView.class);
        target.ltv_live_tab = Utils.findOptionalViewAsType(source, R.id.ltv_live_tab, "field 'ltv_live_tab'", LiveTabsView.class);
        target.lfv_live_floating = Utils.findOptionalViewAsType(source, R.id.lfv_live_floating, "field 'lfv_live_floating'", LiveFloatingView.class);
        target.lfv_gift_effect = Utils.findOptionalViewAsType(source, R.id.lfv_gift_effect, "field 'lfv_gift_effect'", LiveGiftEffect.class);
        target.mTopView = Utils.findOptionalViewAsType(source, R.id.view_top, "field 'mTopView'", LiveShowTopView.class);
        target.tv_zz = Utils.findOptionalViewAsType(source, R.id.tv_zz, "field 'tv_zz'", TextView.class);
        target.ltv_gift_mermaid = Utils.findOptionalViewAsType(source, R.id.ltv_gift_mermaid, "field 'ltv_gift_mermaid'", LiveMermaidView.class);
        // These four lookups are required and throw when the id is missing or the view is of
        // another class, so every layout this activity uses must contain them.
        target.ltv_notice = Utils.findRequiredViewAsType(source, R.id.ltv_notice, "field 'ltv_notice'", LiveNoticeView.class);
        target.heart_layout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heart_layout'", HeartLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.live_loud_layout = Utils.findRequiredViewAsType(source, R.id.live_loud_layout, "field 'live_loud_layout'", LiveLoudLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind(), so the fields below can still
        // be cleared whatever the parent does with its own reference.
        T target = this.target;
        super.unbind();

        // Every field set in the constructor is cleared here, optional or not; a field added above
        // must also be added to this list.
        target.pl_live_video = null;
        target.ltv_live_tab = null;
        target.lfv_live_floating = null;
        target.lfv_gift_effect = null;
        target.mTopView = null;
        target.tv_zz = null;
        target.ltv_gift_mermaid = null;
        target.ltv_notice = null;
        target.heart_layout = null;
        target.rootView = null;
        target.live_loud_layout = null;
    }
}
