/*
 * Fills the four optional view fields of a DefaultViewCellStyle1. bind looks up each id without
 * requiring it, so a view absent from source leaves its field null. unbind sets all four fields
 * back to null.
 */
package com.garvator.bluesharktv.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvator.bluesharktv.R;

public class DefaultViewCellStyle1$$ViewBinder<T extends com.garvator.bluesharktv.view.DefaultViewCellStyle1> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Passing null as the description means no error is raised when this view is missing. The
        // three lookups below behave the same way.
        view = finder.findOptionalView(source, R.id.imageView, null);
        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
        view = finder.findOptionalView(source, R.id.moreView, null);
        target.moreView = finder.castView(view, R.id.moreView, "field 'moreView'");
        view = finder.findOptionalView(source, R.id.textView, null);
        target.textView = finder.castView(view, R.id.textView, "field 'textView'");
        view = finder.findOptionalView(source, R.id.right_text, null);
        target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.moreView = null;
        target.textView = null;
        target.rightText = null;
    }
}
