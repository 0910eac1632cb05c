/*
 * Connects a LiveFloatingHorizontalView to the views of an inflated layout and routes their clicks
 * into the target's single onClick method. The constructor looks up each id under source and
 * assigns the result to a field on the target. Optional lookups leave a field null when the id is
 * absent, while required lookups throw. Eleven clickable views get a debouncing click listener and
 * are also kept in this binding's own fields. The binding is used once: the constructor runs
 * first, then unbind runs exactly once to remove every listener and null every reference, and a
 * second unbind throws.
 */
package com.garvator.bluesharktv.view.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.TextViewPlus;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;
import com.garvator.bluesharktv.live.view.LiveGiftHorizontalView;

/**
 * Owns the bound target plus the eleven clickable views. A null target marks a binding that has
 * already been cleared.
 */
public class LiveFloatingHorizontalView_ViewBinding<T extends LiveFloatingHorizontalView> implements Unbinder {
    protected T target;
    /**
     * These view fields are kept only so unbind can remove each listener it set. The target never
     * sees them through these fields.
     */
    private View cbDanmuView;
    private View flowerView;
    private View followView;
    private View giftView;
    private View playView;
    private View quanpingView;
    private View refreshView;
    private View routeView;
    private View sendView;
    private View setView;
    private View shareView;

