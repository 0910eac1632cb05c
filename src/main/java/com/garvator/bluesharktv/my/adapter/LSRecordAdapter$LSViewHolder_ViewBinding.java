/*
 * Connects an LSViewHolder's four view fields to the views with matching ids in the row it is
 * given, and clears them again on unbind. Every lookup is optional, so an absent id leaves its
 * field null instead of throwing.
 */
package com.garvator.bluesharktv.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class LSRecordAdapter$LSViewHolder_ViewBinding<T extends LSRecordAdapter.LSViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public LSRecordAdapter$LSViewHolder_ViewBinding(T target, View view) {
        this.target = target;
        target.tvTime = Utils.findOptionalViewAsType(view, R.id.tv_record_time, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findOptionalViewAsType(view, R.id.tv_record_name, "field 'tvName'", TextView.class);
        target.llLz = Utils.findOptionalViewAsType(view, R.id.ll_record_lz, "field 'llLz'", LinearLayout.class);
        target.tvLs = Utils.findOptionalViewAsType(view, R.id.tv_record_value_ls, "field 'tvLs'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind can run only once per binding; a second call throws because target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTime = null;
        target.tvName = null;
        target.llLz = null;
        target.tvLs = null;

        // Nulling target drops this binding's reference to the holder and marks the binding as
        // used.
        this.target = null;
    }
}
