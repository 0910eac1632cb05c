/*
 * Binds the fourteen view fields of a HomeViewHolder to views under the given source, and clears
 * them again in unbind. Every lookup goes through findOptionalView, so an id missing from the
 * layout leaves its field null instead of failing the bind.
 */
package com.garvator.bluesharktv.adapter.viewholder;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvator.bluesharktv.R;

public class HomeViewHolder$$ViewBinder<T extends HomeViewHolder> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        android.view.View view;
        view = (android.view.View) finder.findOptionalView(source, R.id.imageView, null);
        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");

        view = (android.view.View) finder.findOptionalView(source, R.id.name, null);
        target.name = finder.castView(view, R.id.name, "field 'name'");

        view = (android.view.View) finder.findOptionalView(source, R.id.iv_head, null);
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");

        view = (android.view.View) finder.findOptionalView(source, R.id.iv_head02, null);
        // The second head image is bound here with the first slot's views, and the remaining
        // second-slot fields follow after.
        target.ivHead0 = finder.castView(view, R.id.iv_head02, "field 'ivHead0'");

        view = (android.view.View) finder.findOptionalView(source, R.id.count, null);
        target.count = finder.castView(view, R.id.count, "field 'count'");

        view = (android.view.View) finder.findOptionalView(source, R.id.content, null);
        target.content = finder.castView(view, R.id.content, "field 'content'");

        view = (android.view.View) finder.findOptionalView(source, R.id.clickLayout, null);
        // clickLayout and main_layout are declared as plain View, so a direct cast is used instead
        // of castView and no description string is needed.
        target.clickLayout = (android.view.View) view;

        view = (android.view.View) finder.findOptionalView(source, R.id.main_layout, null);
        target.main_layout = (android.view.View) view;

        view = (android.view.View) finder.findOptionalView(source, R.id.imageView02, null);
        target.imageView0 = finder.castView(view, R.id.imageView02, "field 'imageView0'");

        view = (android.view.View) finder.findOptionalView(source, R.id.name02, null);
        target.name0 = finder.castView(view, R.id.name02, "field 'name0'");

        view = (android.view.View) finder.findOptionalView(source, R.id.count02, null);
        target.count0 = finder.castView(view, R.id.count02, "field 'count0'");

        view = (android.view.View) finder.findOptionalView(source, R.id.content02, null);
        target.content0 = finder.castView(view, R.id.content02, "field 'content0'");

        view = (android.view.View) finder.findOptionalView(source, R.id.clickLayout02, null);
        target.clickLayout0 = (android.view.View) view;

        view = (android.view.View) finder.findOptionalView(source, R.id.main_layout02, null);
        target.main_layout0 = (android.view.View) view;
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.name = null;
        target.ivHead = null;
        target.ivHead0 = null;
        target.count = null;
        target.content = null;
        target.clickLayout = null;
        target.main_layout = null;

        target.imageView0 = null;
        target.name0 = null;
        target.count0 = null;
        target.content0 = null;
        target.clickLayout0 = null;
        target.main_layout0 = null;
    }
}
