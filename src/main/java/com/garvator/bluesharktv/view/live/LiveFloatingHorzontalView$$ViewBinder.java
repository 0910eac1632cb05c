/*
 * Attaches the layout's child views to the fields of LiveFloatingHorzontalView and detaches them
 * again. bind looks up each of seven ids as optional, so an id missing from the layout leaves its
 * field null instead of failing, and castView stores each view in its field. The lock-screen
 * checkbox and imv_xiami also get a debouncing click listener that forwards to target.onClick.
 * unbind clears every field that bind set.
 */
package com.garvator.bluesharktv.view.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvator.bluesharktv.R;

public class LiveFloatingHorzontalView$$ViewBinder<T extends LiveFloatingHorzontalView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup, so each click listener must be attached right
        // after its own lookup, before the next lookup overwrites view.
        View view;
        view = finder.findOptionalView(source, R.id.floating_title, null);
        target.floating_title = finder.castView(view, R.id.floating_title, "field 'floating_title'");
        view = finder.findOptionalView(source, R.id.floating_bottom, null);
        target.floating_bottom = finder.castView(view, R.id.floating_bottom, "field 'floating_bottom'");
        view = finder.findOptionalView(source, R.id.cb_lockScreen, null);
        target.cb_lockScreen = finder.castView(view, R.id.cb_lockScreen, "field 'cb_lockScreen'");
        // The listener is attached only when the view was found, because an optional lookup can
        // return null and setOnClickListener would then throw.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.imv_xiami, null);
        target.imv_xiami = finder.castView(view, R.id.imv_xiami, "field 'imv_xiami'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.tv_time, null);
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findOptionalView(source, R.id.rl_time_image, null);
        target.rl_time_image = finder.castView(view, R.id.rl_time_image, "field 'rl_time_image'");
        view = finder.findOptionalView(source, R.id.tv_mybi, null);
        target.tv_mybi = finder.castView(view, R.id.tv_mybi, "field 'tv_mybi'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is reset here, so a new binding added above needs a matching
        // reset.
        target.floating_title = null;
        target.floating_bottom = null;
        target.cb_lockScreen = null;
        target.imv_xiami = null;
        target.tv_time = null;
        target.rl_time_image = null;
        target.tv_mybi = null;
    }
}
