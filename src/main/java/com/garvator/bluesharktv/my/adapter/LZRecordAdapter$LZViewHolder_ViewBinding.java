/*
 * Connects an LZViewHolder's time, name and lz value fields to the views with those ids in its
 * row, and nulls them on unbind. The lookups are optional, so an absent id gives a null field.
 */
package com.garvator.bluesharktv.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class LZRecordAdapter$LZViewHolder_ViewBinding<T extends LZRecordAdapter.LZViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public LZRecordAdapter$LZViewHolder_ViewBinding(T target, View view) {
        this.target = target;
        target.tvTime = Utils.findOptionalViewAsType(view, R.id.tv_record_time, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findOptionalViewAsType(view, R.id.tv_record_name, "field 'tvName'", TextView.class);
        target.tvLz = Utils.findOptionalViewAsType(view, R.id.tv_record_value_lz, "field 'tvLz'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTime = null;
        target.tvName = null;
        target.tvLz = null;

        // Nulling target drops this binding's reference to the holder.
        this.target = null;
    }
}
