/*
 * Binds RankFragment's views to a layout, routes clicks on its two "more" views to the fragment's
 * onClick, and undoes all of this in unbind. The rank views are looked up as optional, so a layout
 * without them leaves nulls, while both "more" views are required. The two private View fields
 * keep the clickable views so that unbind can detach their listeners. unbind clears the target
 * last, which marks the binding as used up.
 */
package com.garvator.bluesharktv.fragment.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class RankFragment_ViewBinding<T extends RankFragment>
        implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind, so null here means unbind has
     * already run.
     */
    protected T target;
    private View llProfileMorerank;
    private View tvProfileMorerank;

    @UiThread
    public RankFragment_ViewBinding(final T target, View source)
    {
        this.target = target;
        target.llHead = Utils.findOptionalViewAsType(source, R.id.ll_profile_rank_head, "field 'llHead'", LinearLayout.class);
        target.tvEmpty = Utils.findOptionalViewAsType(source, R.id.tv_profile_rank_empty, "field 'tvEmpty'", TextView.class);
        target.rlHead1 = Utils.findOptionalViewAsType(source, R.id.rl_profile_rank_head1, "field 'rlHead1'", RelativeLayout.class);
        target.rlHead2 = Utils.findOptionalViewAsType(source, R.id.rl_profile_rank_head2, "field 'rlHead2'", RelativeLayout.class);
        target.rlHead3 = Utils.findOptionalViewAsType(source, R.id.rl_profile_rank_head3, "field 'rlHead3'", RelativeLayout.class);
        target.ivHead1 = Utils.findOptionalViewAsType(source, R.id.iv_profile_rank_head1, "field 'ivHead1'", ImageView.class);
        target.ivHead2 = Utils.findOptionalViewAsType(source, R.id.iv_profile_rank_head2, "field 'ivHead2'", ImageView.class);
        target.ivHead3 = Utils.findOptionalViewAsType(source, R.id.iv_profile_rank_head3, "field 'ivHead3'", ImageView.class);
        // Required: binding throws if the layout lacks this id. The same view is then cast and
        // stored as llMorerank.
        View view = Utils.findRequiredView(source, R.id.ll_profile_morerank, "method 'onClick'");
        target.llMorerank = Utils.castView(view, R.id.ll_profile_morerank, "field 'llMorerank'", LinearLayout.class);
        this.llProfileMorerank = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_profile_morerank, "method 'onClick'");
        target.tvMore = Utils.castView(view, R.id.tv_profile_morerank, "field 'tvMore'", TextView.class);
        this.tvProfileMorerank = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // Uses plain findViewById, so vLine is null when the layout has no such view, the same
        // result the optional lookups give.
        target.vLine = source.findViewById(R.id.v_profile_rank);
    }

    /**
     * Subclasses that override this must call it, so that the fields and listeners here are
     * cleared as well.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second call to unbind throws here instead of failing later on the view fields, which
        // are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.llHead = null;
        target.tvEmpty = null;
        target.rlHead1 = null;
        target.rlHead2 = null;
        target.rlHead3 = null;
        target.ivHead1 = null;
        target.ivHead2 = null;
        target.ivHead3 = null;
        target.llMorerank = null;
        target.tvMore = null;
        target.vLine = null;
        // The listener is removed before the view reference is dropped, since after that the view
        // can no longer be reached from here.
        this.llProfileMorerank.setOnClickListener(null);
        this.llProfileMorerank = null;
        this.tvProfileMorerank.setOnClickListener(null);
        this.tvProfileMorerank = null;
        this.target = null;
    }
}
