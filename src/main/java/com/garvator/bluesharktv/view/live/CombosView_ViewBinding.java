/*
 * Connects CombosView's @BindView fields to child views of a source view, and clears them again.
 * The constructor looks up each id as optional. unbind nulls every field and then the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.garvator.bluesharktv.view.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.RankView;

/**
 * Generic over T so that a CombosView subclass can be bound with the same class. target is held
 * until unbind.
 */
public class CombosView_ViewBinding<T extends CombosView> implements  Unbinder {
    protected T target;

    @UiThread
    public CombosView_ViewBinding(T target, View source) {
        this.target = target;

        // findOptionalViewAsType returns null when the id is absent from source, so a layout
        // without one of these views leaves that field null instead of failing.
        target.rivHead = Utils.findOptionalViewAsType(source, R.id.riv_combos_head, "field 'rivHead'", ImageView.class);
        target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_combos_name, "field 'tvName'", TextView.class);
        target.ivGift = Utils.findOptionalViewAsType(source, R.id.iv_combos_gift, "field 'ivGift'", ImageView.class);
        target.ivNum = Utils.findOptionalViewAsType(source, R.id.iv_combos_num, "field 'ivNum'", ImageView.class);
        target.ivNum1 = Utils.findOptionalViewAsType(source, R.id.iv_combos_num1, "field 'ivNum1'", ImageView.class);
        target.ivNum2 = Utils.findOptionalViewAsType(source, R.id.iv_combos_num2, "field 'ivNum2'", ImageView.class);
        target.ivNum3 = Utils.findOptionalViewAsType(source, R.id.iv_combos_num3, "field 'ivNum3'", ImageView.class);
        target.riv_combos_text = Utils.findOptionalViewAsType(source, R.id.riv_combos_text, "field 'riv_combos_text'", TextView.class);
        target.item_rank_level = Utils.findOptionalViewAsType(source, R.id.item_rank_level, "field 'item_rank_level'", RankView.class);
        target.riv_combos_vip = Utils.findOptionalViewAsType(source,R.id.riv_combos_vip,"field 'riv_combos_vip'",ImageView.class);
        target.riv_combos_rl= Utils.findOptionalViewAsType(source,R.id.riv_combos_rl,"field 'riv_combos_rl'",RelativeLayout.class);
        target.riv_combos_ly = Utils.findOptionalViewAsType(source,R.id.riv_combos_ly,"field 'riv_combos_ly'",LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target doubles as the "already unbound" flag, which is why a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the view's references to its child views once bindings are
        // cleared.
        target.rivHead = null;
        target.tvName = null;
        target.ivGift = null;
        target.ivNum = null;
        target.ivNum1 = null;
        target.ivNum2 = null;
        target.ivNum3 = null;
        target.riv_combos_text = null;
        target.item_rank_level = null;
        target.riv_combos_vip = null;
        target.riv_combos_rl = null;
        target.riv_combos_ly = null;

        this.target = null;
    }
}
