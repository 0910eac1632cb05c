/*
 * Binds the payment screen. Seven views are looked up optionally and may stay null: a pager, a
 * payment radio group, the amount input and four text views. The confirm view is required and is
 * only wired, through a debounced listener, to the activity's onClick. unbind nulls all seven
 * fields and detaches the confirm listener, the one view this binder stores.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class PayActivity_ViewBinding<T extends PayActivity> extends BaseActivity_ViewBinding<T> {
    private View confirmView;
    @UiThread
    public PayActivity_ViewBinding(final T target, View source) {
        super(target, source);
        // Each optional lookup type-checks the view and leaves the field null if the id is
        // missing, so activity code must allow for null.
        target.vpPay = Utils.findOptionalViewAsType(source, R.id.vp_pay_viewpager, "field 'vpPay'", ViewPager.class);
        target.rgPay = Utils.findOptionalViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
        target.etInput = Utils.findOptionalViewAsType(source, R.id.et_money_input, "field 'etInput'", EditText.class);
        target.tvNickname = Utils.findOptionalViewAsType(source, R.id.tv_pay_nickname, "field 'tvNickname'", TextView.class);
        target.tvBalance = Utils.findOptionalViewAsType(source, R.id.tv_pay_balance, "field 'tvBalance'", TextView.class);
        target.tvOther = Utils.findOptionalViewAsType(source, R.id.tv_pay_other, "field 'tvOther'", TextView.class);
        target.tvLscoin = Utils.findOptionalViewAsType(source, R.id.tv_pay_lscoin, "field 'tvLscoin'", TextView.class);
        // Required lookup: a missing confirm id makes construction fail, and with no field for it
        // only this binder holds the view.
        View confirmView = Utils.findRequiredView(source, R.id.tv_pay_confirm, "method 'onClick'");
        this.confirmView = confirmView;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        PayActivity target = (PayActivity) this.target;
        super.unbind();
        target.vpPay = null;
        target.rgPay = null;
        target.etInput = null;
        target.tvNickname = null;
        target.tvBalance = null;
        target.tvOther = null;
        target.tvLscoin = null;
        // Detaching the listener drops the closure over target, so this view no longer references
        // the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
