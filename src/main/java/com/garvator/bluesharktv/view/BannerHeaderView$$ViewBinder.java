/*
 * Fills the two bound fields of a BannerHeaderView. bind looks up each id in source as a required
 * view, casts it to the field's type and assigns it. unbind clears both fields to null.
 */
package com.garvator.bluesharktv.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvator.bluesharktv.R;

public class BannerHeaderView$$ViewBinder<T extends com.garvator.bluesharktv.view.BannerHeaderView> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // A missing id makes this lookup fail, and the quoted field name appears in the error.
        view = finder.findRequiredView(source, R.id.bannerLayout, "field 'bannerLayout'");
        target.bannerLayout = finder.castView(view, R.id.bannerLayout, "field 'bannerLayout'");
        view = finder.findRequiredView(source, R.id.rvAnchors, "field 'rvAnchors'");
        target.rvAnchors = finder.castView(view, R.id.rvAnchors, "field 'rvAnchors'");
    }

    @Override
    public void unbind(T target) {
        target.bannerLayout = null;
        target.rvAnchors = null;
    }
}
