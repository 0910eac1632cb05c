/*
 * Binds the title, root layout and delete views of a SearchHistoryAdapter row holder, all as
 * optional lookups, so a missing id leaves the field null instead of throwing. unbind clears the
 * three fields and then the target, and throws if called a second time.
 */
package com.garvator.bluesharktv.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class SearchHistoryAdapter$SearchListViewHolder_ViewBinding<T extends SearchHistoryAdapter.SearchListViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public SearchHistoryAdapter$SearchListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // A plain findViewById also yields null when the id is absent, matching the optional
        // lookups on either side.
        target.root_layout = source.findViewById(R.id.root_layout);
        target.del = Utils.findOptionalViewAsType(source, R.id.del, "field 'del'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.root_layout = null;
        target.del = null;

        this.target = null;
    }
}
