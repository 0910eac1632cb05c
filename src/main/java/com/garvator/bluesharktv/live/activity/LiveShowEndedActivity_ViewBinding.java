/*
 * Binds LiveShowEndedActivity's main layout and routes both of its buttons to the activity's
 * handleClick. The constructor looks up main_layout by id and casts it. It then gives the
 * main-page and personal-space buttons each their own debounced listener that passes the tapped
 * view on, so handleClick tells the buttons apart by id. unbind clears the layout field and
 * removes both listeners.
 */
package com.garvator.bluesharktv.live.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class LiveShowEndedActivity_ViewBinding<T extends LiveShowEndedActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Both button views are kept only so that unbind can detach their listeners.
     */
    private View mainPageView;
    private View personalSpaceView;

    @UiThread
    public LiveShowEndedActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
        // Neither button has a field on the activity, so each is looked up as a plain View with no
        // cast.
        View view = Utils.findRequiredView(source, R.id.btn_main_page, "method 'handleClick'");
        this.mainPageView = view;
        view.setOnClickListener(new MainPageClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_personal_space, "method 'handleClick'");
        this.personalSpaceView = view;
        view.setOnClickListener(new PersonalSpaceClickListener(this, target));
    }

    @Override
    public void unbind() {
        LiveShowEndedActivity target = (LiveShowEndedActivity) this.target;
        super.unbind();
        target.mMainLayout = null;
        // Clearing each listener removes the view's path back to the activity through that
        // listener.
        this.mainPageView.setOnClickListener(null);
        this.mainPageView = null;
        this.personalSpaceView.setOnClickListener(null);
        this.personalSpaceView = null;
    }

    /**
     * Both listener classes behave alike; handleClick, not the listener, decides which button was
     * tapped.
     */
    static class MainPageClickListener extends DebouncingOnClickListener {
        final LiveShowEndedActivity_ViewBinding binding;
        final LiveShowEndedActivity target;

        MainPageClickListener(LiveShowEndedActivity_ViewBinding binding, LiveShowEndedActivity liveShowEndedActivity) {
            this.binding = binding;
            this.target = liveShowEndedActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.handleClick(view);
        }
    }

    static class PersonalSpaceClickListener extends DebouncingOnClickListener {
        final LiveShowEndedActivity_ViewBinding binding;
        final LiveShowEndedActivity target;

        PersonalSpaceClickListener(LiveShowEndedActivity_ViewBinding binding, LiveShowEndedActivity liveShowEndedActivity) {
            this.binding = binding;
            this.target = liveShowEndedActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.handleClick(view);
        }
    }
}
