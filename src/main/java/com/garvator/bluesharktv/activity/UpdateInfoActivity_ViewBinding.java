/*
 * Connects UpdateInfoActivity's view fields and its onClick handler to the inflated layout, and
 * undoes both on unbind. The six view fields are looked up optionally and may be null. The male,
 * female and rightImage views are required, so a layout without one of them fails at bind time.
 * Each of these three views gets a DebouncingOnClickListener that forwards to activity.onClick.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;
import com.garvator.bluesharktv.view.ClearEditText;

public class UpdateInfoActivity_ViewBinding<T extends UpdateInfoActivity> extends BaseActivity_ViewBinding<T>{

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View maleView;
    private View femaleView;
    private View rightImageView;

    @UiThread
    public UpdateInfoActivity_ViewBinding(final T activity, View source) {
        super(activity, source);
        // A plain findViewById lookup with no type check; it is null when the layout lacks the
        // view.
        activity.sexLayout = source.findViewById(R.id.sexLayout);
        activity.nameEditText = Utils.findOptionalViewAsType(source, R.id.nameEditText, "field 'nameEditText'", ClearEditText.class);
        activity.numberEditText = Utils.findOptionalViewAsType(source, R.id.numberEditText, "field 'numberEditText'", ClearEditText.class);
        activity.signEditText = Utils.findOptionalViewAsType(source, R.id.sign, "field 'signEditText'", ClearEditText.class);
        activity.maleImage = Utils.findOptionalViewAsType(source, R.id.maleImage, "field 'maleImage'", ImageView.class);
        activity.femaleImage = Utils.findOptionalViewAsType(source, R.id.femaleImage, "field 'femaleImage'", ImageView.class);

        // Each clickable view is required, so a missing one raises an error naming the onClick
        // method instead of leaving a silent gap.
        View view = Utils.findRequiredView(source, R.id.male, "method 'onClick'");
        this.maleView = view;
        // Butter Knife's debouncing listener drops a click that follows too soon after another, so
        // a double tap on confirm is not handled twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.female, "method 'onClick'");
        this.femaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.rightImage, "method 'onClick'");
        this.rightImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });

    }

    @Override
    public void unbind() {
        // The target is held in a local before super.unbind() so its fields can still be cleared
        // after the base unbind.
        T target = this.target;

        super.unbind();

        target.sexLayout = null;
        target.nameEditText = null;
        target.numberEditText = null;
        target.signEditText = null;
        target.maleImage = null;
        target.femaleImage = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        this.maleView.setOnClickListener(null);
        this.maleView = null;

        this.femaleView.setOnClickListener(null);
        this.femaleView = null;

        this.rightImageView.setOnClickListener(null);
        this.rightImageView = null;
    }
}
