/*
 * Connects AnchorInfoHorizontalView to its inflated layout. The constructor looks up each
 * annotated view by id and stores it in the target's fields. It also wires the cancel and close
 * views to target.onClick. unbind undoes all of this, and a second unbind throws.
 */
package com.garvator.bluesharktv.view.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.RoundImageView;

public class AnchorInfoHorizontalView_ViewBinding<T extends AnchorInfoHorizontalView> implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a repeat call.
     */
    protected T target;
    private View viewCancel;
    private View viewClose;

    @UiThread
    public AnchorInfoHorizontalView_ViewBinding(final T target, View source) {
        this.target = target;
        // Optional lookups leave the field null when the layout lacks the id, which matches the
        // @Nullable fields in the target.
        target.rivHead = Utils.findOptionalViewAsType(source, R.id.riv_horizontal_profile_head, "field 'rivHead'", RoundImageView.class);
        target.tvAnchorName = Utils.findOptionalViewAsType(source, R.id.tv_horizontal_profile_anchorname, "field 'tvAnchorName'", TextView.class);
        target.ivSex = Utils.findOptionalViewAsType(source, R.id.iv_horizontal_profile_sex, "field 'ivSex'", ImageView.class);
        target.tvFans = Utils.findOptionalViewAsType(source, R.id.tv_horizontal_profile_fans, "field 'tvFans'", TextView.class);
        target.tvRoomId = Utils.findOptionalViewAsType(source, R.id.tv_horizontal_profile_roomId, "field 'tvRoomId'", TextView.class);
        target.tvLz = Utils.findOptionalViewAsType(source, R.id.tv_horizontal_profile_lz, "field 'tvLz'", TextView.class);
        target.tvXw = Utils.findOptionalViewAsType(source, R.id.tv_horizontal_profile_xw, "field 'tvXw'", TextView.class);
        target.tvFs = Utils.findOptionalViewAsType(source, R.id.tv_horizontal_profile_fs, "field 'tvFs'", TextView.class);
        target.tvFlower = Utils.findOptionalViewAsType(source, R.id.tv_horizontal_profile_flower, "field 'tvFlower'", TextView.class);
        target.llInfo = Utils.findOptionalViewAsType(source, R.id.ll_profile_info, "field 'llInfo'", LinearLayout.class);
        target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tl_horizontal_profile, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findOptionalViewAsType(source, R.id.vp_horizontal_profile, "field 'viewPager'", ViewPager.class);
        target.llRank = Utils.findOptionalViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
        target.tlRank = Utils.findOptionalViewAsType(source, R.id.tl_rank, "field 'tlRank'", TabLayout.class);
        target.vpRank = Utils.findOptionalViewAsType(source, R.id.vp_rank, "field 'vpRank'", ViewPager.class);
        // Cancel and close carry the click method, so their lookup is required and construction
        // fails if either id is missing.
        View viewCancel = Utils.findRequiredView(source, R.id.tv_horizontal_profile_cancel, "method 'onClick'");
        target.tvCancel = Utils.castView(viewCancel, R.id.tv_horizontal_profile_cancel, "field 'tvCancel'", TextView.class);
        this.viewCancel = viewCancel;
        // The debouncing listener suppresses clicks that arrive in quick succession before the
        // first is handled, so onClick is not run twice for one burst of taps.
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same required lookup and debounced wiring as for cancel, routed to the same onClick,
        // which tells the two views apart by id.
        View viewClose = Utils.findRequiredView(source, R.id.tv_horizontal_profile_close, "method 'onClick'");
        target.tvClose = Utils.castView(viewClose, R.id.tv_horizontal_profile_close, "field 'tvClose'", TextView.class);
        this.viewClose = viewClose;
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.rivHead = null;
        target.tvAnchorName = null;
        target.ivSex = null;
        target.tvFans = null;
        target.tvRoomId = null;
        target.tvLz = null;
        target.tvXw = null;
        target.tvFs = null;
        target.tvFlower = null;
        target.llInfo = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.llRank = null;
        target.tlRank = null;
        target.vpRank = null;
        target.tvCancel = null;
        target.tvClose = null;
        // Listeners are removed before the references are dropped, so the views stop holding the
        // target through their click callbacks.
        this.viewCancel.setOnClickListener(null);
        this.viewCancel = null;
        this.viewClose.setOnClickListener(null);
        this.viewClose = null;
        this.target = null;
    }
}
