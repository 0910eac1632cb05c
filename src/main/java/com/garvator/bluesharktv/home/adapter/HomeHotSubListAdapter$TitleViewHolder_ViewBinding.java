/*
 * Binds the four header-row views of a HomeHotSubListAdapter title holder by id from a source view
 * and releases them in unbind. Binding and unbinding mirror each other field for field, and a
 * binding throws if it is unbound a second time.
 */
package com.garvator.bluesharktv.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;

public class HomeHotSubListAdapter$TitleViewHolder_ViewBinding<T extends HomeHotSubListAdapter.TitleViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public HomeHotSubListAdapter$TitleViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required, so the nav-bar layout must contain all four ids with matching
        // view types, including an IconTextView for the "more" view; otherwise construction
        // throws.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.home_hot_nav_bar_rootView, "field 'rootView'", ViewGroup.class);
        target.navBarHotImage = Utils.findRequiredViewAsType(source, R.id.home_hot_nav_bar_hot_image, "field 'navBarHotImage'", ImageView.class);
        target.navBarTitle = Utils.findRequiredViewAsType(source, R.id.home_hot_nav_bar_title, "field 'navBarTitle'", TextView.class);
        target.navBarMore = Utils.findRequiredViewAsType(source, R.id.home_hot_nav_bar_more, "field 'navBarMore'", IconTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind; target is only nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rootView = null;
        target.navBarHotImage = null;
        target.navBarTitle = null;
        target.navBarMore = null;

        this.target = null;
    }
}
