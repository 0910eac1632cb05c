/*
 * Wires AttentionDialog's fields and click handling to the views of its layout. ButterKnife.bind
 * on the dialog builds this object with the dialog and its content root, and unbind undoes the
 * wiring. Six display views are looked up as optional, while the two buttons are required because
 * they carry the click handler.
 */
package com.garvator.bluesharktv.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garvator.bluesharktv.R;

public class AttentionDialog_ViewBinding<T extends AttentionDialog> implements Unbinder {

    protected T target;

    private View attentionCancelView, attentionCloseView;


    @UiThread
    public AttentionDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // An optional lookup leaves the field null when the id is absent from the layout, instead
        // of throwing.
        target.ivHead = Utils.findOptionalViewAsType(source, R.id.iv_attention_head, "field 'ivHead'", RoundedImageView.class);
        target.tvNickname = Utils.findOptionalViewAsType(source, R.id.tv_attention_nickname, "field 'tvNickname'", TextView.class);
        target.tvLanzuan = Utils.findOptionalViewAsType(source, R.id.tv_attention_lanzuan, "field 'tvLanzuan'", TextView.class);
        target.tvXW = Utils.findOptionalViewAsType(source, R.id.tv_attention_xiawan, "field 'tvXW'", TextView.class);
        target.tvFans = Utils.findOptionalViewAsType(source, R.id.tv_attention_fans, "field 'tvFans'", TextView.class);
        target.tvFlower = Utils.findOptionalViewAsType(source, R.id.tv_attention_flower, "field 'tvFlower'", TextView.class);

        View view;

        // A required lookup throws if the id is missing; the view is then cast to the field's type
        // and kept so that unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_attention_cancel, "method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_attention_cancel, "field 'tvCancel'", TextView.class);
        attentionCancelView = view;
        // The debouncing listener drops a click that arrives before the main thread re-enables
        // clicks, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_attention_close, "method 'onClick'");
        target.tvClose = Utils.castView(view, R.id.tv_attention_close, "field 'tvClose'", TextView.class);
        attentionCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHead = null;
        target.tvNickname = null;
        target.tvLanzuan = null;
        target.tvXW = null;
        target.tvFans = null;
        target.tvFlower = null;
        target.tvCancel = null;
        target.tvClose = null;

        // Removing the listeners stops the views from holding the dialog through the anonymous
        // listener classes.
        attentionCancelView.setOnClickListener(null);
        attentionCancelView = null;
        attentionCloseView.setOnClickListener(null);
        attentionCloseView = null;

        this.target = null;
    }

}
