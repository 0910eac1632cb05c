/*
 * Binds MyRankActivity's four display views and its detail-row click handler to the inflated
 * layout. The constructor runs the base binding first. unbind() clears the fields and detaches the
 * listener.
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;
import com.garvator.bluesharktv.my.view.RoundProgress;

public class MyRankActivity_ViewBinding<T extends MyRankActivity>
        extends BaseActivity_ViewBinding<T> {
    private View llRankDetailView;

    @UiThread
    public MyRankActivity_ViewBinding(final T activity, View source) {
        super(activity, source);

        // These four lookups are optional: an id missing from the layout leaves the field null
        // instead of throwing.
        activity.progress = Utils.findOptionalViewAsType(source, R.id.progress, "field 'progress'", RoundProgress.class);
        activity.tvLevel = Utils.findOptionalViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        activity.tvCurPoint = Utils.findOptionalViewAsType(source, R.id.tv_current_point, "field 'tvCurPoint'", TextView.class);
        activity.tvNeedPoint = Utils.findOptionalViewAsType(source, R.id.tv_need_point, "field 'tvNeedPoint'", TextView.class);

        // This lookup is required: a missing ll_rank_detail throws at bind time, naming onClick in
        // the message.
        View llRankDetail = Utils.findRequiredView(source, R.id.ll_rank_detail,
                "method 'onClick'");
        llRankDetailView = llRankDetail;
        llRankDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() so the activity's fields can still be cleared
        // afterwards.
        T target = this.target;

        super.unbind();

        target.progress = null;
        target.tvLevel = null;
        target.tvCurPoint = null;
        target.tvNeedPoint = null;

        // The listener is detached because it holds the activity. A second unbind() call would
        // throw here, since the field is already null.
        llRankDetailView.setOnClickListener(null);
        llRankDetailView = null;
    }
}
