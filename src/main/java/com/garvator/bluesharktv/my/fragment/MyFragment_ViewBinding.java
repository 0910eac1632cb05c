/*
 * Binds the views of the fragment's layout into a MyFragment instance and routes their clicks to
 * it, then undoes that wiring in unbind. The constructor lets the base title binding run first,
 * then looks up each view by resource id in the source view and stores it in a target field.
 * Twelve of these views also get a debounced click listener that forwards to target.onClick. Those
 * twelve are kept in this object's own fields so unbind can later detach the listeners. unbind
 * clears every target field the constructor filled and removes each listener.
 */
package com.garvator.bluesharktv.my.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment_ViewBinding;
import com.garvator.bluesharktv.my.view.DefaultViewCellStyle;

/**
 * The type parameter lets the same binding serve MyFragment and any subclass of it while keeping
 * the target's static type.
 */
public class MyFragment_ViewBinding<T extends MyFragment> extends BaseTitleFragment_ViewBinding<T> {
    /**
     * These twelve fields hold the clickable views only so that unbind can remove their listeners;
     * the fragment never reads them.
     */
    private View viewIvSetting;
    private View viewIvImage;
    private View viewTvHeaderLogin;
    private View viewLlRelation;
    private View viewLlFans;
    private View viewDvcDynamic;
    private View viewDvcRecharge;
    private View viewDvcProfit;
    private View viewDvcRank;
    private View viewDvcPrivilege;
    private View viewDvcAuth;
    private View viewDvcSuggest;

    @UiThread
    public MyFragment_ViewBinding(final T target, View source) {
        // The base binding runs before any lookup here, so its title views are bound first and its
        // unbind is chained below.
        super(target, source);

        View view;
        // A required lookup throws IllegalStateException when the id is absent from the layout,
        // and the message includes the given description. castView also throws if the view is not
        // an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
        target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        viewIvSetting = view;
        // The debouncing listener ignores further clicks until it re-enables itself by a post to
        // the main thread, so a quick double tap reaches onClick only once. The anonymous class
        // captures the final target, so the view keeps a reference to the fragment until unbind
        // clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same onClick, so MyFragment must tell the sources apart
                // by the id of v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_image, "method 'onClick'");
        target.head = Utils.castView(view, R.id.iv_image, "field 'head'", ImageView.class);
        viewIvImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Optional lookups return null instead of throwing when the id is missing, so ivVip and
        // the seven other optional fields must be null-checked by the fragment.
        target.ivVip = Utils.findOptionalViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.nickname = Utils.findOptionalViewAsType(source, R.id.tv_my_nickname, "field 'nickname'", TextView.class);
        target.username = Utils.findOptionalViewAsType(source, R.id.tv_my_username, "field 'username'", TextView.class);
        target.tvID = Utils.findOptionalViewAsType(source, R.id.tv_my_id, "field 'tvID'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_header_login, "method 'onClick'");
        target.login = Utils.castView(view, R.id.tv_header_login, "field 'login'", TextView.class);
        viewTvHeaderLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llBottom = Utils.findOptionalViewAsType(source, R.id.ll_header_bottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_relation, "method 'onClick'");
        target.llRelation = Utils.castView(view, R.id.ll_relation, "field 'llRelation'", LinearLayout.class);
        viewLlRelation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
        target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
        viewLlFans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvRelation = Utils.findOptionalViewAsType(source, R.id.tv_my_relation, "field 'tvRelation'", TextView.class);
        target.tvFans = Utils.findOptionalViewAsType(source, R.id.tv_my_fans, "field 'tvFans'", TextView.class);
        // The cells are found as plain views, then cast to DefaultViewCellStyle, and get the same
        // forwarding listener as the header views.
        view = Utils.findRequiredView(source, R.id.dvc_dynamic, "method 'onClick'");
        target.dvcDynamic = Utils.castView(view, R.id.dvc_dynamic, "field 'dvcDynamic'", DefaultViewCellStyle.class);
        viewDvcDynamic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dvc_recharge, "method 'onClick'");
        // The field is spelled dvcRechange even though the id is dvc_recharge; the spelling must
        // match the field declared in MyFragment.
        target.dvcRechange = Utils.castView(view, R.id.dvc_recharge, "field 'dvcRechange'", DefaultViewCellStyle.class);
        viewDvcRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dvc_profit, "method 'onClick'");
        target.dvcProfit = Utils.castView(view, R.id.dvc_profit, "field 'dvcProfit'", DefaultViewCellStyle.class);
        viewDvcProfit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dvc_rank, "method 'onClick'");
        target.dvcRank = Utils.castView(view, R.id.dvc_rank, "field 'dvcRank'", DefaultViewCellStyle.class);
        viewDvcRank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dvc_privilege, "method 'onClick'");
        target.dvcPrivilege = Utils.castView(view, R.id.dvc_privilege, "field 'dvcPrivilege'", DefaultViewCellStyle.class);
        viewDvcPrivilege = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dvc_auth, "method 'onClick'");
        target.dvcAuth = Utils.castView(view, R.id.dvc_auth, "field 'dvcAuth'", DefaultViewCellStyle.class);
        viewDvcAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This cell gets a click listener but no target field, so unbind below detaches its
        // listener without clearing any field for it.
        view = Utils.findRequiredView(source, R.id.dvc_suggest, "method 'onClick'");
        viewDvcSuggest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied into a local before the base unbind runs, so the clearing below
        // acts on the fragment bound in the constructor.
        T target = this.target;
        super.unbind();

        // Clearing these fields stops the fragment from holding views of a layout that is being
        // torn down.
        target.ivSetting = null;
        target.head = null;
        target.ivVip = null;
        target.nickname = null;
        target.username = null;
        target.tvID = null;
        target.login = null;
        target.llBottom = null;
        target.llRelation = null;
        target.llFans = null;
        target.tvRelation = null;
        target.tvFans = null;
        target.dvcDynamic = null;
        target.dvcRechange = null;
        target.dvcProfit = null;
        target.dvcRank = null;
        target.dvcPrivilege = null;
        target.dvcAuth = null;


        // Removing each listener drops the view's hold on the anonymous listener and, through it,
        // on the target. The held views are dereferenced without null checks, so unbind must
        // follow a completed constructor and run only once.
        viewIvSetting.setOnClickListener(null);
        viewIvSetting = null;
        viewIvImage.setOnClickListener(null);
        viewIvImage = null;
        viewTvHeaderLogin.setOnClickListener(null);
        viewTvHeaderLogin = null;
        viewLlRelation.setOnClickListener(null);
        viewLlRelation = null;
        viewLlFans.setOnClickListener(null);
        viewLlFans = null;
        viewDvcDynamic.setOnClickListener(null);
        viewDvcDynamic = null;
        viewDvcRecharge.setOnClickListener(null);
        viewDvcRecharge = null;
        viewDvcProfit.setOnClickListener(null);
        viewDvcProfit = null;
        viewDvcRank.setOnClickListener(null);
        viewDvcRank = null;
        viewDvcPrivilege.setOnClickListener(null);
        viewDvcPrivilege = null;
        viewDvcAuth.setOnClickListener(null);
        viewDvcAuth = null;
        viewDvcSuggest.setOnClickListener(null);
        viewDvcSuggest = null;
    }
}
