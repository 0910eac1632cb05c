/*
 * Connects LiveDataActivity's annotated fields to views in a layout. The constructor looks up each
 * view id in source and assigns it to the matching field on target, after the base class binds its
 * own views. unbind reverses this by setting every one of those fields back to null.
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class LiveDataActivity_ViewBinding<T extends LiveDataActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public LiveDataActivity_ViewBinding(T target, View source) {
        super(target, source);
        // The optional lookup gives null instead of failing when the id is absent from source,
        // which fits the @Nullable fields. The quoted field name is used in error messages.
        target.llZrpmsy = Utils.findOptionalViewAsType(source, R.id.ll_zrpmsy, "field 'llZrpmsy'", LinearLayout.class);
        target.zrpmsy = Utils.findOptionalViewAsType(source, R.id.tv_zrpmsy, "field 'zrpmsy'", TextView.class);
        target.lz = Utils.findOptionalViewAsType(source, R.id.tv_lz, "field 'lz'", TextView.class);
        target.xzgz = Utils.findOptionalViewAsType(source, R.id.tv_xzgz, "field 'xzgz'", TextView.class);
        target.jrzbzsc = Utils.findOptionalViewAsType(source, R.id.tv_jrzbzsc, "field 'jrzbzsc'", TextView.class);
        target.jrzbyxsc = Utils.findOptionalViewAsType(source, R.id.tv_jrzbyxsc, "field 'jrzbyxsc'", TextView.class);
        target.byzbyxsc = Utils.findOptionalViewAsType(source, R.id.tv_byzbyxsc, "field 'byzbyxsc'", TextView.class);
        // The id tv_byzbyxts is stored in the field jrzbyxts, as declared on the activity.
        target.jrzbyxts = Utils.findOptionalViewAsType(source, R.id.tv_byzbyxts, "field 'jrzbyxts'", TextView.class);
    }

    @Override
    public void unbind() {
        // Held in a local so the target's fields can still be cleared after the base unbind has
        // run.
        T target = this.target;

        super.unbind();

        target.llZrpmsy = null;
        target.zrpmsy = null;
        target.lz = null;
        target.xzgz = null;
        target.jrzbzsc = null;
        target.jrzbyxsc = null;
        target.byzbyxsc = null;
        target.jrzbyxts = null;
    }
}
