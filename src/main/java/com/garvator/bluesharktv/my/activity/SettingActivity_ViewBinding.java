/*
 * Binds SettingActivity's fields to views in the inflated layout and sends their clicks to its
 * onClick. The constructor looks up the five clickable views as required, so a missing id throws,
 * and stores them for unbind; message and decode are looked up as optional and may end up null.
 * unbind nulls the activity's fields and detaches every click listener, and it works only once
 * because it dereferences the stored views before nulling them.
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;
import com.garvator.bluesharktv.view.DefaultViewCellStyle2;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseActivity_ViewBinding<T> {

    private View dvcClearView;
    private View exitView;
    private View dvcAboutView;
    private View dvcGradeView;
    private View updateView;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // The description string names the binding in the error raised when this id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.dvc_clear, "method 'onClick'");
        target.dvcClear = Utils.castView(view, R.id.dvc_clear, "field 'dvcClear'", DefaultViewCellStyle2.class);
        dvcClearView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit, "method 'onClick'");
        target.exit = Utils.castView(view, R.id.exit, "field 'exit'", Button.class);
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Optional lookups return null instead of throwing when the id is absent.
        target.message = Utils.findOptionalViewAsType(source, R.id.message, "field 'message'", CheckBox.class);
        target.decode = Utils.findOptionalViewAsType(source, R.id.decode, "field 'decode'", CheckBox.class);

        // These three views are not fields of the activity; they are kept here only so unbind can
        // detach their listeners.
        dvcAboutView = Utils.findRequiredView(source, R.id.dvc_about, "method 'onClick'");
        dvcAboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        dvcGradeView = Utils.findRequiredView(source, R.id.dvc_grade, "method 'onClick'");
        dvcGradeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        updateView = Utils.findRequiredView(source, R.id.update, "method 'onClick'");
        updateView.setOnClickListener(new DebouncingOnClickListener() {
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
        target.dvcClear = null;
        target.exit = null;
        target.message = null;
        target.decode = null;
        // Detaching the listeners drops the anonymous classes' references to target, so the views
        // stop holding the activity.
        dvcClearView.setOnClickListener(null);
        dvcClearView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        dvcAboutView.setOnClickListener(null);
        dvcAboutView = null;
        dvcGradeView.setOnClickListener(null);
        dvcGradeView = null;
        updateView.setOnClickListener(null);
        updateView = null;
    }
}
