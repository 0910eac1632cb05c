/*
 * Binds LiveShowFinishedActivity's six summary views by id and routes the close button to its
 * handleClick. The constructor looks up and casts each view onto the activity's fields, failing at
 * bind time if one is missing from the layout. It then attaches a debounced listener to the close
 * button. unbind clears those six fields and detaches the listener.
 */
package com.garvator.bluesharktv.live.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class LiveShowFinishedActivity_ViewBinding<T extends LiveShowFinishedActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept only so that unbind can remove the close button's listener.
     */
    private View closeView;

    @UiThread
    public LiveShowFinishedActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.mTvDiamod = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'mTvDiamod'", TextView.class);
        target.mTvFlowers = Utils.findRequiredViewAsType(source, R.id.tv_flowers, "field 'mTvFlowers'", TextView.class);
        target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
        target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", SimpleDraweeView.class);
        target.mTvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'mTvAnchorName'", TextView.class);
        // The close button has no field on the activity, so only its View is looked up and kept.
        View view = Utils.findRequiredView(source, R.id.btn_close, "method 'handleClick'");
        this.closeView = view;
        view.setOnClickListener(new CloseClickListener(this, target));
    }

    @Override
    public void unbind() {
        // The target is taken before super.unbind, so its fields can be cleared afterwards through
        // this local.
        LiveShowFinishedActivity target = (LiveShowFinishedActivity) this.target;
        super.unbind();
        target.mTvDiamod = null;
        target.mTvFlowers = null;
        target.mTvAttention = null;
        target.mTvDuration = null;
        target.mImgAvatar = null;
        target.mTvAnchorName = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }

    /**
     * Forwards the tapped view to handleClick, which does not inspect it and goes to the main
     * screen. The debouncing drops repeat taps until its re-enable has run.
     */
    static class CloseClickListener extends DebouncingOnClickListener {
        final LiveShowFinishedActivity_ViewBinding binding;
        final LiveShowFinishedActivity target;

        CloseClickListener(LiveShowFinishedActivity_ViewBinding binding, LiveShowFinishedActivity liveShowFinishedActivity) {
            this.binding = binding;
            this.target = liveShowFinishedActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.handleClick(view);
        }
    }
}
