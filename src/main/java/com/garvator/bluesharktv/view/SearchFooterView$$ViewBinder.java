/*
 * Binds the optional root_layout view of a SearchFooterView from source. It is stored without a
 * cast because the field is a plain View. unbind clears it to null.
 */
package com.garvator.bluesharktv.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvator.bluesharktv.R;

public class SearchFooterView$$ViewBinder<T extends com.garvator.bluesharktv.view.SearchFooterView> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.root_layout, null);
        target.root_layout = view;
    }

    @Override
    public void unbind(T target) {
        target.root_layout = null;
    }
}
