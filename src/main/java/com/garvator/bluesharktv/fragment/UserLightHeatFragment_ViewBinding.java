/*
 * Looks up the three views of UserLightHeatFragment by id and stores them in its fields. The
 * lookups are optional, so a view missing from the current layout leaves its field null. unbind
 * clears those fields and may run only once.
 */
package com.garvator.bluesharktv.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.progressbar.VerticalProgressBar;

public class UserLightHeatFragment_ViewBinding<T extends UserLightHeatFragment> implements Unbinder {
    /**
     * Kept until unbind, which uses it to clear the fields.
     */
    protected T target;

    @UiThread
    public UserLightHeatFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_light_beat = Utils.findOptionalViewAsType(source, R.id.tv_light_beat, "field 'tv_light_beat'", TextView.class);
        target.tv_light_info = Utils.findOptionalViewAsType(source, R.id.tv_light_info, "field 'tv_light_info'", TextView.class);
        target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", VerticalProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_light_beat = null;
        target.tv_light_info = null;
        target.progressBar = null;
        // Drops the reference to the fragment after its views are cleared.
        this.target = null;
    }
}
