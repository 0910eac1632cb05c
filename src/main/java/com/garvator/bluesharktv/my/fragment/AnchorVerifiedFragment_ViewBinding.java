/*
 * Extends the base verify binding with the approved-certification views of AnchorVerifiedFragment
 * and sends clicks on tv_roomid and tv_regular to its onClick(View). The parent binds first in the
 * constructor and is also unbound first in unbind().
 */
package com.garvator.bluesharktv.my.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class AnchorVerifiedFragment_ViewBinding<T extends AnchorVerifiedFragment> extends BaseVerifyFragment_ViewBinding<T> {

    private View tvRoomidView;
    private View tvRegularView;

    @UiThread
    public AnchorVerifiedFragment_ViewBinding(final T fragment, View source) {
        super(fragment, source);

        fragment.tvDate = Utils.findOptionalViewAsType(source, R.id.tv_auth_date, "field 'tvDate'", TextView.class);
        fragment.tvName = Utils.findOptionalViewAsType(source, R.id.tv_auth_name, "field 'tvName'", TextView.class);
        fragment.tvIdentity = Utils.findOptionalViewAsType(source, R.id.tv_auth_identity, "field 'tvIdentity'", TextView.class);
        // tv_roomid is both a click target and the tvId field, so it is a required lookup followed
        // by a cast, unlike the three optional text fields.
        View view = Utils.findRequiredView(source, R.id.tv_roomid, "method 'onClick'");
        fragment.tvId = Utils.castView(view, R.id.tv_roomid, "", TextView.class);
        tvRoomidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_regular, "method 'onClick'");
        tvRegularView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind(), so the fields below can still be cleared even if the
        // parent drops its target reference.
        T fragment = this.target;

        super.unbind();

        fragment.tvDate = null;
        fragment.tvName = null;
        fragment.tvIdentity = null;
        fragment.tvId = null;

        // Removing the listeners and dropping the references stops these views from calling back
        // into the fragment.
        tvRoomidView.setOnClickListener(null);
        tvRoomidView = null;
        tvRegularView.setOnClickListener(null);
        tvRegularView = null;
    }
}
