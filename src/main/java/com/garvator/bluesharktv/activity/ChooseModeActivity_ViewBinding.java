/*
 * Binds ChooseModeActivity's two mode labels. Each is found once as a required view, cast to
 * TextView for its field, and given a debounced listener that calls onClick. unbind clears both
 * fields and listeners.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class ChooseModeActivity_ViewBinding<T extends ChooseModeActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ChooseModeActivity_ViewBinding(final T target, View source) {
        super(target, source);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_mode_produce, "method 'onClick'");
        // castView reuses the view already found for the click binding instead of searching again,
        // and throws if it is not a TextView. The lookup is required even though the field is
        // marked nullable, because the click binding needs the view.
        target.tvProduce = Utils.castView(view, R.id.tv_mode_produce, "field 'tvProduce'", TextView.class);
        produceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The local variable is reused for the second label after the first was stored in
        // produceView.
        view = Utils.findRequiredView(source, R.id.tv_mode_test, "method 'onClick'");
        target.tvText = Utils.castView(view, R.id.tv_mode_test, "field 'tvText'", TextView.class);
        testView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Both label views are kept so unbind can remove their listeners.
     */
    private View produceView;

    private View testView;

    @Override
    public void unbind() {
        // The target is copied before super.unbind so the fields can still be cleared after the
        // parent has run.
        T target = this.target;
        super.unbind();
        target.tvProduce = null;
        target.tvText = null;

        // Each listener is removed before its stored view is dropped, so neither label calls into
        // the activity after unbinding.
        produceView.setOnClickListener(null);
        produceView = null;

        testView.setOnClickListener(null);
        testView = null;
    }
}
