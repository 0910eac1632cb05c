/*
 * Wires MyProfitActivity's fields and click handlers to the views in its inflated layout, using
 * Butter Knife's binding pattern. The constructor first runs the base binding, then looks up nine
 * optional views into activity fields. It then looks up six required views, each of which gets a
 * debounced listener that forwards to the activity's single onClick. The clickable views are kept
 * in private fields so that unbind(), called once after construction, can detach their listeners
 * and clear every bound reference.
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;
import com.garvator.bluesharktv.my.view.SpaceScrollView;

public class MyProfitActivity_ViewBinding<T extends MyProfitActivity>
        extends BaseActivity_ViewBinding<T> {
    /**
     * These six references exist only so unbind() can remove the click listeners; the activity
     * never sees them.
     */
    private View rightImageView;
    private View llProfitLivedataMoreView;
    private View tvProfitExchangeView;
    private View tvProfitWithdrawView;
    private View tvProfitRecordView;
    private View llProfitLsMoreView;

    @UiThread
    public MyProfitActivity_ViewBinding(final T activity, View source) {
        super(activity, source);

        // findOptionalViewAsType yields null when the id is absent from the layout instead of
        // throwing, so activity code using these nine fields must cope with null.
        activity.rlRightView = Utils.findOptionalViewAsType(source, R.id.rl_rightImage, "field 'rlRightView'", RelativeLayout.class);
        activity.tvPoint = Utils.findOptionalViewAsType(source, R.id.rightPoint, "field 'tvPoint'", TextView.class);
        activity.scrollview = Utils.findOptionalViewAsType(source, R.id.scrollview, "field 'scrollview'", SpaceScrollView.class);
        activity.tvLz = Utils.findOptionalViewAsType(source, R.id.tv_lanzuan, "field 'tvLz'", TextView.class);
        activity.tvXzgz = Utils.findOptionalViewAsType(source, R.id.tv_xzgz, "field 'tvXzgz'", TextView.class);
        activity.tvKtxye = Utils.findOptionalViewAsType(source, R.id.tv_ktxye, "field 'tvKtxye'", TextView.class);
        activity.tvDjye = Utils.findOptionalViewAsType(source, R.id.tv_djye, "field 'tvDjye'", TextView.class);
        activity.tvWdlz = Utils.findOptionalViewAsType(source, R.id.tv_wdlz, "field 'tvWdlz'", TextView.class);
        activity.listview = Utils.findOptionalViewAsType(source, R.id.listview, "field 'listview'", ListView.class);

        // findRequiredView throws when the id is missing, and the description string is used in
        // that error message; a layout without any of these six ids fails at bind time.
        View rightImage = Utils.findRequiredView(source, R.id.rightImage,
                "method 'onClick'");
        rightImageView = rightImage;
        // Butter Knife's DebouncingOnClickListener ignores a click that arrives while a previous
        // debounced click is still pending, so a fast double tap reaches onClick once. All six
        // listeners call the same onClick, which has to tell the views apart by view.getId().
        rightImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View llProfitLivedataMore = Utils.findRequiredView(source, R.id.ll_profit_livedata_more,
                "method 'onClick'");
        llProfitLivedataMoreView = llProfitLivedataMore;
        llProfitLivedataMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View tvProfitExchange = Utils.findRequiredView(source, R.id.tv_profit_exchange,
                "method 'onClick'");
        tvProfitExchangeView = tvProfitExchange;
        tvProfitExchange.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View tvProfitWithdraw = Utils.findRequiredView(source, R.id.tv_profit_withdraw,
                "method 'onClick'");
        tvProfitWithdrawView = tvProfitWithdraw;
        tvProfitWithdraw.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View tvProfitRecord = Utils.findRequiredView(source, R.id.tv_profit_record,
                "method 'onClick'");
        tvProfitRecordView = tvProfitRecord;
        tvProfitRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View llProfitLsMore = Utils.findRequiredView(source, R.id.ll_profit_ls_more,
                "method 'onClick'");
        llProfitLsMoreView = llProfitLsMore;
        llProfitLsMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the field clearing below still
        // has the activity even if the base unbind drops its own reference.
        T target = this.target;

        super.unbind();

        target.rlRightView = null;
        target.tvPoint = null;
        target.scrollview = null;
        target.tvLz = null;
        target.tvXzgz = null;
        target.tvKtxye = null;
        target.tvDjye = null;
        target.tvWdlz = null;
        target.listview = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture the activity. Calling unbind() a second time would reach these
        // now-null fields and throw NullPointerException.
        rightImageView.setOnClickListener(null);
        rightImageView = null;
        llProfitLivedataMoreView.setOnClickListener(null);
        llProfitLivedataMoreView = null;
        tvProfitExchangeView.setOnClickListener(null);
        tvProfitExchangeView = null;
        tvProfitWithdrawView.setOnClickListener(null);
        tvProfitWithdrawView = null;
        tvProfitRecordView.setOnClickListener(null);
        tvProfitRecordView = null;
        llProfitLsMoreView.setOnClickListener(null);
        llProfitLsMoreView = null;
    }
}
