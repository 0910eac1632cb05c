/*
 * Binds the optional search_tips view of a SearchHeaderView, casting it to SearchTipsGroupView. A
 * missing view leaves the field null, and unbind resets it to null.
 */
package com.garvator.bluesharktv.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvator.bluesharktv.R;

public class SearchHeaderView$$ViewBinder<T extends com.garvator.bluesharktv.view.SearchHeaderView> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.search_tips, null);
        target.search_tips = finder.castView(view, R.id.search_tips, "field 'search_tips'");
    }

    @Override
    public void unbind(T target) {
        target.search_tips = null;
    }
}
