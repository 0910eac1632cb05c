/*
 * Adds the time and count views of UserLightWinnerFragment to the list bindings of its base class,
 * again as optional lookups that may stay null. unbind clears these two fields as well.
 */
package com.garvator.bluesharktv.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment_ViewBinding;

public class UserLightWinnerFragment_ViewBinding<T extends UserLightWinnerFragment> extends BasePullListViewFragment_ViewBinding<T> {
    @UiThread
    public UserLightWinnerFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.tv_light_time = Utils.findOptionalViewAsType(source, R.id.tv_light_time, "field 'tv_light_time'", TextView.class);
        target.tv_light_count = Utils.findOptionalViewAsType(source, R.id.tv_light_count, "field 'tv_light_count'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads target before super.unbind runs, then clears this subclass's two fields through
        // that local reference.
        T target = this.target;

        super.unbind();

        target.tv_light_time = null;
        target.tv_light_count = null;
    }
}
