package com.garvator.bluesharktv.live.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

/**
 * Binds the background layout and sends both button clicks to handleClick. Each button view is
 * kept so unbind() can detach its listener.
 */
public class LiveShowEndedActivity_ViewBinding<T extends LiveShowEndedActivity> extends BaseActivity_ViewBinding<T> {
    private View mainPageView;
    private View personalSpaceView;

    @UiThread
    public LiveShowEndedActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.btn_main_page, "method 'handleClick'");
        this.mainPageView = view;
        view.setOnClickListener(new LiveShowEndedActivity_ViewBinding$1(this, target));
        // view is reused here; the first button is already held in mainPageView.
        view = Utils.findRequiredView(source, R.id.btn_personal_space, "method 'handleClick'");
        this.personalSpaceView = view;
        view.setOnClickListener(new LiveShowEndedActivity_ViewBinding$2(this, target));
    }

    @Override
    public void unbind() {
        LiveShowEndedActivity target = (LiveShowEndedActivity) this.target;
        super.unbind();
        target.mMainLayout = null;
        this.mainPageView.setOnClickListener(null);
        this.mainPageView = null;
        this.personalSpaceView.setOnClickListener(null);
        this.personalSpaceView = null;
    }
}
