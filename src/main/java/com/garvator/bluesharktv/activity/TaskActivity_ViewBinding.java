/*
 * Wires TaskActivity's three @BindView fields to the inflated layout when the binding is created,
 * and clears them again on unbind. Each lookup is optional, so a view missing from the layout
 * leaves its field null rather than failing.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity_ViewBinding;
import com.garvator.bluesharktv.view.task.SignSucceedView;

public class TaskActivity_ViewBinding<T extends TaskActivity> extends BaseFragmentActivity_ViewBinding<T> {

    @UiThread
    public TaskActivity_ViewBinding(T view, View source) {
        super(view, source);
        view.tabLayout = Utils.findOptionalViewAsType(source, R.id.tl_task, "field 'tabLayout'", TabLayout.class);
        view.viewPager = Utils.findOptionalViewAsType(source, R.id.vp_task, "field 'viewPager'", ViewPager.class);
        view.ssvSign = Utils.findOptionalViewAsType(source, R.id.ssv_sign_success, "field 'ssvSign'", SignSucceedView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind() so the three fields can still be
        // cleared after the base unbind runs.
        T target = this.target;
        super.unbind();
        target.tabLayout = null;
        target.viewPager = null;
        target.ssvSign = null;
    }
}
