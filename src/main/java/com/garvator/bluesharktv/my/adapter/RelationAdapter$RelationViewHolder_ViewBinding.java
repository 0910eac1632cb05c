/*
 * Connects a RelationViewHolder's avatar, name and cancel-button fields to the views with those
 * ids in its row, and nulls them on unbind. The lookups are optional, so an absent id leaves its
 * field null.
 */
package com.garvator.bluesharktv.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class RelationAdapter$RelationViewHolder_ViewBinding<T extends RelationAdapter.RelationViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public RelationAdapter$RelationViewHolder_ViewBinding(T target, View view) {
        this.target = target;
        target.ivHead = Utils.findOptionalViewAsType(view, R.id.iv_relation_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findOptionalViewAsType(view, R.id.tv_relation_name, "field 'tvName'", TextView.class);
        target.tvCancel = Utils.findOptionalViewAsType(view, R.id.tv_relation_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivHead = null;
        target.tvName = null;
        target.tvCancel = null;

        // Nulling target drops this binding's reference to the holder.
        this.target = null;
    }
}
