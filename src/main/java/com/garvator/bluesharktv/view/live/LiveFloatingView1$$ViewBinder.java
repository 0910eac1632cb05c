/*
 * Sets floating_vertical and floating_horizontal of LiveFloatingView1 through optional lookups,
 * leaving a field null when its id is absent, and unbind clears both.
 */
package com.garvator.bluesharktv.view.live;

import android.view.View;

import butterknife.ButterKnife;

import com.garvator.bluesharktv.R;

public class LiveFloatingView1$$ViewBinder<T extends LiveFloatingView1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.floating_vertical, null);
        target.floating_vertical = finder.castView(view, R.id.floating_vertical, "field 'floating_vertical'");
        view = finder.findOptionalView(source, R.id.floating_horizontal, null);
        target.floating_horizontal = finder.castView(view, R.id.floating_horizontal, "field 'floating_horizontal'");
    }

    @Override
    public void unbind(T target) {
        target.floating_vertical = null;
        target.floating_horizontal = null;
    }
}
