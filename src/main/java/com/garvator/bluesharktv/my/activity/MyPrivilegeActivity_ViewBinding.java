/*
 * Binds the privileges screen. The banner image is looked up as optional, and the VIP text view is
 * required: it is stored in the activity's vip field and wired through a debouncing listener to
 * onClick. unbind() clears both fields and detaches that listener.
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

/**
 * 我的特权
 */
public class MyPrivilegeActivity_ViewBinding<T extends MyPrivilegeActivity> extends BaseActivity_ViewBinding<T> {
    private View vipView;

    @UiThread
    public MyPrivilegeActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.ivBanner = Utils.findOptionalViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);

        View view;
        // If tv_privilege_vip is missing, this lookup throws. So vip is never null after binding,
        // even though the activity marks it @Nullable.
        view = Utils.findRequiredView(source, R.id.tv_privilege_vip, "method 'onClick'");
        target.vip = Utils.castView(view, R.id.tv_privilege_vip, "field 'vip'", TextView.class);
        vipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.ivBanner = null;
        target.vip = null;

        vipView.setOnClickListener(null);
        vipView = null;
    }
}
