/*
 * Connects two required views of the recorder screen to the activity's OnClick, each through a
 * debounced listener. Both views are stored so unbind can detach them, and no activity fields are
 * written.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class LiveRecorderActivity_ViewBinding<T extends LiveRecorderActivity> extends BaseActivity_ViewBinding<T> {
    private View btnLiveDownView;
    private View vClickView;
    @UiThread
    public LiveRecorderActivity_ViewBinding(final T target, View source) {
        super(target, source);
        // Required lookup: a layout without this id makes construction fail rather than leave a
        // button unwired.
        View btnLiveDownView = Utils.findRequiredView(source, R.id.btn_live_down, "method 'OnClick'");
        this.btnLiveDownView = btnLiveDownView;
        btnLiveDownView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        // Routes to the same handler as above, and the activity treats both ids alike.
        View vClickView = Utils.findRequiredView(source, R.id.v_click, "method 'OnClick'");
        this.vClickView = vClickView;
        vClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();
        // Clearing the listeners releases the closures that hold target.
        btnLiveDownView.setOnClickListener(null);
        btnLiveDownView = null;
        vClickView.setOnClickListener(null);
        vClickView = null;
    }
}
