/*
 * Binds the optional viewPager view from the guide layout into GuideActivity after the base binder
 * has run, and clears that field again on unbind; if the layout lacks that id the field is simply
 * left null.
 */
package com.garvator.bluesharktv.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity$$ViewBinder;

public class GuideActivity$$ViewBinder<T extends GuideActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findOptionalView(source, R.id.viewPager, null);
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.viewPager = null;
    }
}
