/*
 * Connects the layout to VIPActivity: the constructor looks up each view by id and stores it in
 * the activity's fields. For the two plan tiles and the open button it also attaches a click
 * listener that forwards to VIPActivity.onClick. Those three views are kept in fields so that
 * unbind can detach their listeners and null every bound field, after which the activity must not
 * touch its views.
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class VIPActivity_ViewBinding<T extends VIPActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Kept only so that unbind can remove the listeners set in the constructor.
     */
    private View rlTime1Click,rlTime2Click,tvOpenClick;

    @UiThread
    public VIPActivity_ViewBinding(final T activity, View view) {
        super(activity, view);
        // An optional lookup returns null when the id is absent from the layout instead of
        // throwing.
        activity.head = Utils.findOptionalViewAsType(view,R.id.iv_openvip_head, "field 'head'", ImageView.class);
        activity.nickname = Utils.findOptionalViewAsType(view,R.id.tv_openvip_nickname, "field 'nickname'", TextView.class);
        activity.tvID = Utils.findOptionalViewAsType(view,R.id.tv_openvip_id, "field 'tvID'", TextView.class);
        // A required lookup throws if the view is missing, since a listener must be attached to
        // it; the same View is then cast and stored in the field.
        View view2 = Utils.findRequiredView(view, R.id.rl_openvip_time1, "method 'onClick'");
        activity.rlTime1 = Utils.castView(view2,R.id.rl_openvip_time1, "field 'rlTime1'", RelativeLayout.class);
        rlTime1Click = view2;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap does not run onClick twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        activity.tvTime1 = Utils.findOptionalViewAsType(view,R.id.tv_openvip_time1, "field 'tvTime1'", TextView.class);
        activity.tvLsb1 = Utils.findOptionalViewAsType(view,R.id.tv_openvip_lanshabi1, "field 'tvLsb1'", TextView.class);
        activity.ivYh1 = Utils.findOptionalViewAsType(view,R.id.iv_openvip_yh1, "field 'ivYh1'", ImageView.class);
        View view3 = Utils.findRequiredView(view, R.id.rl_openvip_time2, "method 'onClick'");
        activity.rlTime2 = Utils.castView(view3,R.id.rl_openvip_time2, "field 'rlTime2'", RelativeLayout.class);
        rlTime2Click = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        activity.tvTime2 = Utils.findOptionalViewAsType(view,R.id.tv_openvip_time2, "field 'tvTime2'", TextView.class);
        activity.tvLsb2 = Utils.findOptionalViewAsType(view,R.id.tv_openvip_lanshabi2, "field 'tvLsb2'", TextView.class);
        activity.ivYh2 = Utils.findOptionalViewAsType(view,R.id.iv_openvip_yh2, "field 'ivYh2'", ImageView.class);
        activity.tvSp = Utils.findOptionalViewAsType(view,R.id.tv_openvip_saleprice, "field 'tvSp'", TextView.class);
        activity.tvPrice = Utils.findOptionalViewAsType(view,R.id.tv_openvip_price, "field 'tvPrice'", TextView.class);
        View view4 = Utils.findRequiredView(view, R.id.tv_openvip_open, "method 'onClick'");
        activity.tvOpen = Utils.castView(view4,R.id.tv_openvip_open, "field 'tvOpen'", TextView.class);
        tvOpenClick = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    @Override public void unbind() {
        // The target is held in a local before super.unbind(), so the fields below are cleared
        // through this reference whatever the superclass does with its own copy.
        T target = this.target;
        super.unbind();

        target.head = null;
        target.nickname = null;
        target.tvID = null;
        target.rlTime1 = null;
        target.tvTime1 = null;
        target.tvLsb1 = null;
        target.ivYh1 = null;
        target.rlTime2 = null;
        target.tvTime2 = null;
        target.tvLsb2 = null;
        target.ivYh2 = null;
        target.tvSp = null;
        target.tvPrice = null;
        target.tvOpen = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity through the anonymous listener classes.
        rlTime1Click.setOnClickListener(null);
        rlTime1Click = null;
        rlTime2Click.setOnClickListener(null);
        rlTime2Click = null;
        tvOpenClick.setOnClickListener(null);
        tvOpenClick = null;
    }
}
