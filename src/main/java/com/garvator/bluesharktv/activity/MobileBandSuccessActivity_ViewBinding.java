/*
 * Binds the single masked-number text view optionally into the activity and clears it on unbind,
 * with no listeners involved.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class MobileBandSuccessActivity_ViewBinding<T extends MobileBandSuccessActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MobileBandSuccessActivity_ViewBinding(T target, View source) {
        super(target, source);
        // An absent id leaves tvTelphone null instead of failing.
        target.tvTelphone = Utils.findOptionalViewAsType(source, R.id.tv_band_success_telphone, "field 'tvTelphone'", TextView.class);
    }

    @Override
    public void unbind() {
        // Taken before super.unbind() so the field can be cleared after it.
        MobileBandSuccessActivity target = (MobileBandSuccessActivity) this.target;
        super.unbind();
        target.tvTelphone = null;
    }
}
