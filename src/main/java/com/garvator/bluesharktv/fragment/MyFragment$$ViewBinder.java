/*
 * Wires MyFragment's views and clicks for ButterKnife. bind first lets the parent binder set its
 * own views, then looks up each view by resource id in source, casts it to the field's type and
 * stores it on target. For the clickable views it attaches a debouncing listener that forwards to
 * target.onClick. unbind calls the parent and then nulls each field that bind assigned, so the
 * fragment may only use these fields between the two calls.
 */
package com.garvator.bluesharktv.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment$$ViewBinder;

public class MyFragment$$ViewBinder<T extends MyFragment> extends BaseTitleFragment$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so the base title fragment's fields are set before the
        // ones below.
        super.bind(finder, target, source);
        // findOptionalView returns null instead of throwing when the id is not in the layout, so
        // these fields can stay null; the description string only labels the view in castView's
        // error message.
        target.tvAccount = finder.castView((View) finder.findOptionalView(source, R.id.tv_account, null), R.id.tv_account, "field 'tvAccount'");
        target.name = finder.castView((View) finder.findOptionalView(source, R.id.name, null), R.id.name, "field 'name'");
        target.tvLscoin = finder.castView((View) finder.findOptionalView(source, R.id.tv_lscoin, null), R.id.tv_lscoin, "field 'tvLscoin'");
        target.tvXm = finder.castView((View) finder.findOptionalView(source, R.id.tv_xm, null), R.id.tv_xm, "field 'tvXm'");
        // line and mLine are declared as plain View, so no cast is needed.
        target.line = (View) finder.findOptionalView(source, R.id.line, null);
        target.headerImage = finder.castView((View) finder.findOptionalView(source, R.id.head_image, null), R.id.head_image, "field 'headerImage'");
        View view;
        // One local variable is reused for each clickable lookup, and the null check guards the
        // listener because an optional view may be missing.
        view = (View) finder.findOptionalView(source, R.id.tv_pay, null);
        target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
        if (view != null) {
            // DebouncingOnClickListener ignores a click that arrives before the previous one has
            // been released on the main thread, so a quick double tap reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.live, null);
        target.live = finder.castView(view, R.id.live, "field 'live'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        // win and address use findRequiredView, which throws when the id is missing, so unlike the
        // optional views their listener is set without a null check.
        view = (View) finder.findRequiredView(source, R.id.win, "field 'win'");
        target.win = finder.castView(view, R.id.win, "field 'win'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.gridView = finder.castView((View) finder.findOptionalView(source, R.id.gridview, null), R.id.gridview, "field 'gridView'");
        target.rootLayout = finder.castView((View) finder.findOptionalView(source, R.id.rootLayout, null), R.id.rootLayout, "field 'rootLayout'");
        target.llMoney = finder.castView((View) finder.findOptionalView(source, R.id.ll_money, null), R.id.ll_money, "field 'llMoney'");
        target.mLine = (View) finder.findOptionalView(source, R.id.m_line, null);
        // setting, tv_collection, tv_history and edit_info only get a click listener and no field,
        // so unbind has nothing to clear for them.
        view = (View) finder.findOptionalView(source, R.id.setting, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.tv_collection, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.tv_history, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.edit_info, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the fragment drop its views; MyFragment.onUserUpdate checks
        // rootLayout for null to detect this unbound state.
        super.unbind(target);
        target.tvAccount = null;
        target.name = null;
        target.tvLscoin = null;
        target.tvXm = null;
        target.line = null;
        target.headerImage = null;
        target.tvPay = null;
        target.live = null;
        target.win = null;
        target.address = null;
        target.gridView = null;
        target.rootLayout = null;
        target.llMoney = null;
        target.mLine = null;
    }
}