    @UiThread
    public LiveFloatingHorizontalView_ViewBinding(T t, View source) {
        // The target is stored before any lookup, because unbind relies on it being non-null to
        // tell a live binding from a cleared one.
        this.target = t;
        // With an optional lookup, a layout without this id leaves the field null, so the target
        // has to null-check every field bound this way.
        t.rlRoot = Utils.findOptionalViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        t.rlTop = Utils.findOptionalViewAsType(source, R.id.rl_float_top, "field 'rlTop'", RelativeLayout.class);
        t.roomName = Utils.findOptionalViewAsType(source, R.id.tv_horizontal_room_name, "field 'roomName'", TextView.class);
        t.tvViewer = Utils.findOptionalViewAsType(source, R.id.tv_horizontal_icon_viewer, "field 'tvViewer'", TextView.class);
        // A required lookup throws when the id is missing, and its message includes the
        // description string. The view is then cast, which throws if it is not a CheckBox, and
        // kept for unbind.
        View cbDanmu = Utils.findRequiredView(source, R.id.cb_float_danmu, "method 'onClick'");
        t.cbDanmu = Utils.castView(cbDanmu, R.id.cb_float_danmu, "field 'cbDanmu'", CheckBox.class);
        this.cbDanmuView = cbDanmu;
        // After one click, the debouncing listener ignores more clicks until its re-enable post
        // runs on the main thread, so a quick double tap reaches onClick once. Every listener here
        // calls the same target.onClick(View), which has to branch on v.getId().
        cbDanmu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onClick(v);
            }
        });
        t.llBottomBtn = Utils.findOptionalViewAsType(source, R.id.ll_float_btn_bottom, "field 'llBottomBtn'", RelativeLayout.class);
        View rl_float_btn_share = Utils.findRequiredView(source, R.id.rl_float_btn_share, "method 'onClick'");
        t.rlShare = Utils.castView(rl_float_btn_share, R.id.rl_float_btn_share, "field 'rlShare'", IconTextView.class);
        this.shareView = rl_float_btn_share;
        rl_float_btn_share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onClick(v);
            }
        });
        t.gift_view = Utils.findOptionalViewAsType(source, R.id.gift_view, "field 'gift_view'", LiveGiftHorizontalView.class);
        View csv_horizontal_send = Utils.findRequiredView(source, R.id.csv_horizontal_send, "method 'onClick'");
        // This cast throws unless the view at this id is a CombosSendView.
        t.csvSend = Utils.castView(csv_horizontal_send, R.id.csv_horizontal_send, "field 'csvSend'", CombosSendView.class);
        this.sendView = csv_horizontal_send;
        csv_horizontal_send.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onClick(v);
            }
        });
        t.llMermaid = Utils.findOptionalViewAsType(source, R.id.ll_mermaid_container, "field 'llMermaid'", FrameLayout.class);
        t.llDiamond1 = Utils.findOptionalViewAsType(source, R.id.ll_diamond_container1, "field 'llDiamond1'", FrameLayout.class);
        t.llDiamond2 = Utils.findOptionalViewAsType(source, R.id.ll_diamond_container2, "field 'llDiamond2'", FrameLayout.class);
        // The drawer is optional like the fields above, so the target gets null when the layout
        // has no right_drawer.
        t.rightDrawer = Utils.findOptionalViewAsType(source, R.id.right_drawer, "field 'rightDrawer'", StickyGridHeadersGridView.class);
        View rl_float_btn_route = Utils.findRequiredView(source, R.id.rl_float_btn_route, "method 'onClick'");
        t.rl_float_btn_route = Utils.castView(rl_float_btn_route, R.id.rl_float_btn_route, "field 'rl_float_btn_route'", TextViewPlus.class);
        this.routeView = rl_float_btn_route;
        rl_float_btn_route.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onClick(v);
            }
        });
        t.live_light_view = Utils.findOptionalViewAsType(source, R.id.live_light_view, "field 'live_light_view'", LiveLightView.class);
        t.live_fish_view = Utils.findOptionalViewAsType(source, R.id.live_fish_view, "field 'live_fish_view'", LiveFishView.class);
        t.ll_light_notice = Utils.findOptionalViewAsType(source, R.id.ll_light_notice, "field 'll_light_notice'", LinearLayout.class);
        t.ll_light_notice_other = Utils.findOptionalViewAsType(source, R.id.ll_light_notice_other, "field 'll_light_notice_other'", LinearLayout.class);
        t.tv_light_notice = Utils.findOptionalViewAsType(source, R.id.tv_light_notice, "field 'tv_light_notice'", TextView.class);
        t.tv_light_notice_other = Utils.findOptionalViewAsType(source, R.id.tv_light_notice_other, "field 'tv_light_notice_other'", TextView.class);
        t.rl_time = Utils.findOptionalViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
        View rl_set = Utils.findRequiredView(source, R.id.rl_set, "method 'onClick'");
        t.rl_set = Utils.castView(rl_set, R.id.rl_set, "field 'rl_set'", IconTextView.class);
        this.setView = rl_set;
        rl_set.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onClick(v);
            }
        });
        t.ly_input = Utils.findOptionalViewAsType(source, R.id.ly_input, "field 'ly_input'", LiveFloatingHorizontalBottomView1.class);
        View rl_follow_btn = Utils.findRequiredView(source, R.id.rl_follow_btn, "method 'onClick'");
        t.rl_follow_btn = Utils.castView(rl_follow_btn, R.id.rl_follow_btn, "field 'rl_follow_btn'", TextView.class);
        this.followView = rl_follow_btn;
        rl_follow_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onClick(v);
            }
        });
        // This lookup uses plain findViewById with no type check, so the field gets whatever View
        // has the id, or null.
        t.rl_follow_btn_line = source.findViewById(R.id.rl_follow_btn_line);
        t.mermaid_effect_view = Utils.findOptionalViewAsType(source, R.id.mermaid_effect_view, "field 'mermaid_effect_view'", SimpleDraweeView.class);
        t.pirate_effect_view = Utils.findOptionalViewAsType(source, R.id.pirate_effect_view, "field 'pirate_effect_view'", SimpleDraweeView.class);
        View rl_play_btn = Utils.findRequiredView(source, R.id.rl_play_btn, "method 'onClick'");
        t.rl_play_btn = Utils.castView(rl_play_btn, R.id.rl_play_btn, "field 'rl_play_btn'", IconTextView.class);
        this.playView = rl_play_btn;
        rl_play_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onClick(v);
            }
        });
        View rl_float_btn_gift = Utils.findRequiredView(source, R.id.rl_float_btn_gift, "method 'onClick'");
        t.rl_float_btn_gift = Utils.castView(rl_float_btn_gift, R.id.rl_float_btn_gift, "field 'rl_float_btn_gift'", ImageView.class);
        this.giftView = rl_float_btn_gift;
        rl_float_btn_gift.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onClick(v);
            }
        });
        // The flower, quanping and refresh views get a listener but no target field. The target
        // only learns about them through onClick.
        View rl_float_btn_flower = Utils.findRequiredView(source, R.id.rl_float_btn_flower, "method 'onClick'");
        this.flowerView = rl_float_btn_flower;
        rl_float_btn_flower.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onClick(v);
            }
        });
        View rl_float_btn_quanping = Utils.findRequiredView(source, R.id.rl_float_btn_quanping, "method 'onClick'");
        this.quanpingView = rl_float_btn_quanping;
        rl_float_btn_quanping.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onClick(v);
            }
        });
        View rl_refreash_btn = Utils.findRequiredView(source, R.id.rl_refreash_btn, "method 'onClick'");
        this.refreshView = rl_refreash_btn;
        rl_refreash_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // Running unbind on an already cleared binding throws IllegalStateException instead of
        // failing later on the null fields.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target's fields stops the target from holding on to views after the layout
        // is discarded.
        t.rlRoot = null;
        t.rlTop = null;
        t.roomName = null;
        t.tvViewer = null;
        t.cbDanmu = null;
        t.llBottomBtn = null;
        t.rlShare = null;
        t.gift_view = null;
        t.csvSend = null;
        t.llMermaid = null;
        t.llDiamond1 = null;
        t.llDiamond2 = null;
        t.rightDrawer = null;
        t.rl_float_btn_route = null;
        t.live_light_view = null;
        t.live_fish_view = null;
        t.ll_light_notice = null;
        t.ll_light_notice_other = null;
        t.tv_light_notice = null;
        t.tv_light_notice_other = null;
        t.rl_time = null;
        t.rl_set = null;
        t.ly_input = null;
        t.rl_follow_btn = null;
        t.rl_follow_btn_line = null;
        t.mermaid_effect_view = null;
        t.pirate_effect_view = null;
        t.rl_play_btn = null;
        t.rl_float_btn_gift = null;
        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture t, so leaving them attached would keep the target reachable from the views.
        this.cbDanmuView.setOnClickListener(null);
        this.cbDanmuView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.sendView.setOnClickListener(null);
        this.sendView = null;
        this.routeView.setOnClickListener(null);
        this.routeView = null;
        this.setView.setOnClickListener(null);
        this.setView = null;
        this.followView.setOnClickListener(null);
        this.followView = null;
        this.playView.setOnClickListener(null);
        this.playView = null;
        this.giftView.setOnClickListener(null);
        this.giftView = null;
        this.flowerView.setOnClickListener(null);
        this.flowerView = null;
        this.quanpingView.setOnClickListener(null);
        this.quanpingView = null;
        this.refreshView.setOnClickListener(null);
        this.refreshView = null;
        // The target is cleared last so the guard above sees a non-null target for the whole
        // teardown.
        this.target = null;
    }
}
